/*
 * Shows one deposit holding, passed as a BuyDepositBean in the "buyDepositBean" extra, as a header
 * of formatted amounts and status above a swipe-refreshable list of its asset details. onCreate
 * must bind the views, fill the header and create the adapter before the first refresh, because
 * the refresh listener touches the adapter. A refresh either shows the no-network empty view or
 * posts the product id for the detail list. AssetDetailApiCallback then stops the spinner and
 * calls showDetailList, which parses the JSON array into assetList.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.bean.DedopsitAssetDetailBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RansomAdvanceAssetDetailActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * These are package-visible so that AssetDetailApiCallback can stop the spinner, swap the
	 * empty view and notify the adapter.
	 */
	RecyclerViewSwipeRefreshLayout refreshLayout;
	SupportRecyclerView recyclerView;

	private TextView moneyNoText, incomeNoText, moneyGetText, incomeGetText;
	private TextView nameText, statusText;

	DepositAssetDetailAdapter adapter;
	private BuyDepositBean depositBean;
	/**
	 * Owned by the activity and handed to the adapter; showDetailList clears and refills this same
	 * list rather than replacing it.
	 */
	private List<DedopsitAssetDetailBean> assetList = new ArrayList<DedopsitAssetDetailBean>();

	/**
	 * Shared by swipe gestures and the first load in refreshData, so both paths go through the
	 * same network check.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			if (!NetworkUtils.isNetworkConnected(RansomAdvanceAssetDetailActivity.this)) {
				ToastUtil.showToast(App.getInstance().getResources()
						.getString(R.string.network_is_not_connected));
				refreshLayout.setRefreshing(false);
				recyclerView.setEmptyView(findViewById(R.id.recycle_no_network));
				adapter.notifyDataSetChanged();
			} else {
				requestData();
			}
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// bindData and requestData dereference this bean without a null check, so the extra must
		// be present.
		depositBean = (BuyDepositBean) getIntent().getSerializableExtra("buyDepositBean");

		initViews();
		bindData();

		// Created before refreshData runs, because both branches of the refresh listener reach
		// adapter.notifyDataSetChanged.
		adapter=new DepositAssetDetailAdapter(this,assetList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(adapter);
        
        refreshData();
        
	}
	
	private void bindData(){
		nameText.setText(depositBean.getProdName());
		moneyNoText.setText(MoneyFormat.formatAmount(depositBean.getRemainAmount()));
		incomeNoText.setText(MoneyFormat.formatAmount(depositBean.getUnsettlementProfit()));
		moneyGetText.setText(MoneyFormat.formatAmount(depositBean.getSettlementAmount()));
		incomeGetText.setText(MoneyFormat.formatAmount(depositBean.getSettlementProfit()));
		// Status codes "1", "2" and "4" map to fixed labels; any other value leaves the status
		// text as the layout set it.
		switch(depositBean.getProdStatus()){
		case "1":
			statusText.setText(getString(R.string.account_deposit_list_collect));
			break;
		case "2":
			statusText.setText(getString(R.string.account_deposit_list_interest));
			break;
		case "4":
			statusText.setText(getString(R.string.account_deposit_list_finish));
			break;
		}
	}
	
	/**
	 * 初始化view涉及的控件
	 */
	private void initViews(){
		moneyNoText=(TextView) findViewById(R.id.account_deposit_asset_detail_money_no);
		incomeNoText=(TextView) findViewById(R.id.account_deposit_asset_detail_income_no);
		moneyGetText=(TextView) findViewById(R.id.account_deposit_asset_detail_money_get);
		incomeGetText=(TextView) findViewById(R.id.account_deposit_asset_detail_income_get);
		
		nameText=(TextView) findViewById(R.id.account_deposit_asset_detail_name);
		statusText=(TextView) findViewById(R.id.account_deposit_asset_detail_status);
		
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_deposit_asset_detail_refresh);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_deposit_asset_detail_recyclerview);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}
	
	private void refreshData(){
		refreshListener.onRefresh();
	}
	
	/**
	 * 请求数据
	 */
	final void requestData() {
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		formEncodingBuilder.add("prodId", depositBean.getProdId());
		
		// The loading view becomes the empty view and the spinner starts before the post, so
		// progress stays visible until the callback replaces them.
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(true);
		ApiPaths.post(ApiPaths.balanceDepositDetailPath, formEncodingBuilder, new AssetDetailApiCallback(this));

	}
	
	/**
	 * 展示列表
	 */
	final void showDetailList(String result) {
		Gson gson = new Gson();
		// Parses result as a JSON array. An empty array switches the empty view to recycle_empty
		// before the list is refilled.
		List<DedopsitAssetDetailBean> tempList = gson.fromJson(result, new AssetDetailListType(this).getType());
 		assetList.clear();
 		if (tempList.size() == 0) {
 			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
 		} 
 		assetList.addAll(tempList);
 		adapter.setItems(assetList);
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
		setContentView(R.layout.account_deposit_asset_detail);
		setTitle(getResources().getString(R.string.account_deposit_asset_detail_title));
	}
}
