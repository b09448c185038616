/*
 * Shows a paged list of records for one id in a pull-to-refresh RecyclerView. loadRecords posts
 * the "uid" extra as prodId, with pageNum and a page size of 50, to the deposit member list path
 * and hands the reply to RecordLoadCallback. The requesting flag keeps at most one post in flight;
 * scheduleRefreshEnd clears it and posts RefreshStopRunnable 600 ms later. The listeners, the
 * callback and the adapter are given this activity or its shared items list.
 */
package com.solravex.niubanjin.deposit;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.ApiPaths;

import java.util.ArrayList;

public class DepositRecordActivity extends BaseActivity2 {

    final static String TAG = DepositRecordActivity.class.getSimpleName();

    private String uid;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ItemListAdapter adapter;
    private final int pageSize = 50;
    int pageNum = 0;
    /**
     * The same list object is handed to the adapter, so records have to be changed in place;
     * assigning a new list to this field would leave the adapter on the old one.
     */
    ArrayList<Item> items = new ArrayList<>();
    boolean hasMore = false;
    boolean requesting = false;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new DepositRefreshListener(this);
    
    private LoadMoreCallback loadMoreListener = new DepositPollTicker(this);

    final void loadRecords() {
        // Returns without posting when no id was passed in or a post is still pending, so repeated
        // triggers cannot stack requests.
        if(uid == null || requesting){
            return;
        }
        requesting = true;
        FormEncodingBuilder fBuilder = new FormEncodingBuilder();
        fBuilder.add("prodId", uid);
        fBuilder.add("pageNum", pageNum + "");
        fBuilder.add("pageSize", pageSize + "");
        ApiPaths.post(ApiPaths.depositMemberListPath, fBuilder, new RecordLoadCallback(this), false);
    }

    final void scheduleRefreshEnd() {
        refreshLayout.postDelayed(new RefreshStopRunnable(this), 600);
        // The flag is cleared at once, so a new load may start before the delayed runnable fires.
        requesting = false;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit_record);
        setTitle(getString(R.string.title_activity_deposit_record));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemListAdapter(this, recyclerView, items);
        adapter.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);

        // Without a "uid" extra the id stays null and loadRecords never posts.
        if(getIntent().getExtras()!= null && getIntent().getExtras().containsKey("uid")){
            this.uid = getIntent().getExtras().getString("uid");
        }

        refreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
