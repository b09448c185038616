/*
 * Shows one of three score lists in a RecyclerView with pull-to-refresh and load-more, chosen by
 * the type argument set in newInstance. onCreate reads that type, and onCreateView builds the
 * views and posts StartRefreshTask. loadByType sends the current page as "offSet" to the
 * score-by-user, gain-list or cost-list endpoint, each with its own callback that receives this
 * fragment. page, hasMore, loading, items and the views are package-private so those callbacks and
 * the refresh and load-more helpers can update them. refreshDelayed queues StopRefreshTask to run
 * 600 ms later.
 */
package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;

import java.util.ArrayList;

public class ScoreListFragment extends Fragment {

    static final String TAG = ScoreListFragment.class.getName();
    RecyclerViewSwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ScoreListAdapter adapter;
    ArrayList<Item> items = new ArrayList<>();
    int page = 1;
    boolean hasMore = true;
    boolean loading = false; //是否正在加载
    private Context context;
    private int type;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ScoreRefreshListener(this);
    private LoadMoreCallback loadMoreListener = new ScoreLoadMoreAction(this);

    /**
     * 按列表类型创建实例
     */
    public static ScoreListFragment newInstance(int type) {
        ScoreListFragment fragment = new ScoreListFragment();
        Bundle args = new Bundle();
        // The "type" key must match the key read back in onCreate(Bundle).
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Types 1, 2 and 3 pick the score-by-user, gain-list and cost-list requests. Any other value
     * sends nothing, such as 0 from arguments that lack the "type" key.
     */
    final void loadByType() {
        switch (type) {
            case 1:
                loadTypeOne();
                break;
            case 2:
                loadTypeTwo();
                break;
            case 3:
                loadTypeThree();
                break;
        }
    }

    /**
     * 获取本用户的积分列表
     */
    private void loadTypeOne() {
        // Returns at once while loading is true. Otherwise it sets the flag and disables the
        // refresh layout so a swipe cannot start a second request; neither change is undone in
        // this class.
        if (loading)
            return;

        loading = true;
        refreshLayout.setEnabled(false);

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder
                .add("offSet", page + "");
        ApiPaths.post(ApiPaths.scoreByUserPath, formEncodingBuilder, new AllScoreCallback(this));
    }


    /**
     * Same guard and paging as loadTypeOne, posting to the gain-list endpoint with
     * InScoreCallback.
     */
    private void loadTypeTwo() {
        if (loading)
            return;

        loading = true;
        refreshLayout.setEnabled(false);

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder
                .add("offSet", page + "");

        ApiPaths.post(ApiPaths.gainListByUserPath, formEncodingBuilder, new InScoreCallback(this));
    }

    /**
     * Same guard and paging as loadTypeOne, posting to the cost-list endpoint with
     * OutScoreCallback.
     */
    private void loadTypeThree() {
        if (loading)
            return;

        loading = true;
        refreshLayout.setEnabled(false);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder
                .add("offSet", page + "");

        ApiPaths.post(ApiPaths.costListByUserPath, formEncodingBuilder, new OutScoreCallback(this));
    }

    /**
     * 延时执行刷新UI操作
     */
    final void refreshDelayed() {
        // StopRefreshTask runs 600 ms later on the refresh layout's message queue.
        refreshLayout.postDelayed(
                new StopRefreshTask(this),
                600);
    }

    private void initViews(View view) {
        //下拉刷新布局
        refreshLayout = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // context was stored in onAttach, which runs before onCreateView, so it is already set
        // here.
        adapter = new ScoreListAdapter(context, recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(loadMoreListener);
        // Posted rather than run directly, so the first load starts after view creation has
        // returned.
        refreshLayout.post(new StartRefreshTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_score_list, container, false);
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter that initViews builds.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments that exist but lack "type" give 0, which loadByType ignores. Only a
            // fragment with no arguments at all gets the default 1.
            type = getArguments().getInt("type");
        } else {
            type = 1;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
