package com.solravex.niubanjin.account.invite;

import android.support.v4.b.ab;
import android.support.v4.b.an;
import android.support.v4.b.p;

/**
 * Pages come straight from activity.fragments, so page order is the order initFragments adds them.
 */
public class InviteRecordPagerAdapter extends an
{

	final InviteRecordActivity activity;

	public InviteRecordPagerAdapter(InviteRecordActivity activity, ab fm)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public p a(int position)
	{
		return (p) activity.fragments.get(position);
	}

	@Override
	public int b()
	{
		return activity.fragments.size();
	}

}
