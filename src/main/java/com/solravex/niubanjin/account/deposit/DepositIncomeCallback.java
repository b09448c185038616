/*
 * Handles the reply to the deposit income request on behalf of DepositIncomeActivity. On error it
 * stops the pull-to-refresh spinner, shows the no-network empty view and empties the adapter. On
 * success it stops the spinner, writes the formatted total profit and hands the profit list, as
 * JSON text, to the activity.
 */
package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.MoneyFormat;

import org.json.JSONException;
import org.json.JSONObject;

class DepositIncomeCallback extends JsonCallback {

	final DepositIncomeActivity activity;

	DepositIncomeCallback(DepositIncomeActivity activity) {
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

		// The spinner is stopped before parsing, so it ends even when the body is malformed.
		activity.refreshLayout.setRefreshing(false);

		try {
			int status = response.getInt("status");
			// Any non-zero status leaves the screen as it was, apart from the stopped spinner.
			if (status == 0) {
				String totalProfit = response.getJSONObject("result").getString("totalProfit");
				activity.totalText.setText(MoneyFormat.formatAmount(totalProfit));

				// getString turns a JSON array or object value into its JSON text, and
				// setIncomeData receives that text.
				String profitList = response.getJSONObject("result").getString("profitList");
				activity.setIncomeData(profitList);
			}
		} catch (JSONException e) {
			// A parse failure is only printed; unlike onError, it leaves the list and the empty
			// view unchanged.
			e.printStackTrace();
		}
	}

}
