/*
 * Handles the server's reply for the accumulated-income list shown by AddUpIncomeActivity. Each
 * callback dismisses the activity's loading dialog, and an error replaces the list container with
 * the empty view. A success with status 0 caches the raw "result" string under "detail_income" and
 * passes it to refreshList. A nonzero status only shows the server message as a toast.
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

class AddUpIncomeResponseHandler extends JsonCallback {

	final AddUpIncomeActivity activity;

	AddUpIncomeResponseHandler(AddUpIncomeActivity outer) {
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
		activity.emptyViewHelper.replaceContent(activity.listContainer,
				activity.emptyViewHelper.getEmptyView());
	}

	@Override
	public void onSuccess(JSONObject obj) {

		Logger.logInfo("TAG",
				App.getInstance().getResources().getString(R.string.response_result)
						+ obj.toString());
		activity.loadingDialog.dismiss();

		int resultCode;
		String resultMsg;
		String resultData;

		try {
			resultCode = obj.getInt("status");
			resultMsg = obj.getString("msg");
			// Only status 0 counts as success. The string is cached before refreshList is called.
			if (resultCode == 0) {
				resultData = obj.getString("result");
				FileCache.getInstance().putString("detail_income", resultData);
				activity.refreshList(resultData);
			} else {
				ToastUtil.showToast(resultMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
