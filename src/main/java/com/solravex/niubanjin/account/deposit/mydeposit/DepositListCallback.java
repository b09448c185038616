package com.solravex.niubanjin.account.deposit.mydeposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * refreshing is fixed per request and tells onDataLoaded whether the page replaces or extends the
 * list.
 */
class DepositListCallback extends JsonCallback {
	final BaseDepositFragment fragment;
	final boolean refreshing;
	DepositListCallback(BaseDepositFragment fragment, boolean refreshing) {
		this.fragment = fragment;
		this.refreshing = refreshing;
	}
	/** A failed load-more gives its page back and lets load-more fire again. */
	private void loadMoreFailed() {
		if (!refreshing) {
			fragment.pageNum--;
			fragment.recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onStart() {
		loadMoreFailed();
	}

	@Override
	public void onError(String msg) {
		// Any request error shows the no-network view, whatever the cause.
		fragment.refreshLayout.setRefreshing(false);

		fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
		fragment.adapter.notifyDataSetChanged();
		loadMoreFailed();
	}

	@Override
	public void onSuccess(JSONObject resultJson) {

		Logger.logInfo("TAG",App.getInstance().getResources().getString(R.string.response_result)+ resultJson.toString());
		fragment.refreshLayout.setRefreshing(false);

		try {
			int status = resultJson.getInt("status");

			String msg = resultJson.getString("msg");

			// Status 0 means success, and "result" is read as a string that Gson parses as a list.
			// Any other status toasts msg and leaves the list as it was. A missing field is
			// printed. Either way a failed load-more gives its page back.
			if (status == 0){
				String result = resultJson.getString("result");
				if (refreshing)
					FileCache.getInstance().putString("member_buy_list_" + fragment.getProdStatus(), result);
				fragment.onDataLoaded(result, refreshing);
			} else{
				ToastUtil.showToast(msg);
				loadMoreFailed();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loadMoreFailed();
		}
	}
}
