/*
 * Handles the server reply to a BaseRecordFragment page request. A reply with status 0 has its
 * "result" string applied through applyDetailRecords. A fresh first page is also stored in
 * FileCache under "wallet_detail_" plus the record type, the key onCreateView reads. Any other
 * status, a JSON error or a transport error leads to loadMoreFailed, which undoes a load-more's
 * page step and stops the footer spinner.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback extends JsonCallback
{
    
    final BaseRecordFragment fragment;
    
    /**
     * Comes from loadPage's clear and is true for a first page.
     */
    final boolean refresh;
    
    /**
     * Comes from loadPage's isOpen, which the shown callers set to true only for
     * FragmentLoadMoreListener requests.
     */
    final boolean loadMore;
    
    ResponseCallback(BaseRecordFragment fragment, boolean refresh,
        boolean loadMore)
    {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }
    
    /**
     * A failed load-more gives its page back and lets load-more fire again.
     */
    private void loadMoreFailed()
    {
        if (loadMore)
        {
            fragment.pageNum--;
            fragment.recyclerView.loadMoreComplete();
        }
    }
    
    @Override
    public void onStart()
    {
        loadMoreFailed();
    }
    
    @Override
    public void onError(String msg)
    {
        // Stops the spinner and shows the no-network view, whatever kind of request failed.
        fragment.refreshLayout.setRefreshing(false);
        fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
        fragment.listAdapter.showLoading();
        loadMoreFailed();
    }
    
    @Override
    public void onSuccess(JSONObject response)
    {
        Logger.logInfo("TAG",
            App.getInstance().getResources().getString(R.string.response_result)
                + response.toString());
        fragment.refreshLayout.setRefreshing(false);
        try
        {
            // getInt and getString throw JSONException when a key is missing, which sends control
            // to the catch block.
            int status = response.getInt("status");
            String msg = response.getString("msg");
            if (status == 0)
            {
                String msg2 = response.getString("result");
                // only a fresh first page is cached
                if (refresh && !loadMore)
                {
                    FileCache.getInstance()
                        .putString("wallet_detail_" + fragment.recordType, msg2);
                }
                // refresh decides whether the parsed rows replace the list or are added after it.
                fragment.applyDetailRecords(msg2, refresh);
            }
            else
            {
                ToastUtil.showToast(msg);
                loadMoreFailed();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            loadMoreFailed();
        }
    }
}
