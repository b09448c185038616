/*
 * Shows the fixed-term income records in a swipe-to-refresh list. onCreate binds the views, builds
 * RansomIncomeAdapter over the activity's own incomeList and then fires the refresh listener once,
 * so a first load starts without a swipe. requestIncome shows the loading view, resets the
 * adapter, shows the spinner and posts an empty form to the profit list path with a
 * DepositIncomeCallback. setIncomeData turns a JSON array string into records and refills the same
 * list the adapter holds.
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
import com.solravex.niubanjin.bean.RansomIncomeBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期理财收益
 *
 */
public class DepositIncomeActivity extends BaseActivity2 implements
		View.OnClickListener {
	// 适配器
	RansomIncomeAdapter adapter;
	// 基金收益经recyclerview展示
	SupportRecyclerView recyclerView;
	// 存放基金收益记录
	private List<RansomIncomeBean> incomeList = new ArrayList<RansomIncomeBean>();
	// 刷新
	RecyclerViewSwipeRefreshLayout refreshLayout;
	// 刷新监听器
	SwipeRefreshLayout.OnRefreshListener refreshListener = new DepositIncomeRefreshListener(this);
	// 总的收益
	TextView totalText;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_income);
		setTitle(getResources().getString(R.string.account_deposit_income_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		int id = v.getId();
	}

	/**
	 * 取得收益数据
	 */
	final void setIncomeData(String incomeData) {
		Gson gson = new Gson();
		// Gson parses the whole response as one list, using the type supplied by
		// DepositIncomeTypeToken.
		List<RansomIncomeBean> list = gson.fromJson(incomeData,
				new DepositIncomeTypeToken(this).getType());
		// The list is cleared and refilled in place, not replaced, so the adapter built over this
		// same instance keeps pointing at the current records.
		incomeList.clear();
		// Only an empty result swaps the loading view that requestIncome set for the empty-state
		// view.
		if (list.size() == 0) {
			recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
		}
		incomeList.addAll(list);
		adapter.setItems(incomeList);
		recyclerView.notifyLoadFinished();
	}

	/**
	 * Called last in onCreate, after the adapter is attached, so anything the refresh listener
	 * starts finds the list ready.
	 */
	private void initViews() {
		// 加载基金收益记录
		refreshListener.onRefresh();
	}

	private void initViews5() {
		// Views are looked up here, so this must run before onCreate configures recyclerView.
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		totalText = (TextView) findViewById(R.id.account_deposit_income_total);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	private void initExtras() {
	}

	/**
	 * 请求基金收益信息
	 */
	final void requestIncome() {
		FormEncodingBuilder params = new FormEncodingBuilder();
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		adapter.reset();
		// The loading view and the spinner are set before the post, so they are showing while the
		// request is in flight.
		refreshLayout.setRefreshing(true);
		ApiPaths.post(ApiPaths.regularProductProfitListPath, params,
				new DepositIncomeCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews5();
		adapter = new RansomIncomeAdapter(this, incomeList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Paging is turned off, so the list is filled only through setIncomeData.
		recyclerView.setLoadMoreEnable(false);
		recyclerView.setFooterResource(R.layout.item_footer);
		initExtras();
		recyclerView.setAdapter(adapter);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
