/*
 * Lists coupon products in a two-column grid next to the user's today and total points. The mode
 * extra picks one of two setups: 1 shows the sign-in views, and 2 hides them for an exchange
 * screen. initContent binds views, builds the adapter over the shared products list and starts a
 * refresh through the same listener that pull-to-refresh uses. handleProductList parses product
 * JSON, refills the list and may show a guide dialog. Each resume reloads both point values from
 * the app's configStore.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RewardType;
import com.solravex.niubanjin.bean.CouponProductBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SignDialog;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity2 {
    static final String className = SignActivity.class.getName();

    /**
     * Stays 0 until initContent reads the mode extra; only 1 and 2 change the layout.
     */
    private int mode = 0;

    RecyclerViewSwipeRefreshLayout refreshLayout;
    private RelativeLayout signLayout;
    private ImageView bannerImage;
    TextView todayScoreText;
    TextView totalScoreText;
    private TextView signedText;
    private RelativeLayout signScoreLayout;

    SupportRecyclerView recyclerView;
    AccountGridAdapter adapter;


    App app;

    /**
     * A single list instance shared with AccountGridAdapter. handleProductList clears and refills
     * it instead of replacing it, so this field and the adapter keep holding the same object.
     */
    List<CouponProductBean> products = new ArrayList<>();

    int todayScore = 0;
    int totalScore = 0;

    private boolean hasLoaded = false;

    /**
     * One listener instance shared by the banner image and the sign score layout.
     */
    private View.OnClickListener clickListener = new SignClickListener(this);

    /**
     * Used both by the swipe gesture and by refreshData for the first load.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SignRefreshListener(this);


    /**
     * Gson builds the list using the type from CouponListTypeToken. An empty result installs the
     * empty view before the adapter is updated.
     */
    final void handleProductList(String json) {
        CouponListTypeToken token = new CouponListTypeToken(this);
        Gson gson = new Gson();
        List<CouponProductBean> list = gson.fromJson(json, token.getType());
        products.clear();

        if (list.size() == 0) {
            recyclerView.setEmptyView(findViewById(R.id.recycle_empty));
        }
        products.addAll(list);
        adapter.setData(products);
        // Ends the list's loading state whether or not any product came back.
        recyclerView.refreshComplete();

        // The score_1 guide dialog is only considered when at least one product is shown.
        if (products.size() > 0) {
            loadScoreTask();
        }

    }

    // 签到成功出界面
    final void showRegisterSuccess(String score) {
        registerSuccessDialog = new SignDialog(SignActivity.this);
        registerSuccessDialog.setCanceledOnTouchOutside(true);
        DialogUtil.showDialog(registerSuccessDialog, this);

        // The span colours the score where it replaces the first {20} in the text.
        String template = getString(R.string.register_success2);
        // The index is taken from the template before the replace. The text before the first {20}
        // does not change, so start still points at the score. For example, "Got {20} pts" gives
        // start 4, and a score of "15" then gets a span from 4 to 6. Without {20}, no span is set.
        int start = template.indexOf("{20}");
        String result = template.replace("{20}", score);
        SpannableStringBuilder style = new SpannableStringBuilder(result);
        if (start >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5353")), start, start + score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        registerSuccessDialog.content.setText(style);

    }

    private SignDialog registerSuccessDialog;

    private void refreshData() {
        // Posts ShowRefreshRunnable to the layout's message queue, then calls the listener
        // directly, so the first load takes the same path as a pull.
        refreshLayout.post(new ShowRefreshRunnable(this));
        refreshListener.onRefresh();
    }


    private void loadScoreTask() {
        GuideDialogFragment dialog = GuideDialogFragment.newInstance();
        dialog.setListener(new SignDialogCallback(this));
        dialog.showIfNeeded(this, RewardType.score_1);
    }

    /**
     * Reads both scores from app.configStore on every resume. Only mode 1 also asks the server for
     * sign status.
     */
    private void refreshScoreView() {
        todayScore = app.configStore.getTodayScore();
        totalScore = app.configStore.getTotalScore();
        todayScoreText.setText(getString(R.string.sign_text_score_today, todayScore));
        totalScoreText.setText(totalScore + "");
        if (mode == 1) {
            fetchSignStatus();
        }
    }

    private void fetchSignStatus() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Sends an empty form; SignScoreCallback handles the reply.
        ApiPaths.post(ApiPaths.userSignPath, builder, new SignScoreCallback(this));
    }

    final void fetchProductList() {

        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Asks for offset 1 only. Load-more is turned off in initContent, so no later page is
        // requested from here.
        builder.add("offSet", "1");

        ApiPaths.post(ApiPaths.couponProductListPath, builder, new SignListCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_integral_main);

        bannerImage = (ImageView) findViewById(R.id.account_wallet_banner);
        bannerImage.setOnClickListener(clickListener);
        signLayout = (RelativeLayout) findViewById(R.id.account_integral_sign_relativeLayout);
        refreshLayout = (RecyclerViewSwipeRefreshLayout) findViewById(R.id.account_integral_main_refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);
        app = (App) getApplication();

        todayScoreText = (TextView) findViewById(R.id.sign_today_score);
        totalScoreText = (TextView) findViewById(R.id.sign_total_score);
        signedText = (TextView) findViewById(R.id.sign_has_signed);

        // Without a mode extra, the screen closes before the list and adapter are set up.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("mode")) {
            finish();
            return;
        }

        // Any value other than 1 or 2 keeps the layout's default title and view visibility.
        mode = getIntent().getExtras().getInt("mode");
        if (mode == 1) {
            setTitle(getString(R.string.account2_integral));
            signedText.setVisibility(View.VISIBLE);
            todayScoreText.setVisibility(View.VISIBLE);


        } else if (mode == 2) {
            setTitle(getString(R.string.market_btn_exchange));
            signedText.setVisibility(View.GONE);
            todayScoreText.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
        }
        setRightButtonText(getString(R.string.sign_text_rule));
        signScoreLayout = (RelativeLayout) findViewById(R.id.sign_btn_score);
        signScoreLayout.setOnClickListener(clickListener);
        recyclerView = (SupportRecyclerView) findViewById(R.id.account_integral_main_recyclerview);
        // The grid has two columns, load-more is off, and item_footer is used as the footer
        // layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setFooterResource(R.layout.item_footer);


        // The adapter gets the products list that handleProductList later refills.
        adapter = new AccountGridAdapter(this, products);
        adapter.setOnItemClickListener(new SignItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // The first load runs last, once refreshLayout, recyclerView and adapter all exist.
        refreshData();
    }

    @Override
    protected void onRightClick() {
        // Opens the sign rules page in MoreWebViewActivity, titled with the same string as the
        // right button.
        Intent intent = new Intent(this, MoreWebViewActivity.class);
        intent.putExtra("title", getString(R.string.sign_text_rule));
        ConfigStore.getInstance(this);
        intent.putExtra("url", "http://m.signapp.example/v2.5_sign_in_rules.app.html");
        startActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scores are reread here rather than in initContent, so a return from another screen shows
        // current values.
        refreshScoreView();
    }

}
