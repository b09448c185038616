package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RecordRequestCallback extends JsonCallback {
	final RansomRecordActivity activity;
	/**
	 * Passed through unchanged to handleRecords.
	 */
	final boolean append;
	
	RecordRequestCallback(RansomRecordActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}

	/** A failed load-more gives its page back and lets load-more fire again. */
	private void loadMoreFailed() {
		if (append) {
			activity.pageNum--;
			activity.recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onStart() {
		loadMoreFailed();
	}

	@Override
	public void onError(String error) {
		// On error the empty view switches to the no-network layout.
		activity.refreshLayout.setRefreshing(false);
		activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
		activity.adapter.notifyDataSetChanged();
		loadMoreFailed();
	}

	@Override
	public void onSuccess(JSONObject json) {
		Logger.logInfo("TAG", App.getInstance().getResources()
				.getString(R.string.response_result)
				+ json.toString());
		activity.refreshLayout.setRefreshing(false);
		try {
			// Status 0 means success; any other status toasts msg. A missing key throws
			// JSONException, which is printed and leaves the list as it was. Either way a
			// load-more gives its page back. msg is read first, so it must exist even on success.
			int status = json.getInt("status");
			String msg = json.getString("msg");
			if (status == 0) {
				String records = json.getString("result");
				RansomRecordActivity.handleRecords(activity, records, append);
			} else {
				ToastUtil.showToast(msg);
				loadMoreFailed();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			loadMoreFailed();
		}
	}

}
