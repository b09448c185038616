/*
 * Handles the asset-detail list reply for RansomAdvanceAssetDetailActivity and drives its refresh
 * layout, list and adapter directly. Status 0 passes the result text to showDetailList, and any
 * other status toasts the server message. A failed request stops the spinner and shows the
 * no-network empty view.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AssetDetailApiCallback extends JsonCallback {
	final RansomAdvanceAssetDetailActivity activity;

	AssetDetailApiCallback(RansomAdvanceAssetDetailActivity activity) {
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
			// This is read before the status check, so a reply without a msg field throws
			// JSONException and the list is never shown, even when status is 0.
			String message = jsonObject.getString("msg");
			if (status == 0) {
				String result = jsonObject.getString("result");
				activity.showDetailList(result);
			}else{
				ToastUtil.showToast(message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
