/*
 * When tapped, starts the activity's share flow, which builds and shows the share sheet with the
 * invite link.
 */
package com.solravex.niubanjin.account.invite;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final InviteFriendsActivity activity;

	ShareClickListener(InviteFriendsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.share();
	}
}
