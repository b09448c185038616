/*
 * Shows the user's message list with pull-to-refresh, paged loading, mark-all-read and
 * multi-select delete. newsList is shared with the adapter and with the listener and callback
 * classes, which read and change it directly, along with page, hasMore, selectMode and
 * selectedIds. Each server page, or the cached string on resume, goes through parseAndShowNews.
 * That method fills the list, decides whether more pages exist and writes the whole list back to
 * the file cache under "string_news_list". onResume reads the cache first, so the server is only
 * asked when nothing is cached or the user refreshes.
 */
package com.solravex.niubanjin.account.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.NewsBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻中心，加入了删除消息功能
 */
public class NewsCenterActivity extends BaseActivity2 {

    List<NewsBean> newsList = new ArrayList<NewsBean>();
    SupportRecyclerView recyclerView;
    NewsListAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. A refresh resets it to 1, and load-more
     * increments it before requesting.
     */
    int page = 1;
    SwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    List<String> selectedIds = new ArrayList<String>();
    /**
     * Cleared when a page brings fewer than 50 items; LoadMoreListener then stops requesting.
     */
    boolean hasMore = true;
    LoadingDialog loadingDialog;
    /**
     * Holds the cache string read in onResume.
     */
    String newsListCache;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.wallet_news_center);
        initViews();
        setTitle(getResources().getString(R.string.news_center));
        setRightButton(getResources().getString(R.string.all_read), R.mipmap.icon_news_read);
    }

    void parseAndShowNews(String cacheString, boolean isRefresh) {

        List<NewsBean> tempList = new Gson().<List<NewsBean>> fromJson(cacheString,
                new NewsCenterListTypeToken(this).getType());

        // Paging state is reset before the size check below, so a full first page turns load-more
        // back on.
        if (isRefresh) {
            newsList.clear();
            hasMore = true;
            recyclerView.setLoadMoreEnable(true);
        }

        // The empty view is only set when a refresh returns no items; an empty load-more page
        // keeps the current rows.
        if (isRefresh && tempList.size() == 0) {
            recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
        }

        // 50 acts as the page size. A page of 50 items keeps load-more enabled, while 49 marks the
        // last page.
        if (tempList.size() < 50) {
            hasMore = false;
            recyclerView.setLoadMoreEnable(false);
        }

        newsList.size();
        newsList.addAll(tempList);

        adapter.setNewsList(newsList);

        // A refresh redraws the whole list; a load-more only reports that loading has finished.
        if (isRefresh) {
            recyclerView.notifyDataSetChanged();

        } else {
            recyclerView.loadMoreComplete();
        }
        /**
         * 既然已经成功获取到了数据那么我就可以设置数据到缓存
         */
        FileCache.getInstance().putString("string_news_list", newsList.toString());
    }

    // 把缓存中的消息全部标记为已读并重新显示
    public void markAllReadLocally() {
        // Works only on the cached copy. Every unread item (read 0) is set to 1, then the list is
        // shown as a refresh and written back. With no cache, nothing changes on screen.
        String cacheString = FileCache.getInstance().getAsString("string_news_list");
        if (cacheString != null) {
            List<NewsBean> tempList = new Gson().<List<NewsBean>> fromJson(cacheString,
                    new NewsCenterListTypeTokenAlt(this).getType());
            for (int i = 0; i < tempList.size(); i++) {

                if (tempList.get(i).getRead() == 0) {
                    tempList.get(i).setRead(1);
                }
            }
            parseAndShowNews(tempList.toString(), true);
            FileCache.getInstance().putString("string_news_list", tempList.toString());
        }
    }

    void requestNews(boolean isRefresh, boolean isLoadMore) {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        // The value sent as offSet is the page number itself, e.g. 2 for the second page.
        formBuilder.add("offSet", "" + page);
        // The loading view stands in as the empty view while the request runs; NewsListCallback
        // swaps in the no-network view on error.
        recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
        adapter.refreshFooter();
        if (isRefresh) {
            refreshLayout.setRefreshing(true);
        }
        // The callback keeps the refresh flag, which decides whether the reply replaces or extends
        // the list.
        ApiPaths.post(ApiPaths.messageListPath, formBuilder, new NewsListCallback(this, isRefresh));
    }

    /**
     * While true, NewsItemClickListener flips an item's delete flag instead of opening its
     * details.
     */
    boolean selectMode;

    void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (selectMode) {
            // The animation only runs when the bar is not yet visible, so repeated long presses do
            // not replay it.
            if (chooseLayout.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.new_delete_up);
                chooseLayout.setAnimation(animation);
                chooseLayout.setVisibility(View.VISIBLE);
            }
            adapter.setDeleteMode(true);
        } else {
            // Leaving select mode hides the bar without animation; this method does not clear the
            // items' delete flags.
            chooseLayout.setVisibility(View.GONE);
            adapter.setDeleteMode(false);
        }
        recyclerView.notifyDataSetChanged();
    }

    /**
     * Takes the same path as a pull gesture: network check, page reset to 1, then a refresh
     * request.
     */
    final void triggerRefresh() {
        refreshListener.onRefresh();
    }

    private LinearLayout chooseLayout;
    private Button selectAllButton, deleteButton;

    private void initViews() {
        recyclerView = (SupportRecyclerView) findViewById(R.id.wallet_news_center_recyclerview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.wallet_news_center_refresh);
        chooseLayout = (LinearLayout) findViewById(R.id.news_choose_LinearLayout);
        selectAllButton = (Button) findViewById(R.id.news_choose_all);
        deleteButton = (Button) findViewById(R.id.news_choose_delete);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeResources(R.color.red);
        // The adapter gets the same newsList instance that the listeners and parseAndShowNews
        // change.
        adapter = new NewsListAdapter(this, this, newsList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        initListeners();
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new NewsItemClickListener(this));
        adapter.setOnItemLongClickListener(new NewsItemLongClickListener(this));
        recyclerView.setOnLoadDataListener(new LoadMoreListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    private void markAllRead() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        // "all" asks the server to mark every message; NewsDetailActivity sends a single mid to
        // the same path.
        formBuilder.add("mid", "all");
        ApiPaths.post(ApiPaths.messageReadPath, formBuilder, new AllReadCallback(this));
    }

    final void deleteSelectedNews() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        // The ids are sent in List.toString form, e.g. ids 7 and 9 become "[7, 9]".
        formBuilder.add("ids", selectedIds.toString());
        // A new dialog is made for each request; DeleteCallback dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.messageDeletePath, formBuilder, new DeleteCallback(this));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The server call and the local marking run independently; the local change does not wait
        // for the reply.
        markAllRead();
        markAllReadLocally();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cached list is shown without a network call; with no cache, a refresh loads page one.
        newsListCache = FileCache.getInstance().getAsString("string_news_list");
        if (newsListCache != null) {
            parseAndShowNews(newsListCache, true);
        } else {
            triggerRefresh();
        }
    }

}
