/*
 * When tapped, copies the invite code currently shown in the activity's code view to the
 * clipboard.
 */
package com.solravex.niubanjin.account.invite;

import android.view.View;

class CopyClickListener implements View.OnClickListener
{
	final InviteFriendsActivity activity;

	CopyClickListener(InviteFriendsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.copyToClipboard(activity.codeText.getText().toString());
	}
}
