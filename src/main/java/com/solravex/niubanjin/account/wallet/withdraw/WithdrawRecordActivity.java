/*
 * Lists withdrawal records in a pull-to-refresh list that can load further pages. requestRecords
 * posts pageNum with a page size of 10 and passes the refresh flag to a RecordResponseCallback.
 * onRecordsLoaded appends a page, or replaces all records on a refresh, and turns loading more off
 * once a page comes back short. The refresh, load-more and item-click listeners are helper classes
 * that share this activity's package-private fields.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WithdrawRecordBean;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity2 {
    RecyclerViewSwipeRefreshLayout refreshLayout;
    SupportRecyclerView recordList;
    RecordAdapter adapter;
    List<WithdrawRecordBean> records = new ArrayList<>();
    /**
     * Starts at 1 and is sent as it is with each request; nothing here changes it.
     */
    int pageNum = 1;
    private int pageSize = 10;
    /**
     * Reset to true on each refresh, and set false when a page holds fewer than pageSize records.
     */
    boolean hasMore = true;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new RecordRefreshListener(this);
    
    void onRecordsLoaded(String dataRaw, boolean refreshHeader) {
        // RecordListToken supplies the generic list type, as ProvinceListToken does for provinces.
        List<WithdrawRecordBean> data = new Gson().fromJson(dataRaw, new RecordListToken(this).getType());
        // A refresh starts over: the old records are dropped and loading more is enabled again
        // before the new page is added.
        if (refreshHeader) {
            records.clear();
            hasMore = true;
            recordList.setLoadMoreEnable(true);
        }
        // When a refresh returns an empty page, the empty view is shown.
        if (refreshHeader && data.size() == 0) {
            recordList.setEmptyView(findViewById(R.id.recycle_empty));
        }

        // A short page ends paging. For example, 7 records with pageSize 10 turn loading more off,
        // while exactly 10 leave it on, so a further request may return 0 records.
        if (data.size() < pageSize) {
            hasMore = false;
            recordList.setLoadMoreEnable(false);
        }

        records.addAll(data);
        // The adapter receives the same list object it was built with, which now holds every page
        // loaded so far.
        adapter.setRecords(records);
        recordList.refreshComplete();
    }

    void requestRecords(boolean refresh) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pageNum", pageNum + "");
        builder.add("pageSize", pageSize + "");
        // While the request is pending, the loading view stands in as the empty view;
        // onRecordsLoaded swaps in the empty-list view only when a refresh returns nothing.
        recordList.setEmptyView(findViewById(R.id.recycle_loading));
        adapter.notifyDataSetChanged();
        if (refresh) {
            // The spinner starts only for refreshes; load-more requests do not show it.
            refreshLayout.setRefreshing(true);
        }
        ApiPaths.post(ApiPaths.balanceRedeemListPath, builder, new RecordResponseCallback(this, refresh));
    }

    private void initViews() {
        // These listeners are set before initContent attaches the adapter to the list.
        adapter.setOnItemClickListener(new RecordItemClickListener(this));
        recordList.setOnLoadDataListener(new RecordLoadMoreListener(this));
    }

    private void triggerRefresh() {
        // The listener is called directly because setOnRefreshListener alone does not start a
        // first load.
        refreshListener.onRefresh();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_record);
        setTitle(getResources().getString(R.string.withdraw_record_title));
        refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.withdraw_record_refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);
        recordList = (SupportRecyclerView) findViewById(R.id.withdraw_record_recyclerview);
        adapter = new RecordAdapter(this, records);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setLoadMoreEnable(true);
        recordList.setFooterResource(R.layout.item_footer);

        initViews();
        // The adapter is attached after the listeners, and triggerRefresh runs last, so the first
        // request finds the list fully set up.
        recordList.setAdapter(adapter);
        triggerRefresh();
    }
}
