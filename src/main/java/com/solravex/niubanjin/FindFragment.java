/*
 * Shows a pull-to-refresh list of FindBean entries fetched from the server, and opens each entry's
 * page in MoreWebViewActivity when it is tapped. onCreateView builds the views, attaches the
 * adapter to the shared items list, reads the last cached result and starts a refresh at once.
 * FindResponseCallback hands the result's JSON text to showFindList, or shows a failure view when
 * nothing was cached. FindScrollListener allows the pull gesture only at the top of the list.
 */
package com.solravex.niubanjin;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.bean.FindBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.PlaceholderViews;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends   android.support.v4.app.Fragment{
	private static final String TAG = FindFragment.class.getName();
	private ListView listView;
	private FindAdapter adapter;
	List<FindBean> items = new ArrayList<FindBean>();
	SwipeRefreshLayout refreshLayout;
	LinearLayout listContainer;
	PlaceholderViews stateHelper;

	/**
	 * Read from FileCache when the view is created; the callbacks only test it for null, to decide
	 * between keeping the current content and showing the failure view.
	 */
	String cachedResult;

	SwipeRefreshLayout.OnRefreshListener refreshListener = new FindRefreshListener(this);

	public static FindFragment newInstance(){
		FindFragment instance = new FindFragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.find_list);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getString(R.string.title_find));
        view.findViewById(R.id.left).setVisibility(View.GONE);
		refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.find_refresh);
		listContainer = (LinearLayout) view.findViewById(R.id.find_listview_linearLayout);

		refreshLayout.setOnRefreshListener(refreshListener);
		refreshLayout.setColorSchemeResources(R.color.red);

		stateHelper = PlaceholderViews.getInstance(getActivity());
	}

	/**
	 * Calls the listener directly, so the first load gets the same network check as a manual pull.
	 */
	private void triggerRefresh() {
		refreshListener.onRefresh();
	}

	private void setupListeners() {
		listView.setOnItemClickListener(new FindItemClickListener(this));
		listView.setOnScrollListener(new FindScrollListener(this));
	}

	/**
	 * Parses content as a JSON array of FindBean. "[]" puts the empty view in the container, and
	 * anything else puts the list back. items is refilled in place because the adapter holds the
	 * same list.
	 */
	void showFindList(String content) {
		Gson gson = new Gson();
		List<FindBean> jsonObject = (List<FindBean>)gson.fromJson(content,
				new FindTypeToken(this).getType());
		items.clear();
		if ((jsonObject.size() == 0)) {
			stateHelper.replaceContent(listContainer, stateHelper.getEmptyView());
		} else {
			stateHelper.replaceContent(listContainer, listView);
		}
		items.addAll(jsonObject);
		FileCache.getInstance().putString("get_found", items.toString());

		adapter.notifyDataSetChanged();
	}

	final void requestFindList() {
		FormEncodingBuilder formBuilder = new FormEncodingBuilder();
		ApiPaths.post(ApiPaths.getFoundPath, formBuilder, new FindResponseCallback(this), false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		initViews(view);
		initExtras();
		setupListeners();
		adapter = new FindAdapter(this, items);
		listView.setAdapter(adapter);
		// Read before triggerRefresh, so a failed first request sees whether an earlier run left a
		// cached list.
		this.cachedResult = FileCache.getInstance().getAsString("get_found");

		triggerRefresh();

		return view;

	}

	private void initExtras() {
	}
}
