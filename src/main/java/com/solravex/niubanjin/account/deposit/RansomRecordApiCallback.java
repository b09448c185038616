/*
 * Handles the redemption record list reply for RansomRecordActivity. On status 0 it passes the
 * result object's detailList field, as JSON text, to showRecordList. A failed request stops the
 * spinner and shows the no-network empty view.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RansomRecordApiCallback extends JsonCallback {
	final RansomRecordActivity activity;

	RansomRecordApiCallback(RansomRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onError(String msg) {
		activity.refreshLayout.setRefreshing(false);
		activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + jsonObject.toString());
		activity.refreshLayout.setRefreshing(false);

		try {
			int status = jsonObject.getInt("status");
			// A non-zero status or a JSON error only stops the spinner, and the loading empty view
			// set by requestData stays.
			if (status == 0) {
				JSONObject result=jsonObject.getJSONObject("result");
				String detailList = result.getString("detailList");
				activity.showRecordList(detailList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
