/*
 * Handles the protocol list request for WalletProtocolActivity. Success stops the refresh spinner
 * and passes the extracted string to onProtocolsLoaded. An error also stops the spinner, then
 * shows the no-network empty view and clears the adapter.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONObject;

class WalletProtocolCallback extends JsonCallback {
    final WalletProtocolActivity activity;

    WalletProtocolCallback(WalletProtocolActivity activity) {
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
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + response.toString());
        activity.refreshLayout.setRefreshing(false);
        String protocols = ApiResults.extractString(response);
        // A null from ApiResults.extractString leaves the list as it was.
        if (protocols != null) activity.onProtocolsLoaded(protocols);
    }

}
