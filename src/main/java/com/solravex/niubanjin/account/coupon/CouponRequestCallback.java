/*
 * Receives the coupon request result and updates the activity's views, stopping the refresh
 * spinner on both success and error. On error the list is cleared under the no-network view. On a
 * zero status the coupon list and the optional expiry date are shown, and any other status toasts
 * the server message.
 */
package com.solravex.niubanjin.account.coupon;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CouponRequestCallback extends JsonCallback {
    final CouponStatusActivity activity;
    CouponRequestCallback(CouponStatusActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onError(String errorMessage) {
        activity.refreshLayout.setRefreshing(false);
        activity.recyclerView.setEmptyView(activity
                .findViewById(R.id.recycle_no_network));
        activity.adapter.clearItems();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo(
                "TAG",
                App.getInstance().getResources()
                        .getString(R.string.response_result)
                        + response.toString());
        activity.refreshLayout.setRefreshing(false);
        try {
            int status = response.getInt("status");
            String msg = response.getString("msg");
            // Only status 0 counts as success. Any other value falls to the toast branch and
            // leaves the current items in place.
            if (status == 0) {

                // The ticketRateList value is read as text and parsed by Gson in showCoupons.
                String result = response.getJSONObject("result")
                        .getString("ticketRateList");
                activity.showCoupons(result);
                JSONObject currentRateVO = response.getJSONObject("result")
                        .optJSONObject("currentRateVO");
                if (currentRateVO != null) {
                    // optString returns an empty string, not null, when expiredDate is absent, so
                    // a missing date clears the text just as "0" does.
                    String expiredDate = currentRateVO
                            .optString("expiredDate");
                    if (expiredDate != null && !"0".equals(expiredDate))
                        activity.expirationText.setText(expiredDate);
                    else
                        activity.expirationText.setText("");
                }

            } else {
                ToastUtil.showToast(msg);
                activity.recyclerView.setEmptyView(activity
                        .findViewById(R.id.recycle_no_network));
            }
        } catch (JSONException e) {
            // A missing status, msg, result or ticketRateList key lands here, and nothing on
            // screen changes beyond the spinner already stopped above.
            e.printStackTrace();
        }
    }
}
