/*
 * Handles the server reply to one record-list request and routes it back to the fragment that sent
 * it. A reply with status 0 has its result string passed to onDataLoaded, and a refresh's result
 * is also saved to the file cache. Any other status, a JSON error or a transport error shows
 * feedback and, for load-more requests, moves the page counter back through loadMoreFailed.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralRecordResponseCallback extends JsonCallback
{
	final IntegralRecordBaseFragment fragment;
	/**
	 * Fixed for each request. isRefresh picks which completion method onDataLoaded calls, and
	 * isLoadMore decides whether a failure gives the page back.
	 */
	final boolean isRefresh;
	final boolean isLoadMore;

	IntegralRecordResponseCallback(IntegralRecordBaseFragment fragment, boolean isRefresh, boolean isLoadMore)
	{
		super();
		this.fragment = fragment;
		this.isRefresh = isRefresh;
		this.isLoadMore = isLoadMore;
	}

	/**
	 * A failed load-more gives its page back and lets load-more fire again.
	 */
	private void loadMoreFailed()
	{
		if (isLoadMore)
		{
			fragment.page--;
			fragment.recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onStart()
	{
		loadMoreFailed();
	}

	@Override
	public void onError(String msg)
	{
		fragment.refreshLayout.setRefreshing(false);
		fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
		fragment.adapter.notifyDataSetChanged();
		loadMoreFailed();
	}

	@Override
	public void onSuccess(JSONObject json)
	{
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + json.toString());
		// The spinner is stopped before parsing, so it does not stay on after a malformed reply.
		fragment.refreshLayout.setRefreshing(false);
		try
		{
			// getInt and getString throw JSONException when a key is missing, which lands in the
			// catch below.
			int status = json.getInt("status");
			String msg = json.getString("msg");

			if (status == 0)
			{
				String result = json.getString("result");
				if (isRefresh && !isLoadMore)
				{
					// Only a plain refresh, the first page, is cached, under the list's own key.
					FileCache.getInstance().putString("integral_record_" + fragment.getUrl(), result);
				}
				fragment.onDataLoaded(result, isRefresh);
			}
			else
			{
				ToastUtil.showToast(msg);
				loadMoreFailed();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			loadMoreFailed();
		}
	}
}
