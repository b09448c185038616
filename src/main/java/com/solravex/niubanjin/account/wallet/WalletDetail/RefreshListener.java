/*
 * Handles a pull-to-refresh or triggerRefresh on a BaseRecordFragment. Without a network it shows
 * a toast and the no-network view; otherwise it restarts from page 1.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    
    final BaseRecordFragment fragment;
    
    RefreshListener(BaseRecordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh()
    {
        if(!NetworkUtils.isConnected(fragment.getActivity())){
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            // The spinner is stopped here because no request will run to stop it.
            fragment.refreshLayout.setRefreshing(false);
            fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
            fragment.listAdapter.showLoading();
        }else{
            fragment.pageNum = 1;
            // clear=true makes the answer replace the list; isOpen=false keeps ResponseCallback
            // from treating the request as a load-more.
            fragment.loadPage(true, false);   
        }
    }
}
