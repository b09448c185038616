package com.solravex.niubanjin.account.wallet.ransom;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RansomRecordCallback extends JsonCallback {

	/**
	 * true for refresh replies, which replace the list; false for load more, which appends.
	 */
	final boolean isRefresh;
	final RansomRecordActivity activity;

	RansomRecordCallback(RansomRecordActivity activity,
			boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	/** A failed load more gives its page back and lets load more fire again. */
	private void loadMoreFailed() {
		if (!isRefresh) {
			activity.pageNum--;
			activity.recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onStart() {
		loadMoreFailed();
	}

	@Override
	public void onError(String url) {
		// Any failure stops the spinner and shows the no-network view, for a refresh or a load
		// more alike.
		activity.refreshLayout.setRefreshing(false);
		activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
		activity.adapter.notifyDataSetChanged(); // 刷新列表
		loadMoreFailed();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + response.toString());
		activity.refreshLayout.setRefreshing(false);

		try {
			// Only status 0 changes the list. Other statuses and JSON errors leave the rows as
			// they were, with the spinner already stopped, and give a load more's page back.
			if (response.getInt("status") == 0) {
				// 取出result字符串，绑定到列表上
				String result = response.getString("result");

				activity.showRecords(result, isRefresh);
			} else {
				loadMoreFailed();
			}
		} catch (JSONException e) {

			e.printStackTrace();
			loadMoreFailed();
		}
	}
}
