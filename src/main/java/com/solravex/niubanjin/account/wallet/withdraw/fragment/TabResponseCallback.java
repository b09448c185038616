/*
 * Handles the reply to one tab request; refresh marks a first-page reload and paging marks a
 * load-more. A reply with status 0 shows the list, caches a reloaded first page, and passes the
 * result to the parser for the tab's type. A non-zero status toasts the server message, an error
 * shows the no-network view, and JSON errors are printed. Every failure makes a load-more give
 * back its page.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TabResponseCallback extends JsonCallback {
    final boolean paging;
    final boolean refresh;
    final BaseRecordFragment fragment;

    TabResponseCallback(BaseRecordFragment fragment, boolean refresh, boolean paging) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.paging = paging;
    }

    /** A failed load-more gives its page back and ends it, dropping its footer row. */
    private void loadMoreFailed() {
        if (paging) {
            fragment.pageNum--;
            fragment.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onStart() {
        loadMoreFailed();
    }

    @Override
    public void onError(String info) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
        fragment.adapter.notifyDataSetChanged();
        loadMoreFailed();
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.refreshLayout.setRefreshing(false);
        try {
            int status = response.getInt("status");
            // msg is read before the status check, so a reply without msg takes the JSONException
            // path even when its status is 0.
            String msg = response.getString("msg");
            // Status 0 counts as success; any other value shows msg and loads nothing.
            if (status == 0) {
                String result = response.getString("result");
                // Cached per type under "balance_detail_" plus the type, which view creation reads
                // back before its first request.
                if (refresh && !paging) {
                    FileCache.getInstance().putString("balance_detail_" + fragment.type, result);
                }
                // The list replaces the loading and empty views before the new rows are added.
                fragment.showList();
                if (!fragment.isTypeTwo()) {
                    fragment.loadAssetDetails(result, refresh);
                } else {
                    fragment.loadWithdrawRecords(result, refresh, 2);
                }
            } else {
                ToastUtil.showToast(msg);
                loadMoreFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadMoreFailed();
        }
    }
}
