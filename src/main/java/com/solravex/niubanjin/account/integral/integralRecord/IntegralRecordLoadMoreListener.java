/*
 * Answers the list's load-more request by moving to the next page and loading it without clearing
 * rows, but only while the fragment still expects more pages.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class IntegralRecordLoadMoreListener implements OnLoadMoreListener
{
	final IntegralRecordBaseFragment fragment;

	IntegralRecordLoadMoreListener(IntegralRecordBaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore()
	{
		if (fragment.hasMore)
		{
			fragment.page++;
			fragment.loadData(false, true);
		}
	}
}
