/*
 * Handles the deposit convention list reply for DepositConventionActivity and drives its refresh
 * layout, list and adapter directly. Status 0 passes the result text to showList. Any other
 * status, and any JSON parsing failure, goes to onError, which stops the spinner and shows the
 * no-network empty view.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DepositConventionApiCallback extends JsonCallback {
	final DepositConventionActivity activity;

	DepositConventionApiCallback(DepositConventionActivity activity) {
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
			// A non-zero status shows the error empty view, with no toast.
			if (status == 0) {
				String result = jsonObject.getString("result");
				activity.showList(result);
			} else {
				onError(String.valueOf(status));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply, such as one with no result field, ends the same way as a failed
			// request.
			onError(e.getMessage());
		}
	}

}
