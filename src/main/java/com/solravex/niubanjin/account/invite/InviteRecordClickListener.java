/*
 * Opens InviteRecordActivity, passing the invite activity's raw success and fail list strings as
 * extras. The fail list goes under the key successFailListString, which the record activity reads
 * back.
 */
package com.solravex.niubanjin.account.invite;

import android.content.Intent;
import android.view.View;

class InviteRecordClickListener implements View.OnClickListener
{
	final InviteFriendsActivity activity;

	InviteRecordClickListener(InviteFriendsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, InviteRecordActivity.class);
		intent.putExtra("successListString", activity.successListString);
		intent.putExtra("successFailListString", activity.failListString);
		activity.startActivity(intent);
	}
}
