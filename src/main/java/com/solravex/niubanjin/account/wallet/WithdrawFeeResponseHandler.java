/*
 * Handles the reply to submitWithdraw. On status 0 it copies withdrawFee, withdrawAmount,
 * actualAmount, balanceInoutId and note from "result" into the activity's fields, then opens the
 * password dialog that displays them. Any other status shows the server message as a toast. Errors
 * only close the loading dialog.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawFeeResponseHandler extends JsonCallback {

	final WalletRansomActivity activity;

	WithdrawFeeResponseHandler(WalletRansomActivity outer) {
		super();
		activity = outer;
	}

	@Override
	public void onStart() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(String arg0) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject obj) {
		Logger.logInfo("TAG",
				App.getInstance().getResources().getString(R.string.response_result)
						+ obj.toString());
		activity.loadingDialog.dismiss();

		int resultCode;
		String resultMsg;
		JSONObject resultData;
		try {
			resultCode = obj.getInt("status");
			resultMsg = obj.getString("msg");
			if (resultCode == 0) {
				resultData = obj.getJSONObject("result");
				// optString gives an empty string for a missing key, so the dialog shows blanks
				// rather than failing. These fields must be set before showPasswordDialog reads
				// them.
				activity.withdrawFee = resultData.optString("withdrawFee");
				activity.withdrawAmount = resultData
						.optString("withdrawAmount");
				activity.actualAmount = resultData.optString("actualAmount");
				activity.balanceInoutId = resultData
						.optString("balanceInoutId");
				activity.note = resultData.optString("note");

				activity.showPasswordDialog();
			} else {
				ToastUtil.showToast(resultMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
