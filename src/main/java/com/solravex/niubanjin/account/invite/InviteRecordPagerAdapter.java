/*
 * Feeds the record activity's fragment list to the ViewPager. The count is the list size, and each
 * position returns the fragment at that index, so the activity must build the list before setting
 * this adapter.
 */
package com.solravex.niubanjin.account.invite;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

public class InviteRecordPagerAdapter extends FragmentPagerAdapter
{

	final InviteRecordActivity activity;

	public InviteRecordPagerAdapter(InviteRecordActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position)
	{
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return activity.fragments.size();
	}

}
