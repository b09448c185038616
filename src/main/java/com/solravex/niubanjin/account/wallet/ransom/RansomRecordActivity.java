/*
 * Shows a paged list of withdrawal records that the user refreshes by swiping and extends by
 * scrolling to the end. The activity holds the shared state: records, pageNum and hasMore. The
 * refresh, load-more and item-click listeners and the network callback read and write that state
 * directly. Each request goes through requestRecords to walletRedeemListPath. The callback hands
 * the JSON result back to showRecords, which either replaces or appends rows in the same list the
 * adapter displays.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class RansomRecordActivity extends BaseActivity2 implements View.OnClickListener{

	SupportRecyclerView recyclerView;

	RansomRecordAdapter adapter;
	RecyclerViewSwipeRefreshLayout refreshLayout;
	
	/**
	 * This is the same list object the adapter reads, so clear and addAll in showRecords change
	 * its rows directly. The adapter still has to be notified before the screen redraws.
	 */
	List<WalletRansomRecordBean> records = new ArrayList<WalletRansomRecordBean>();
	
	/**
	 * This is the 1-based page to request. A refresh resets it to 1, and load more increments it
	 * before the request reads it.
	 */
	int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Turned off when a page comes back shorter than pageSize, which stops further load-more
	 * requests. The next refresh turns it back on.
	 */
	boolean hasMore = true;
	
	// 刷新
	SwipeRefreshLayout.OnRefreshListener refreshListener = new RansomRecordRefreshListener(this);
		
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_ransom_record);
		setTitle(getResources().getString(R.string.account_wallet_ransom_record_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be found before the adapter, layout manager and listeners are attached to
		// them. findViewById here needs the layout set in initContent.
		initViews12();
		adapter = new RansomRecordAdapter(this,records);
		recyclerView
				.setLayoutManager(new LinearLayoutManager(
						this));
		recyclerView.setLoadMoreEnable(true);
		recyclerView.setFooterResource(R.layout.item_footer);
		initListeners();
		recyclerView.setAdapter(adapter);
		initViews();
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
	}
	
	private void initViews(){
		
		// The first load takes the same path as a swipe, including the offline check.
		refreshListener.onRefresh();
	}

	private void initViews12() {
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}
	
	private void initListeners() {
		// 绑定点击事件
		adapter.setOnItemClickListener(new RansomRecordItemClickListener(this));
		
		// 加载更多
		recyclerView.setOnLoadDataListener(new RansomRecordLoadMoreListener(this));
	}	
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		Intent intent = new Intent();
		switch(v.getId()){
		
		}
	}
	
	/**
	 * Parses a JSON array of records and merges it into the list: a refresh replaces the rows and
	 * a load more appends them. With pageSize 10, a page of 10 rows keeps load more on, while a
	 * page of 7 turns it off. A refresh that returns 0 rows also shows the empty view.
	 */
	@SuppressWarnings("unchecked")
	void showRecords(String response, boolean isRefresh){
		// 使用GSON解析返回的数据
		Gson gson = new Gson();

		List<WalletRansomRecordBean> ransomrecord = gson.fromJson(response, new RansomRecordListType(this).getType());
		
		Logger.logInfo("TAG", "size....." + ransomrecord.size());
		
		// 绑定数据前，判断是否为刷新，如果是刷新，清空集合后再添加
		if (isRefresh) {
			records.clear();
			// Paging is switched back on first, so a short result further down can still switch it
			// off.
			hasMore = true;
			recyclerView.setLoadMoreEnable(true);
		} 
				
		// 刷新结果为空时显示空视图
		if (isRefresh && ransomrecord.size() == 0) {
			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
		}
		
		// 如果没有更多的记录，不再加载
		if (ransomrecord.size() < pageSize) {
			hasMore = false;
			recyclerView.setLoadMoreEnable(false);
		}
						
		records.addAll(ransomrecord);
							
		adapter.setRecords(records);
		
		// Ends whichever loading indicator matches this request.
		if (isRefresh) {
			recyclerView.refreshComplete();
		} else {
			recyclerView.loadMoreComplete();
		}
		
	}
	
	/**
	 * Posts the current pageNum and pageSize, so the caller must set pageNum first. The loading
	 * placeholder becomes the list's empty view before the post. The callback receives the refresh
	 * flag to choose between replacing and appending rows.
	 */
	void requestRecords(boolean refresh, boolean isLoadMore){
		FormEncodingBuilder formParams = new FormEncodingBuilder();
		formParams.add("pageNum", "" + pageNum);
		formParams.add("pageSize", "" + pageSize);
		
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.notifyDataSetChanged(); // 刷新列表
		
		if (refresh) {
			refreshLayout.setRefreshing(true);
		}
		ApiPaths.post(ApiPaths.walletRedeemListPath, formParams, new RansomRecordCallback(this, refresh));		
	}
}
