/*
 * Handles the reply to the deposit protocol request for DepositProtocolActivity. A failure stops
 * the spinner, shows the no-network empty view and clears the adapter. A reply with status 0
 * passes its result, as JSON text, to setProtocolData. A malformed reply is also routed into
 * onError, so it ends in the same failure state.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DepositProtocolCallback extends JsonCallback {
	final DepositProtocolActivity activity;

	DepositProtocolCallback(DepositProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onError(String message) {
		activity.refreshLayout.setRefreshing(false);
		activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
		activity.adapter.clearItems();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result)
				+ response.toString());

		// Done first so the spinner stops whatever the parsing below does.
		activity.refreshLayout.setRefreshing(false);

		try {
			int status = response.getInt("status");
			// A non-zero status changes nothing else on screen.
			if (status == 0) {
				String result = response.getString("result");
				activity.setProtocolData(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Reuses the failure path, so a bad body clears the list just like a failed request.
			onError(e.getMessage());
		}
	}

}
