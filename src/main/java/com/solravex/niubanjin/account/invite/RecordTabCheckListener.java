/*
 * Maps a checked tab button to its pager page: 0 for success and 1 for fail. The chosen tab is
 * drawn in main red and the other in white. Ids are compared against the activity's two buttons,
 * so any other id changes nothing.
 */
package com.solravex.niubanjin.account.invite;

import android.widget.RadioGroup;

import com.solravex.niubanjin.R;

class RecordTabCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final InviteRecordActivity activity;

	RecordTabCheckListener(InviteRecordActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == activity.successTab.getId())
		{
			activity.pager.setCurrentItem(0);
			activity.successTab.setTextColor(activity.getResources().getColor(R.color.main_red));
			activity.failTab.setTextColor(activity.getResources().getColor(R.color.white));
		}
		else if (checkedId == activity.failTab.getId())
		{
			activity.pager.setCurrentItem(1);
			activity.successTab.setTextColor(activity.getResources().getColor(R.color.white));
			activity.failTab.setTextColor(activity.getResources().getColor(R.color.main_red));
		}
	}
}
