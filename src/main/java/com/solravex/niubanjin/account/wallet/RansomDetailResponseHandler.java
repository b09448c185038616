/*
 * Handles the reply to requestRansomDetail. On status 0 it caches the "result" object under
 * "wallet_ransom_detail", which initContent reads back on its "flag" path, and then binds it to
 * the screen through bindDetail. Errors only close the loading dialog. A nonzero status shows the
 * server message.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RansomDetailResponseHandler extends JsonCallback {

	final WalletRansomActivity activity;

	RansomDetailResponseHandler(WalletRansomActivity outer) {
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

		// Dismissal is guarded here because onStart may already have closed the dialog.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		int resultCode;
		String resultMsg;
		JSONObject resultData;

		try {
			resultCode = obj.getInt("status");
			resultMsg = obj.getString("msg");
			if (resultCode == 0) {
				resultData = obj.getJSONObject("result");
				FileCache.getInstance().putJSON("wallet_ransom_detail",
						resultData);
				activity.bindDetail(resultData);
			} else {
				ToastUtil.showToast(resultMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
