/*
 * Lists the user's redemption records in a swipe-refreshable list; tapping a row opens
 * RansomRecordDetailActivity through RansomRecordItemClickListener. onCreate finds the views,
 * builds the adapter over recordList, attaches the click listener, then starts the first refresh.
 * RansomRecordRefreshListener checks the network and calls requestData. RansomRecordApiCallback
 * then stops the spinner and passes the detailList JSON to showRecordList.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.RansomRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RansomRecordActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * These are package-visible because the refresh listener and the API callback drive these
	 * views directly.
	 */
	RecyclerViewSwipeRefreshLayout refreshLayout;
	SupportRecyclerView recyclerView;

	RansomRecordAdapter adapter;
	/**
	 * Shared with the adapter and with the item click listener, which looks rows up here by
	 * position; showRecordList refills it in place.
	 */
	List<RansomRecordBean> recordList = new ArrayList<RansomRecordBean>();

	/**
	 * Created with the activity, before any view exists; it reads the views only when onRefresh
	 * runs.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new RansomRecordRefreshListener(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews8();
		
		adapter=new RansomRecordAdapter(this,recordList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setFooterResource(R.layout.item_footer);
        setItemClickListener();
        recyclerView.setAdapter(adapter);
        
        initViews();
        
	}
	
	/**
	 * 设置item的点击事件
	 */
	private void setItemClickListener() {
		adapter.setOnItemClickListener(new RansomRecordItemClickListener(this));
		
	}
	
	private void initViews(){
		// Runs the same path as a swipe, so the first load also gets the network check.
		refreshListener.onRefresh();
	}
	
	/**
	 * 初始化view涉及的控件
	 */
	private void initViews8() {
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}
	
	/**
	 * 请求数据
	 */
	final void requestData() {
		// No form fields are added, so the request carries no parameters of its own.
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(true);
		ApiPaths.post(ApiPaths.regularAdvanceRedeemDetailListPath, formEncodingBuilder, new RansomRecordApiCallback(this));

	}
	
	/**
	 * 展示列表
	 */
	final void showRecordList(String result) {
		Gson gson = new Gson();
		List<RansomRecordBean> tempList = gson.fromJson(result, new RansomRecordListType(this).getType());
 		recordList.clear();
 		// An empty JSON array switches the empty view to recycle_empty before the list is
 		// refilled.
 		if (tempList.size() == 0) {
 			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
 		} 
 		recordList.addAll(tempList);
 		adapter.setItems(recordList);
 		recyclerView.loadComplete();
	
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
	
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_ransom_record);
		setTitle(getResources().getString(R.string.account_deposit_ransom_title));
	}
}
