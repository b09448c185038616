/*
 * Shows one paged list of point records, fetched from a URL that each subclass supplies, with
 * swipe-to-refresh and load-more. onCreateView wires the views, adapter and listeners, then fires
 * a refresh. The refresh and load-more listeners set page and call loadData, which posts the
 * request. The response callback parses the reply and hands it to onDataLoaded, which merges it
 * into items and picks the footer or empty view. The listener and callback classes read and write
 * this fragment's package-private fields, so page, hasMore, rootView and the view fields are state
 * shared among them.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.IntegralRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IntegralRecordBaseFragment extends Fragment
{
	private String url;
	View rootView;
	SupportRecyclerView recyclerView;
	IntegralRecordAdapter adapter;
	RecyclerViewSwipeRefreshLayout refreshLayout;

	/**
	 * Single backing list shared with the adapter: a refresh clears it and load-more appends to
	 * it, so it must not be replaced with another object.
	 */
	private List<IntegralRecordBean> items = new ArrayList<IntegralRecordBean>();

	/**
	 * 1-based page number. The refresh listener resets it to 1, and the load-more listener raises
	 * it before each request.
	 */
	int page = 1;
	private int pageSize = 10;
	int filterId = -1;
	/**
	 * Cleared when a page comes back short. The load-more listener checks it before asking for
	 * another page.
	 */
	boolean hasMore = true;
	/**
	 * Created at field initialisation, so the same instance serves both the swipe gesture and the
	 * first load in onCreateView.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new IntegralRecordRefreshListener(this);

	private void initViews(View view)
	{
		recyclerView = (SupportRecyclerView) view.findViewById(R.id.account_deposit_main_fragment_recyclerview);
		refreshLayout = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.account_deposit_main_fragment_refresh);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	void onDataLoaded(String resultString, boolean isRefresh)
	{
		Gson gson = new Gson();
		// Parses the result string as a JSON array, using the token to give Gson the full generic
		// list type.
		List<IntegralRecordBean> demands = gson.fromJson(resultString, new IntegralRecordListTypeToken(this).getType());

		// A refresh starts over: old rows are dropped and load-more is re-armed before the new
		// page is added.
		if (isRefresh)
		{
			items.clear();
			hasMore = true;
			recyclerView.setLoadMoreEnable(true);
		}
		if (isRefresh && demands.size() == 0)
		{
			recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_empty));
		}

		// A page shorter than 50 rows is treated as the last one. For example, 12 rows turn
		// load-more off, while exactly 50 leave it on.
		if (demands.size() < 50)
		{
			hasMore = false;
			recyclerView.setLoadMoreEnable(false);
		}
		int ps = items.size();
		items.addAll(demands);
		adapter.setItems(items);
		// Closes whichever indicator started this request.
		if (isRefresh)
		{
			recyclerView.refreshComplete();
		}
		else
		{
			recyclerView.loadMoreComplete();
		}
	}

	void loadData(final boolean isRefresh, final boolean isLoadMore)
	{
		FormEncodingBuilder formData = new FormEncodingBuilder();
		// The page number is sent under the form key offSet.
		formData.add("offSet", "" + page);
		// Shows the loading placeholder as the empty view while the request is in flight, and
		// redraws the list.
		recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_loading));
		adapter.notifyDataSetChanged();
		if (isRefresh)
		{
			refreshLayout.setRefreshing(true);
		}
		// The callback carries both flags so the reply can be routed to refresh or load-more
		// handling.
		ApiPaths.post(url, formData, new IntegralRecordResponseCallback(this, isRefresh, isLoadMore));
	}

	private void triggerRefresh()
	{
		refreshListener.onRefresh();
	}

	private void setListeners()
	{
		adapter.setOnItemClickListener(new IntegralRecordItemClickListener(this));
		recyclerView.setOnLoadDataListener(new IntegralRecordLoadMoreListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.account_deposit_main_fragment_2, container, false);
		initViews(rootView);
		// url must be set before triggerRefresh, because loadData posts to it.
		url = getUrl();
		adapter = new IntegralRecordAdapter(getActivity(), items);
		setListeners();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setLoadMoreEnable(true);
		recyclerView.setFooterResource(R.layout.item_footer);
		recyclerView.setAdapter(adapter);
		// Starts the first load through the refresh listener, so the network check and page reset
		// apply to it as well.
		triggerRefresh();

		return rootView;
	}

	protected abstract String getUrl();
}
