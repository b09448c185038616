/*
 * Receives the second advance-ransom reply for RansomAdvanceActivity, the one handed to
 * parseRedeemDetail. onStart, onError and onSuccess each dismiss the progress dialog. On success,
 * the object from ApiResults.extractObject goes to parseRedeemDetail.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONObject;

class RansomAdvanceSecondCallback extends JsonCallback {

	final RansomAdvanceActivity activity;

	RansomAdvanceSecondCallback(RansomAdvanceActivity activity) {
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

		JSONObject redeemInfo = ApiResults.extractObject(response);
		// When extraction returns null, nothing is parsed; the dialog is only dismissed.
		if (redeemInfo != null) {
			activity.parseRedeemDetail(redeemInfo);
		}
	}

}
