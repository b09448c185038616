/*
 * Shows a paged, pull-to-refresh list of exchange records in a RecyclerView backed by
 * ScoreListAdapter. The page counter, the hasMore and loading flags and the items list are
 * package-private. This lets the helper classes that hold this activity read and change them: the
 * refresh listener, the load-more action, the list callback, and the start and stop refresh
 * runnables. requestList sends the current page to the score-changed endpoint and is skipped while
 * a request is marked as loading. scheduleRefresh queues the stop-refresh runnable to run 600 ms
 * later.
 */
package com.solravex.niubanjin.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.ApiPaths;

import java.util.ArrayList;

public class ExchangeListActivity extends BaseActivity2 {

    static final String TAG = ExchangeListActivity.class.getName();
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ScoreListAdapter adapter;
    ArrayList<Item> items = new ArrayList<>();

    boolean hasMore = true;
    boolean loading = false;
    /**
     * Sent to the server as the "offSet" form field, starting at 1.
     */
    int page = 1;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ExchangeRefreshListener(this);
    private LoadMoreCallback loadMoreListener = new ExchangeLoadMoreAction(this);

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.animator.hold_in, R.animator.zoom_out);
    }

    /**
     * 请求获取兑换列表
     */
    final void requestList() {
        // Drops the call while loading is true. The flag is set before posting and is not cleared
        // anywhere in this class.
        if (loading)
            return;
        this.loading = true;

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder
                .add("offSet", page + "");
        ApiPaths.post(ApiPaths.scoreChangedPath, formEncodingBuilder, new ExchangeListCallback(this));
    }

    /**
     * 延时执行刷新UI操作
     */
    final void scheduleRefresh() {

        // StopExchangeRefresh runs 600 ms later on the refresh layout's message queue.
        refreshLayout.postDelayed(
                new StopExchangeRefresh(this),
                600);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_list);
        setTitle(getString(R.string.title_activity_exchange_list));

        //下拉刷新布局
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The same items list is handed to the adapter and kept in the activity field for the
        // helper classes.
        adapter = new ScoreListAdapter(this, recyclerView, items);
        adapter.setLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);

        // 自动刷新
        refreshLayout.post(new StartExchangeRefresh(this));
    }

    @Override
    protected void onLeftClick() {
        finishWithAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed and closes the page with the same zoom-out transition as the toolbar
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            finishWithAnimation();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
