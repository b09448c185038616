/*
 * Shows the wallet protocol list in a swipe-to-refresh recycler view. onCreate wires the views,
 * adapter and item clicks, then starts the first load through the same refresh listener that the
 * pull-down gesture uses. requestProtocols posts prodType 1 while a loading view is shown.
 * onProtocolsLoaded then refills the shared protocols list from the response and hands it to the
 * adapter.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletProtocolBean;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WalletProtocolActivity extends BaseActivity2 implements View.OnClickListener {
	WalletProtocolAdapter adapter;

	RecyclerViewSwipeRefreshLayout refreshLayout;
	SupportRecyclerView recyclerView;
	List<WalletProtocolBean> protocols = new ArrayList<WalletProtocolBean>();

	/**
	 * Built during field initialisation with this activity; it serves both as the swipe listener
	 * and as the start of the first load.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new WalletProtocolRefreshListener(this);

	/**
	 * Parses a JSON array into protocol beans; a null result, which Gson gives for an empty body,
	 * becomes an empty list. The list is cleared and refilled in place because the adapter was
	 * built with this same object.
	 */
	final void onProtocolsLoaded(String bodyString) {
		List<WalletProtocolBean> dataList = new Gson().fromJson(
				bodyString,
				new WalletProtocolListTypeToken(this).getType());
		if(dataList==null){
			dataList = new ArrayList<WalletProtocolBean>();
		}
		protocols.clear();
		if(dataList.size()==0){
			// With no items, the empty view switches from the loading view set in requestProtocols
			// to recycle_empty.
			recyclerView.setEmptyView(this.findViewById(R.id.recycle_empty));
		}
		protocols.addAll(dataList);
		adapter.setProtocols(protocols);
		
		recyclerView.loadFinished();
	}

	private void initViews() {
		refreshListener.onRefresh();
	}

	private void initRefreshViews() {
		refreshLayout = (RecyclerViewSwipeRefreshLayout)this.findViewById(
				R.id.account_ransom_record_refresh);
		recyclerView = (SupportRecyclerView)this.findViewById(
				R.id.account_ransom_record_recyclerview);

		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	private void setItemClickListener() {
		adapter.setOnItemClickListener(new ProtocolItemClickListener(this));
	}

	final void requestProtocols() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("prodType", "1");
		
		// The loading view stands in while the request runs, and the adapter redraws before the
		// spinner starts.
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(true);
		ApiPaths.post(ApiPaths.protocolListPath, builder, new WalletProtocolCallback(this));
	}
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_protocol);
		setTitle(this.getResources().getString(R.string.account_wallet_protocol_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		new Intent();
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come first: it finds recyclerView, which the adapter setup below uses, so the
		// layout must be set by the time super.onCreate returns.
		initRefreshViews();

		adapter = new WalletProtocolAdapter(this, protocols);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setLoadMoreEnable(false);
		recyclerView.setFooterResource(R.layout.item_footer);
		setItemClickListener();
		recyclerView.setAdapter(adapter);

		// Starts the first fetch by calling the refresh listener directly.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
