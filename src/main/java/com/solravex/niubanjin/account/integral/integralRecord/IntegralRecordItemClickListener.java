/*
 * Item click handler that the fragment attaches to the record list. Clicks are accepted but do
 * nothing, and the fragment reference is only stored.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

class IntegralRecordItemClickListener implements OnItemClickListener
{
	final IntegralRecordBaseFragment fragment;

	IntegralRecordItemClickListener(IntegralRecordBaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View itemView, int position)
	{
	}
}
