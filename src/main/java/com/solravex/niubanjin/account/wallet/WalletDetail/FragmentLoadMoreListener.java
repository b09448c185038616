/*
 * Asks for the next page when the list reaches its end, but only while the last page came back
 * full.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class FragmentLoadMoreListener implements OnLoadMoreListener
{
    final BaseRecordFragment fragment;
    
    FragmentLoadMoreListener(BaseRecordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore()
    {
        if (fragment.hasMore)
        {
            // pageNum is raised before the request, and ResponseCallback lowers it again if this
            // load fails.
            fragment.pageNum++;
            fragment.loadPage(false, true);
        }
    }
}
