/*
 * Receives the redeem submission reply for RansomAdvanceActivity, and each callback dismisses the
 * progress dialog. On success, a status of 0 hands the result object to handleRedeemResult. Any
 * other status shows the server's userMsg in an alert and empties the password field of the detail
 * dialog.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RansomAdvanceStatusCallback extends JsonCallback {

	final RansomAdvanceActivity activity;

	RansomAdvanceStatusCallback(RansomAdvanceActivity activity) {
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

		try {
			int status = response.getInt("status");
			// userMsg is read before the status check, so a reply without it throws even with
			// status 0, and handleRedeemResult is then not called.
			String userMsg = response.getString("userMsg");

			if (status == 0) {
				JSONObject jsonObject = response.getJSONObject("result");
				activity.handleRedeemResult(jsonObject);
			} else {
				// The null listener means the confirm button only closes the alert.
				new android.support.v7.app.AlertDialog.Builder(activity).setMessage(userMsg).setPositiveButton("确定", null).show();
				// Cleared so the next attempt starts with an empty password.
				activity.detailDialog.passwordInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
