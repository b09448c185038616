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

	@Override
	public void onStart() {
	}

	@Override
	public void onError(String error) {
		// On error the empty view switches to the no-network layout.
		activity.refreshLayout.setRefreshing(false);
		activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(JSONObject json) {
		Logger.logInfo("TAG", App.getInstance().getResources()
				.getString(R.string.response_result)
				+ json.toString());
		activity.refreshLayout.setRefreshing(false);
		try {
			// Status 0 means success; any other status only toasts msg. A missing key throws
			// JSONException, which is just printed and leaves the list as it was. msg is read
			// first, so it must exist even on success.
			int status = json.getInt("status");
			String msg = json.getString("msg");
			if (status == 0) {
				String records = json.getString("result");
				RansomRecordActivity.handleRecords(activity, records, append);
			} else {
				ToastUtil.showToast(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
