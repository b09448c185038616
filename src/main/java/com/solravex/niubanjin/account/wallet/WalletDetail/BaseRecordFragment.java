/*
 * Shows one kind of wallet record as a paged, pull-to-refresh list, with subclasses choosing the
 * kind through getType2. onCreateView stores that type in recordType, picks the adapter from it,
 * shows any JSON cached under "wallet_detail_" plus the type, and then fires the refresh listener.
 * The refresh listener resets pageNum to 1 and calls loadPage. loadPage posts to the redeem-list
 * path for type 2, or otherwise to the detail-list path, switching to the product variant when the
 * intent carries a prodId. ResponseCallback passes the result string to applyDetailRecords.
 * pageNum, hasMore and the views are package-visible, and the listener and callback classes in
 * this package read and change them directly.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AssetDetailBean;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecordFragment extends Fragment
{
    
    /**
     * Inflated layout; the empty, loading and no-network views are looked up inside it, so it must
     * be set before any load, listener or callback runs.
     */
    View rootView;
    
    /**
     * First-page JSON read from FileCache in onCreateView, or null when nothing was stored for
     * this record type.
     */
    private String cachedJson;
    
    SupportRecyclerView recyclerView;
    
    WalletDetailListAdapter listAdapter;
    
    /**
     * Backs the adapter for every type except 2; applyDetailRecords fills it.
     */
    private List<AssetDetailBean> detailRecords = new ArrayList<AssetDetailBean>();
    
    /**
     * Backs the adapter for type 2, and DetailItemClickListener reads rows from it by position.
     */
    List<WalletRansomRecordBean> ransomRecords = new ArrayList<WalletRansomRecordBean>();
    
    RecyclerViewSwipeRefreshLayout refreshLayout;
    
    /**
     * One-based page to request next: the refresh listener sets it to 1, the load-more listener
     * raises it, and a failed load-more in ResponseCallback lowers it again.
     */
    int pageNum = 1;
    
    /**
     * Rows asked for per request; any page shorter than this ends paging. For example, 13 rows
     * back from a request for 20 clear hasMore.
     */
    private int pageSize = 20;
    
    /**
     * Stays -1 until onCreateView reads getType2; it is then sent as the "type" form field and
     * forms part of the cache key.
     */
    int recordType = -1;
    
    /**
     * FragmentLoadMoreListener checks this before it asks for another page; each first page sets
     * it back to true.
     */
    boolean hasMore = true;// 有无更多数据
    
    /**
     * Zero means no product filter; any other value switches the URL and adds a prodId form field.
     */
    private long prodId = 0;
    
    /**
     * refreshLayout gets the same refreshListener that triggerRefresh calls, so a pull and the
     * first load take one path.
     */
    private void bindViews(View v)
    {
        recyclerView =
            (SupportRecyclerView)v.findViewById(R.id.account_deposit_main_fragment_recyclerview);
        refreshLayout =
            (RecyclerViewSwipeRefreshLayout)v.findViewById(R.id.account_deposit_main_fragment_refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);
    }
    
    /**
     * Kept in a field so triggerRefresh can run it directly, without a pull gesture.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener =
        new RefreshListener(this);
    
    /**
     * Parses a JSON array of ransom records and merges it into ransomRecords. When clear is set,
     * the list is emptied and load-more is turned back on before the short-page check, so a short
     * first page still ends up with load-more off. The result must parse to a non-null list,
     * because its size is read directly. The last step closes the refresh spinner for a first page
     * and the footer spinner otherwise.
     */
    void applyRecords(String result, boolean clear)
    {
        Gson gson = new Gson();
        List<WalletRansomRecordBean> array =
            gson.fromJson(result, new RansomRecordListType(this).getType());
        if (clear)
        {
            ransomRecords.clear();
            hasMore = true;
            recyclerView.setLoadMoreEnable(true);
        }
        // The empty view is used only when a first page has no rows; an empty later page just ends
        // paging.
        if (clear && array.size() == 0)
        {
            recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_empty));
        }
        if (array.size() < pageSize)
        {
            hasMore = false;
            recyclerView.setLoadMoreEnable(false);
        }
        ransomRecords.addAll(array);
        listAdapter.setItems(ransomRecords);
        if (clear)
        {
            recyclerView.refreshComplete();
        }
        else
        {
            recyclerView.loadMoreComplete();
        }
    }
    
    /**
     * Same steps as applyRecords, applied to AssetDetailBean rows and detailRecords; onCreateView
     * feeds it the cached page and ResponseCallback feeds it each reply.
     */
    void applyDetailRecords(String result, boolean clear)
    {
        Gson gson = new Gson();
        List<AssetDetailBean> array =
            gson.fromJson(result, new AssetDetailListType(this).getType());
        if (clear)
        {
            detailRecords.clear();
            hasMore = true;
            recyclerView.setLoadMoreEnable(true);
        }
        if (clear && array.size() == 0)
        {
            recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_empty));
        }
        if (array.size() < pageSize)
        {
            hasMore = false;
            recyclerView.setLoadMoreEnable(false);
        }
        detailRecords.addAll(array);
        listAdapter.setItems(detailRecords);
        if (clear)
        {
            recyclerView.refreshComplete();
        }
        else
        {
            recyclerView.loadMoreComplete();
        }
    }
    
    /**
     * clear marks a first page and shows the refresh spinner. isOpen reaches ResponseCallback as
     * its loadMore flag. Type 2 is sent to loadDetailPage; every other type posts type, pageNum
     * and pageSize.
     */
    void loadPage(boolean clear, boolean isOpen)
    {
        if (recordType == 2)
        {
            loadDetailPage(clear, isOpen);
        }
        else
        {
            FormEncodingBuilder params = new FormEncodingBuilder();
            params.add("type", "" + recordType);
            params.add("pageNum", "" + pageNum);
            params.add("pageSize", "" + pageSize);
            // The loading view is set before the request, so the list shows progress until a
            // callback swaps in data or the no-network view.
            recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_loading));
            listAdapter.showLoading();
            if (clear)
                refreshLayout.setRefreshing(true);
            String url = ApiPaths.walletDetailListPath;
            // Example: with prodId 42, the request goes to walletDetailListProductPath with
            // prodId=42 added.
            if (prodId != 0)
            {
                url = ApiPaths.walletDetailListProductPath;
                params.add("prodId", "" + prodId);
            }
            ApiPaths.post(url,
                params,
                new ResponseCallback(this, clear, isOpen));
        }
    }
    
    /**
     * Runs the refresh listener as if the user had pulled, including its network check.
     */
    private void triggerRefresh()
    {
        refreshListener.onRefresh();
    }
    
    /**
     * Sends no type field: the redeem-list path is fixed, and prodId is added only when it is
     * nonzero.
     */
    private void loadDetailPage(boolean clear, boolean isOpen)
    {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("pageNum", "" + pageNum);
        params.add("pageSize", "" + pageSize);
        if (prodId != 0)
            params.add("prodId", "" + prodId);
        recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_loading));
        listAdapter.showLoading();
        if (clear)
            refreshLayout.setRefreshing(true);
        ApiPaths.post(ApiPaths.walletRedeemListPath,
            params,
            new WalletDetailLoadCallback(this, clear));
    }
    
    private void bindLoadMore()
    {
        recyclerView.setOnLoadDataListener(new FragmentLoadMoreListener(this));
    }
    
    /**
     * Record type for this tab. A value of 2 selects the ransom adapter, item clicks and the
     * redeem path; DepositFragment returns 1.
     */
    protected abstract int getType2();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // Missing extra gives 0, which means the unfiltered list.
        prodId = getActivity().getIntent().getLongExtra("prodId", 0);
        rootView =
            inflater.inflate(R.layout.account_deposit_main_fragment_2,
                container,
                false);
        bindViews(rootView);
        // recordType must be set here, before the adapter choice and the cache key below use it.
        recordType = getType2();
        if (recordType == 2)
        {
            listAdapter =
                new WalletDetailListAdapter<WalletRansomRecordBean>(getActivity(),
                    ransomRecords,
                    recordType);
            // Only type 2 gets item clicks, because DetailItemClickListener reads from
            // ransomRecords.
            listAdapter.setOnItemClickListener(new DetailItemClickListener(this));
        }
        else
        {
            listAdapter =
                new WalletDetailListAdapter<AssetDetailBean>(getActivity(),
                    detailRecords,
                    recordType);
        }
        bindLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(listAdapter);
        // The cached first page fills the list before the network answers; triggerRefresh then
        // requests page 1 and replaces it.
        cachedJson =
            FileCache.getInstance()
                .getAsString("wallet_detail_" + recordType);
        if (cachedJson != null)
        {
            applyDetailRecords(cachedJson, true);
        }
        triggerRefresh();
        return rootView;
    }
}
