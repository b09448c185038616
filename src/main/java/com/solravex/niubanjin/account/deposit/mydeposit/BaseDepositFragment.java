/*
 * Abstract base for the deposit-list tabs; a subclass supplies only the prodStatus sent with each
 * request. onCreateView wires the list and swipe layout and shows any cached first page from
 * FileCache. Becoming visible starts a refresh, which is held back until onResume when the view
 * doesn't exist yet. A refresh sets pageNum to 1, and load-more increments it; loadDeposits posts
 * prodStatus, pageNum and pageSize, and DepositListCallback passes the returned JSON list to
 * onDataLoaded to replace or extend deposits. pageNum, hasMore, deposits and the views are
 * package-visible so the listener and callback classes can change them directly.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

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
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    显示用户存金明细列表，此界面为tabFragments的抽象基类
 */

public abstract class BaseDepositFragment extends Fragment {
    /**
     * Cached JSON list text for this prodStatus, read only in onCreateView.
     */
    private String cachedResponse;
    SupportRecyclerView recyclerView;
    DepositListAdapter adapter;
    RecyclerViewSwipeRefreshLayout refreshLayout;
    View rootView;
    /**
     * Backing list for the adapter; DepositItemClickListener indexes into it by row position.
     */
    List<BuyDepositBean> deposits = new ArrayList<>();
    /**
     * Next page to request, starting at 1: set to 1 on refresh, incremented before a load-more,
     * and decremented by the callback when a load-more fails.
     */
    int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays -1 until onCreateView reads getProdStatus().
     */
    private int prodStatus = -1;
    /**
     * Cleared once a page comes back shorter than pageSize; DepositLoadMoreListener requests more
     * only while it is true.
     */
    boolean hasMore = true;
    /**
     * Set when the tab becomes visible before its view exists; onResume runs the refresh it stands
     * for.
     */
    private boolean pendingRefresh = false;

    /**
     * 给界面上的布局控件匹配xml
     *
     * @param view view
     */
    private void bindViews(View view) {
        recyclerView = (SupportRecyclerView) view.findViewById(R.id.account_deposit_main_fragment_recyclerview);
        refreshLayout = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.account_deposit_main_fragment_refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);


    }

    /**
     * Example with pageSize 10: a refresh returning 10 items leaves hasMore true; a next page of 3
     * items is under 10, so paging stops and the list holds 13.
     */
    void onDataLoaded(String response, boolean refresh) {

        List<BuyDepositBean> newDeposits = new Gson().fromJson(response, new DepositListTypeToken(this).getType());
        if (refresh) {
            deposits.clear();
            hasMore = true;
            recyclerView.setLoadMoreEnable(true);
        }

        // Only an empty refresh shows the empty view; an empty load-more page just ends paging.
        if (refresh && newDeposits.size() == 0) {
            recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_empty));
        }

        if (newDeposits.size() < pageSize) {
            hasMore = false;
            recyclerView.setLoadMoreEnable(false);
        }
        deposits.addAll(newDeposits);
        adapter.setDeposits(deposits);
        if (refresh) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    void loadDeposits(boolean refresh, boolean loadMore) {

        FormEncodingBuilder formBody = new FormEncodingBuilder();
        formBody.add("prodStatus", "" + prodStatus);
        formBody.add("pageNum", "" + pageNum);
        formBody.add("pageSize", "" + pageSize);
        // Shows the loading placeholder while the request runs; the callback swaps in the
        // no-network view on error.
        recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_loading));

        adapter.notifyDataSetChanged();

        // Only pull-down refresh will enter
        if (refresh) {
            refreshLayout.setRefreshing(true);
        }

        // The refresh flag travels with the callback, which uses it to decide whether to cache,
        // replace or append, and whether a failure gives pageNum back.
        ApiPaths.post(ApiPaths.depositMemberBuyListPath, formBody, new DepositListCallback(this, refresh));
    }

    private void triggerRefresh() {
            refreshListener.onRefresh();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new DepositItemClickListener(this));
        recyclerView.setOnLoadDataListener(new DepositLoadMoreListener(this));
    }

    /**
     * Refresh from pull-down and from triggerRefresh goes through this one listener.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new DepositRefreshListener(this);
    protected abstract int getProdStatus();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.account_deposit_main_fragment_2, container, false);

        bindViews(rootView);
        // Read before the cache key is built, since the key ends with prodStatus.
        prodStatus = getProdStatus();
        adapter = new DepositListAdapter(getActivity(), deposits);
        bindListeners();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(adapter);
        // The key is per tab, e.g. "member_buy_list_2" for the interest tab, written by the
        // callback after each successful refresh.
        cachedResponse = FileCache.getInstance().getAsString("member_buy_list_" + prodStatus);
        if (cachedResponse != null) {
            // Replays the cached text as a refresh, so the list has content before any network
            // reply.
            onDataLoaded(cachedResponse, true);
        }
        return rootView;
    }

    // Defer the refresh to onResume() while the view is not created yet
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, when getView() is null and the list views are
        // not bound yet.
        if (isVisibleToUser) {
            if (getView() == null) pendingRefresh = true;
            else triggerRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            triggerRefresh();
        }
    }
}
