/*
 * Shows the agreement list for one fixed-term product in a swipe-to-refresh list. onCreate reads
 * the product id and deposit type from the launching intent, binds the views, builds
 * DepositProtocolAdapter over protocolList, attaches an item click listener and fires the refresh
 * listener once. requestProtocol posts the product id to the agreement list path with a
 * DepositProtocolCallback while showing the loading view and the spinner. setProtocolData parses a
 * JSON array string and refills the list the adapter holds.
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
import com.solravex.niubanjin.bean.DepositProtocolBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期理财中的协议列表
 * 
 *
 */
public class DepositProtocolActivity extends BaseActivity2 implements
		View.OnClickListener {
	// 适配器
	DepositProtocolAdapter adapter;
	// 协议记录经recyclerview展示
	SupportRecyclerView recyclerView;
	// 存放基金协议记录
	List<DepositProtocolBean> protocolList = new ArrayList<DepositProtocolBean>();
	// 刷新
	RecyclerViewSwipeRefreshLayout refreshLayout;
	// 刷新监听器
	SwipeRefreshLayout.OnRefreshListener refreshListener = new DepositProtocolRefreshListener(this);
	// 产品编号和定期类型
	String prodId;
	/**
	 * Read from the "depositType" intent extra, which defaults to 0 when the extra is absent.
	 */
	int depositType;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_protocol);
		setTitle(getResources().getString(R.string.account_deposit_protocol_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		int id = v.getId();
	}

	/**
	 * 取得协议数据
	 */
	final void setProtocolData(String response) {
		Gson gson = new Gson();
		// Gson parses the response as one list, using the type from DepositProtocolTypeToken.
		List<DepositProtocolBean> list = gson.fromJson(response,
				new DepositProtocolTypeToken(this).getType());
		// Clearing and refilling in place keeps the adapter, which was built over this same list,
		// in step with the new records.
		protocolList.clear();
		// An empty result replaces the loading view with the empty-state view.
		if (list.size() == 0) {
			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
		}
		protocolList.addAll(list);
		adapter.setItems(protocolList);
		recyclerView.notifyLoadFinished();
	}

	/**
	 * Runs last in onCreate, after the adapter and its click listener are attached, so a load it
	 * starts finds everything in place.
	 */
	private void initViews() {
		// 加载基金协议记录
		refreshListener.onRefresh();
	}

	/**
	 * The views must be bound before onCreate sets the layout manager and adapter on recyclerView.
	 */
	private void initViews6() {
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	private void initAdapterListener() {
		// The listener is set before the adapter is attached to recyclerView in onCreate.
		adapter.setOnItemClickListener(new DepositProtocolItemClickListener(
				this));
	}

	/**
	 * 请求基金协议信息
	 */
	final void requestProtocol() {
		FormEncodingBuilder params = new FormEncodingBuilder();
		// prodId is the "prodId" extra read in onCreate, so the agreements returned are those of
		// the product that opened this page.
		params.add("prodId", prodId);
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.reset();
		refreshLayout.setRefreshing(true);
		ApiPaths.post(ApiPaths.depositProtocolListPath, params,
				new DepositProtocolCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before any view setup, so the first request already has the product
		// id.
		prodId = getIntent().getStringExtra("prodId");
		depositType = getIntent().getIntExtra("depositType", 0);
		initViews6();
		adapter = new DepositProtocolAdapter(this, protocolList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Paging is disabled, so the list is filled only by setProtocolData.
		recyclerView.setLoadMoreEnable(false);
		recyclerView.setFooterResource(R.layout.item_footer);
		initAdapterListener();
		recyclerView.setAdapter(adapter);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
