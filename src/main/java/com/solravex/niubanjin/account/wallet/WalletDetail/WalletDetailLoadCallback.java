package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feeds a wallet-detail page load back into its fragment; append is passed to applyRecords
 * unchanged.
 */
class WalletDetailLoadCallback extends JsonCallback {

    final BaseRecordFragment fragment;

    final boolean append;

    WalletDetailLoadCallback(BaseRecordFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    /** A failed load-more (append false) gives its page back and lets load-more fire again. */
    private void loadMoreFailed() {
        if (!this.append) {
            this.fragment.pageNum--;
            this.fragment.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onStart() {
        loadMoreFailed();
    }

    @Override
    public void onError(String msg) {
        // Stop the refresh spinner and show the no-network view as the empty state, whatever the
        // error.
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.recyclerView.setEmptyView(this.fragment.rootView.findViewById(R.id.recycle_no_network));
        this.fragment.listAdapter.notifyDataSetChanged();
        loadMoreFailed();
    }

    @Override
    public void onSuccess(JSONObject object) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + object.toString());
        this.fragment.refreshLayout.setRefreshing(false);

        // Only status 0 applies records; any other status leaves the list unchanged. A missing
        // status or result is logged. Either way a failed load-more gives its page back.
        try {
            int status = object.getInt("status");

            if (status == 0) {
                String result = object.getString("result");
                this.fragment.applyRecords(result, this.append);
            } else {
                loadMoreFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadMoreFailed();
        }
    }
}
