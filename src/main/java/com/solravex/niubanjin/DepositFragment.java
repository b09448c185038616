/*
 * Shows the deposit plans in a RecyclerView with pull-to-refresh, and fetches them again whenever
 * the fragment resumes or becomes the visible page. Plan taps and refresh gestures go to
 * DepositPlanClickListener and DepositRefreshListener, which call back into ensureLoggedIn and
 * loadPlans. loadPlans posts a request, and PlanResponseCallback refills the shared plans list,
 * notifies planAdapter and clears the loading flag. onAttach must run before onCreateView, because
 * initViews casts mContext to an AppCompatActivity.
 */
package com.solravex.niubanjin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.deposit.PlanAdapter;
import com.solravex.niubanjin.deposit.PlanSelectListener;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;

import java.util.ArrayList;

public class DepositFragment extends StatFragment  {
    final static String LOG_TAG = DepositFragment.class.getName();
    Context mContext;

    private App app;
    private Toolbar toolbar;
    PlanAdapter planAdapter;
    RecyclerViewSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter is built once over this list, and PlanResponseCallback clears and refills it in
     * place instead of assigning a new one.
     */
    ArrayList<Plan> plans = new ArrayList<>();
    /**
     * Set by loadPlans and cleared by PlanResponseCallback, so resume, page-visible and
     * pull-to-refresh calls don't stack requests.
     */
    boolean loading = false;

    private RecyclerView mRecyclerView;

    private final PlanSelectListener clickListener = new DepositPlanClickListener(this);

    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new DepositRefreshListener(this);


    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    private void initViews(View view) {
                toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                // The built-in toolbar title is blanked, and the page title goes into the layout's
                // own title TextView below.
                toolbar.setTitle("");
                ((android.support.v7.app.AppCompatActivity) mContext).setSupportActionBar(toolbar);
                view.findViewById(R.id.left).setVisibility(View.GONE);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(getString(R.string.title_deposit));

                mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                planAdapter = new PlanAdapter(mContext, plans);
                mRecyclerView.setAdapter(planAdapter);
                planAdapter.setListener(clickListener);

                mSwipeRefreshLayout = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.refresh);
                mSwipeRefreshLayout.setColorSchemeResources(R.color.red);
                mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);

    }



    /**
     * When not logged in, starts RegisterActivity for a result with request code 11 and returns
     * false, so the caller skips its action.
     */
    final boolean ensureLoggedIn() {
        if (!ConfigStore.isLoggedIn()) {
            startActivityForResult(new Intent(mContext, RegisterActivity.class), 11);
            return false;
        } else {
            return true;
        }
    }



    /**
     * Returns at once while a request is outstanding; the form is empty, so the post carries no
     * parameters.
     */
    final void loadPlans() {
        if (loading)
            return;

        loading = true;

        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        ApiPaths.post(ApiPaths.depositListPath, formBuilder, new PlanResponseCallback(this), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        app = (App) mContext.getApplicationContext();
    }

    /**
     * getView() is null before onCreateView, so a page made visible before its view exists is
     * loaded by onResume instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reload once the page is shown and its view exists
        if (isVisibleToUser && getView() != null) {
            loadPlans();
        }
    }

    /**
     * Runs on every return to the fragment, so the list is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPlans();
    }
}
