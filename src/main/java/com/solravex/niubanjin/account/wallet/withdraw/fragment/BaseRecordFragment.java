/*
 * Base for one tab of paged balance records; a subclass only supplies the record type. On view
 * creation it sets up the list, shows any cached first page for that type, then starts a refresh.
 * requestPage posts to one of two endpoints, and TabResponseCallback passes each reply to
 * loadAssetDetails or loadWithdrawRecords, which append to records and hand the list to the
 * adapter. pageNum, records and the views are shared with the tab listeners and the callback in
 * this package, which change them directly.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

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
import com.solravex.niubanjin.account.wallet.WalletDetail.WalletRecordAdapter;
import com.solravex.niubanjin.bean.BaseRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.NewRefreshRecyclerView;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecordFragment extends Fragment {

    private static final String TAG = BaseRecordFragment.class.getSimpleName();

    NewRefreshRecyclerView recyclerView;

    RecyclerViewSwipeRefreshLayout refreshLayout;

    View rootView;
    private View loadingView;
    private View emptyView;
    WalletRecordAdapter adapter;
    /**
     * Collects every loaded page. A refresh clears it first, and the same list object goes to the
     * adapter each time.
     */
    private List<BaseRecordBean> records = new ArrayList();
    /**
     * Page number to request, starting at 1. A refresh resets it to 1, load-more adds one, and a
     * failed load-more takes that step back.
     */
    int pageNum = 1;
    /**
     * Sent as the page size; a reply shorter than this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Stays -1 until onCreateView reads getRecordType(); the value 2 selects withdraw records.
     */
    int type = -1;
    private String cacheKey;
    /**
     * Created with the field so that initViews can register it and refresh() can call it directly.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new TabRefreshListener(this);

    protected abstract int getRecordType();

    final void showList() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void showLoading() {
        this.recyclerView.setVisibility(View.GONE);
        // The tag marks that the loading view has already been shown once. Later calls still hide
        // the list but do not show the loading view again.
        if (this.loadingView.getTag() == null) {
            this.loadingView.setTag(true);
            this.loadingView.setVisibility(View.VISIBLE);
        }
        this.emptyView.setVisibility(View.GONE);
    }

    // Type 2 lists withdraw records; the other types list asset details.
    final boolean isTypeTwo() {
        return this.type == 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_deposit_main_fragment, container, false);
        initViews(rootView);
        // type must be set before the cache lookup and the first request, since both read it.
        this.type = getRecordType();
        adapter = new WalletRecordAdapter(getActivity());
        this.adapter.setFooterLayoutRes(R.layout.item_footer);
        bindItemClick();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setLoadMoreEnable(true);
        this.recyclerView.setEmptyView(this.emptyView);
        this.recyclerView.setAdapter(this.adapter);
        // Reads back the result JSON that TabResponseCallback stored for this type, so the last
        // first page shows before the network replies.
        this.cacheKey = FileCache.getInstance().getAsString("balance_detail_" + this.type);
        if (this.cacheKey != null) {
            if (isTypeTwo()) {
                // Passing true clears records first, as a reload would.
                loadWithdrawRecords(this.cacheKey, true, 2);
            } else {
                loadAssetDetails(this.cacheKey, true);
            }
        }
        this.recyclerView.setOnLoadListener(new TabLoadMoreListener(this));
        // The first load goes through TabRefreshListener, so it gets the same network check as a
        // pull-to-refresh.
        refresh();
        return this.rootView;
    }

    private void refresh() {
        refreshListener.onRefresh();
    }

    private void bindItemClick() {
        this.adapter.setOnItemClickListener(new TabItemClickListener(this));
    }

    private void initViews(View rootView) {
        this.recyclerView = (NewRefreshRecyclerView) rootView.findViewById(R.id.account_deposit_main_fragment_recyclerview);
        this.refreshLayout = (RecyclerViewSwipeRefreshLayout) rootView.findViewById(R.id.account_deposit_main_fragment_refresh);
        this.refreshLayout.setColorSchemeResources(R.color.red);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.loadingView = rootView.findViewById(R.id.recycle_loading);
        this.emptyView = rootView.findViewById(R.id.recycle_empty);
    }

    void loadAssetDetails(String result, boolean refresh) {
        // Parses the result JSON array into AssetDetailBean objects.
        List list = (List) new Gson().fromJson(result, new AssetDetailListToken(this).getType());
        if (refresh) {
            this.records.clear();
            this.recyclerView.setLoadMoreEnable(true);
        }
        if (refresh && list.size() == 0) {
        }
        // A page shorter than the page size is taken as the last one. For example, 20 rows keeps
        // load-more on, while 7 rows turns it off.
        if (list.size() < this.pageSize) {
            this.recyclerView.setLoadMoreEnable(false);
        }
        this.records.addAll(list);
        this.adapter.setItems(this.records);
        // Ends the widget state that matches the request: a refresh or a load-more.
        if (refresh) {
            this.recyclerView.refreshComplete();
        } else {
            this.recyclerView.loadMoreComplete();
        }
    }

    /**
     * Same steps as loadAssetDetails, but parses WithdrawRecordBean objects; the type argument is
     * not read.
     */
    void loadWithdrawRecords(String result, boolean refresh, int type) {
        List list = (List) new Gson().fromJson(result, new WithdrawRecordListToken(this).getType());
        if (refresh) {
            this.records.clear();
            this.recyclerView.setLoadMoreEnable(true);
        }
        if (refresh && list.size() == 0) {
        }
        if (list.size() < this.pageSize) {
            this.recyclerView.setLoadMoreEnable(false);
        }
        this.records.addAll(list);
        this.adapter.setItems(this.records);
        if (refresh) {
            this.recyclerView.refreshComplete();
        } else {
            this.recyclerView.loadMoreComplete();
        }
    }

    /**
     * refresh marks a first-page reload and paging marks a load-more. The callback uses both flags
     * to decide on caching and on rolling back pageNum.
     */
    void requestPage(boolean refresh, boolean paging) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Type 2 posts to its own endpoint and sends no type field.
        if (!isTypeTwo())
            builder.add("type", "" + this.type);
        builder.add("pageNum", "" + this.pageNum);
        builder.add("pageSize", "" + this.pageSize);
        // The loading view appears only when nothing is listed yet, so cached or earlier rows stay
        // visible during a reload.
        if (this.records.isEmpty())
            showLoading();
        if (refresh) {
            this.refreshLayout.setRefreshing(true);
            // A reload turns load-more back on; the page-size check on the reply may turn it off
            // again.
            this.recyclerView.setLoadMoreEnable(true);
        }
        String path = ApiPaths.balanceDetailListPath;
        if (isTypeTwo()) {
            path = ApiPaths.balanceRedeemListPath;
        }
        ApiPaths.post(path, builder, new TabResponseCallback(this, refresh, paging));
    }
}
