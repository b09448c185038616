/*
 * Shows the purchase records of one product, fetched page by page from depositMemberListPath.
 * initContent builds the list with a loading placeholder and a footer, attaches the adapter to the
 * shared records list, and calls the refresh listener itself to load the first page.
 * requestRecords posts prodId, pageNum and pageSize, and RecordRequestCallback receives the append
 * flag. handleRecords parses one page into records and sets whether load-more stays on.
 */
package com.solravex.niubanjin.deposit;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.DepositRecordBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase records of one plan (extra "uid" = plan id), paged from 1, with pull-to-refresh and
 * load-more.
 */
public class RansomRecordActivity extends BaseActivity2 {
	RecyclerViewSwipeRefreshLayout refreshLayout;
	SupportRecyclerView recyclerView;
	DepositRecordAdapter adapter;
	/**
	 * One list instance is owned here; it is given to the adapter at creation and again after
	 * every page.
	 */
	List<DepositRecordBean> records = new ArrayList<>();
	String uid;
	/**
	 * requestRecords sends it as it stands.
	 */
	int pageNum = 1;
	static final int PAGE_SIZE = 10;
	boolean hasMore = true;
	SwipeRefreshLayout.OnRefreshListener refreshListener = new RecordRefreshListener(this);

	static void requestRecords(RansomRecordActivity activity, boolean refresh, boolean append) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("prodId", activity.uid);
		builder.add("pageNum", activity.pageNum + "");
		builder.add("pageSize", PAGE_SIZE + "");
		// Only a refresh shows the swipe spinner; a load-more passes false and relies on the list
		// footer.
		if (refresh) {
			activity.refreshLayout.setRefreshing(true);
		}
		ApiPaths.post(ApiPaths.depositMemberListPath, builder, new RecordRequestCallback(activity, append));
	}

	/** A refresh replaces the rows, a load-more appends; a short page ends paging. */
	static void handleRecords(RansomRecordActivity activity, String result, boolean append) {
		List<DepositRecordBean> page = new Gson().fromJson(result, new RecordListTypeToken(activity).getType());
		if (!append) {
			activity.records.clear();
			// After the first reply the placeholder changes from the loading view to the empty
			// view, so a list with no rows now shows "empty" instead of loading.
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_empty));
		}
		activity.records.addAll(page);
		// With PAGE_SIZE 10, a page of 10 keeps load-more on and a page of 7 ends it. If the last
		// page has exactly 10 rows, the next request returns 0 and then turns load-more off.
		activity.hasMore = page.size() >= PAGE_SIZE;
		activity.recyclerView.setLoadMoreEnable(activity.hasMore);
		activity.adapter.setRecords(activity.records);
		// Called after both refresh and append, so the footer always leaves its loading state.
		activity.recyclerView.loadMoreComplete();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_ransom_record);
		setTitle(getString(R.string.title_activity_deposit_record));
		uid = getIntent().getStringExtra("uid");
		refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_ransom_record_refresh);
		refreshLayout.setColorSchemeResources(R.color.red);
		refreshLayout.setOnRefreshListener(refreshListener);
		recyclerView = (SupportRecyclerView) findViewById(R.id.account_ransom_record_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Loading view stays in place until the first reply arrives.
		recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
		recyclerView.setFooterResource(R.layout.item_footer);
		recyclerView.setOnLoadDataListener(new RecordLoadMoreListener(this));
		adapter = new DepositRecordAdapter(this, records);
		recyclerView.setAdapter(adapter);
		// Calls the listener directly, so the first load takes the same path as a pull-to-refresh.
		refreshListener.onRefresh();
	}
}
