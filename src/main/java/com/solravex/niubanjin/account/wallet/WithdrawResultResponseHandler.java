/*
 * Handles the reply to the trade-password check. Status 0 with a true "result" closes the password
 * dialog, opens the success dialog, shows a toast with 3000 as its second argument, and saves true
 * under ConfigStore.lastValue. Status 0 with a false "result" shows the message in an alert. A
 * nonzero status shows the alert too, and also clears the typed password.
 */
package com.solravex.niubanjin.account.wallet;

import android.support.v7.app.AlertDialog;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawResultResponseHandler extends JsonCallback {

	final WalletRansomActivity activity;

	WithdrawResultResponseHandler(WalletRansomActivity outer) {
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
		boolean isSuccess;

		try {
			resultCode = obj.getInt("status");
			resultMsg = obj.getString("msg");
			if (resultCode == 0) {
				// optBoolean treats a missing or non-boolean "result" as false, which leads to the
				// alert branch.
				isSuccess = obj.optBoolean("result");
				if (isSuccess) {
					if (activity.passwordDialog.isShowing()) {
						activity.passwordDialog.dismiss();
					}

					activity.showConfirmDialog();
					ToastUtil.showToast("提现成功", 3000);

					ConfigStore.getInstance(activity).saveBoolean(
							ConfigStore.lastValue, true);
				} else {
					new AlertDialog.Builder(activity).setMessage(resultMsg).setPositiveButton(
							"确定", null)
							.show();
				}
			} else {
				new AlertDialog.Builder(activity).setMessage(resultMsg).setPositiveButton(
						"确定", null)
						.show();
				// Only the nonzero-status branch clears the input. The false-result branch leaves
				// the typed password in place.
				activity.passwordDialog.passwordInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
