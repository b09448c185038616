/*
 * Shows the special-terms list for one product, whose prodId arrives as an intent extra from
 * DepositDetailActivity. onCreate wires the list with load-more turned off and then triggers the
 * refresh listener. requestList posts prodId to the convention list API while a loading view is
 * shown. showList replaces the contents of the shared items list with the parsed reply and
 * refreshes the view.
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
import com.solravex.niubanjin.bean.DepositConventionBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DepositConventionActivity extends BaseActivity2 implements View.OnClickListener {

	SupportRecyclerView recyclerView;
	RecyclerViewSwipeRefreshLayout refreshLayout;
	DepositConventionAdapter adapter;
	String prodId;
	/**
	 * This list is handed to the adapter in onCreate. showList clears and refills it in place
	 * rather than assigning a new list.
	 */
	List<DepositConventionBean> items = new ArrayList<>();
	private void loadData() {
		refreshListener.onRefresh();
	}

	private void initViews() {
		// 刷新
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		// 活期充值记录
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		// 刷新条颜色
		refreshLayout.setColorSchemeResources(R.color.red);
		// 刷新监听
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	private void setItemClickListener() {
		adapter.setOnItemClickListener(new DepositConventionItemClickListener(this));
		}

	/**
	 * Built at field initialisation, so it already exists when initViews and loadData run from
	 * onCreate.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new DepositConventionRefreshListener(this);
	//请求数据
	final void requestList() {
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("prodId", prodId);


			// Before sending, the loading view replaces any old rows and the refresh spinner
			// starts.
			recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		//清除显示的数据
			adapter.clear();
			refreshLayout.setRefreshing(true);

		ApiPaths.post(ApiPaths.depositConventionListPath, params, new DepositConventionApiCallback(this));
	}

	final void showList(String result) {
		List<DepositConventionBean> newData = new Gson().fromJson(result, new DepositConventionListType(this).getType());
		items.clear();
		// An empty reply switches to the recycle_empty view. items is cleared either way, so old
		// rows never mix with new ones.
		if (newData.size() == 0) {
			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
		}
		items.addAll(newData);

		adapter.setItems(items);
		recyclerView.refresh();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_protocol);
		setTitle(getResources().getString(R.string.account_deposit_protocol_title));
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prodId = getIntent().getStringExtra("prodId");

		initViews();
		// Views must already be found because recyclerView is used next. The adapter must exist
		// before setItemClickListener runs.
		adapter = new DepositConventionAdapter(this, items);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setLoadMoreEnable(false);
		recyclerView.setFooterResource(R.layout.item_footer);
		setItemClickListener();
		recyclerView.setAdapter(adapter);
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
