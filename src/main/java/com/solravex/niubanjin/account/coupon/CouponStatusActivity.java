/*
 * Screen listing the user's rate coupons in a two-column grid, under a header of rates and an
 * expiry date. onCreate finds the views, creates the adapter over a list the activity owns, then
 * triggers one refresh. Each refresh or pull posts a request, and its callback either fills the
 * list through showCoupons or shows an error view. The refresh listener, request callback and rule
 * click listener reach into the package-private views and adapter here, so those must be set
 * before any of them runs.
 */
package com.solravex.niubanjin.account.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CouponStatusBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CouponStatusActivity extends BaseActivity2 implements
        View.OnClickListener {

    SupportRecyclerView recyclerView;
    RecyclerViewSwipeRefreshLayout refreshLayout;
    TextView expirationText;
    /**
     * Created with the activity instance, so it exists before onCreate and serves both the startup
     * load and pull-to-refresh.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new CouponRefreshListener(this);
    private RelativeLayout ruleLayout;
    private RelativeLayout expirationDetailLayout;
    private TextView rateText;
    private TextView rateExtText;
    private TextView expirationDetailText;
    private TextView expiryDisableText;
    /**
     * Captured from the layout before any load, so that a non-empty result can restore it.
     */
    private CharSequence expiryDisableDefaultText;
    CouponAdapter adapter;
    /**
     * Handed to the adapter as its data list; showCoupons refills this same instance instead of
     * replacing it.
     */
    private List<CouponStatusBean> coupons = new ArrayList<CouponStatusBean>();

    final void showCoupons(String contents) {
        // contents is the JSON array text of the coupons, and Gson needs the token's generic type
        // to build CouponStatusBean items from it.
        List<CouponStatusBean> temp = new Gson().fromJson(contents, new CouponListTypeToken(CouponStatusActivity.this).getType());
        coupons.clear();
        // An empty result switches to the empty-list view; otherwise the empty view set by
        // loadCouponStatus stays.
        if (temp.size() == 0) {
            recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
        }
        coupons.addAll(temp);
        adapter.setCoupons(coupons);
        recyclerView.loadComplete();

        // An empty list swaps the header note to a fixed placeholder; otherwise the layout's
        // original text returns.
        if (coupons == null || coupons.size() <= 0) {
            expiryDisableText.setText("还未使用加息券");
        } else {
            expiryDisableText.setText(expiryDisableDefaultText);
        }
    }

    private void initViews() {
        // Runs the same path as a pull-to-refresh, including the network check.
        refreshListener.onRefresh();
    }

    private void initViews2() {
        // These lookups need the content view to be set already.
        refreshLayout = (RecyclerViewSwipeRefreshLayout) this
                .findViewById(R.id.account_status_main_refresh);
        recyclerView = (SupportRecyclerView) this
                .findViewById(R.id.account_status_main_recyclerview);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);

        initHeaderViews();
    }

    private void initHeaderViews() {
        expiryDisableText = (TextView) this
                .findViewById(R.id.market_expiry_date_diable);
        expiryDisableDefaultText = expiryDisableText.getText();
        ruleLayout = (RelativeLayout) this
                .findViewById(R.id.market_btn_rule_relativeLayout);
        expirationDetailLayout = (RelativeLayout) this
                .findViewById(R.id.market_expiration_detail_RelativeLayout);
        rateText = (TextView) this.findViewById(R.id.market_revenue_rate);
        rateExtText = (TextView) this
                .findViewById(R.id.market_revenue_rate_ext);
        expirationText = (TextView) this.findViewById(R.id.market_expiration);
        expirationDetailText = (TextView) this
                .findViewById(R.id.market_expiration_detail);
        expirationDetailText.setVisibility(View.INVISIBLE);

        // The header values come from ConfigStore, so stored figures show before the request
        // answers. The request callback may later overwrite the expiration text.
        rateText.setText(AppHelper.formatInteger(ConfigStore.getInstance(this)
                .getAnnualRate()));
        rateExtText.setText(AppHelper.formatInteger(ConfigStore.getInstance(
                this).getTicketRate()));

        // A stored "0" shows as blank, the same rule the request callback applies.
        if (ConfigStore.getInstance(this).getExpiryDate().equals("0")) {
            expirationText.setText("");
        } else {
            expirationText.setText(ConfigStore.getInstance(this)
                    .getExpiryDate());
        }

        ruleLayout.setOnClickListener(new CouponRuleClickListener(this));
    }

    private void initExtras() {
    }

    final void loadCouponStatus() {
        // No fields are added, so the post carries an empty form.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The loading view and the cleared items stay on screen until the callback swaps the empty
        // view or fills the list.
        recyclerView.setEmptyView(findViewById(R.id.recycle_loading));
        adapter.clearItems();

        refreshLayout.setRefreshing(true);
        ApiPaths.post(ApiPaths.couponRateDetailPath, builder,
                new CouponRequestCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_conpon_status);
        setTitle(this.getResources().getString(R.string.title_activity_coupons));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before the adapter is attached. The adapter must exist before
        // initViews triggers the first load, which clears it.
        initViews2();
        adapter = new CouponAdapter(this, coupons);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(adapter);
        initExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
