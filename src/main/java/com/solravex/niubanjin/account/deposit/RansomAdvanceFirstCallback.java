/*
 * Receives the first advance-ransom reply for RansomAdvanceActivity. Every callback, onStart
 * included, dismisses the activity's progress dialog. On success, ApiResults.extractObject pulls
 * an object out of the reply, and when one comes back, parseRansomInfo handles it.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONObject;

class RansomAdvanceFirstCallback extends JsonCallback {

	final RansomAdvanceActivity activity;

	RansomAdvanceFirstCallback(RansomAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onError(String message) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result)
				+ response.toString());

		activity.progressDialog.dismiss();

		JSONObject ramsomInfo = ApiResults.extractObject(response);
		// A null result skips parsing and leaves the screen unchanged.
		if (ramsomInfo != null) {
			activity.parseRansomInfo(ramsomInfo);
		}
	}

}
