/*
 * Shows the user's coupons in a pager of three list pages under a header with two rates and an
 * expiry text. onCreate builds the pager from addTabs, fills the header from values kept in
 * ConfigStore, and then installs a CouponMessageHandler as App.handler, so JSON sent there later
 * reaches showCouponInfo, which redraws the header and saves the values back. currentTab follows
 * the selected page and pendingTab copies it once scrolling settles.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;
import com.solravex.niubanjin.account.deposit.mydeposit.TitleIndicator;
import com.solravex.niubanjin.account.integral.SignActivity;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCouponActivity extends BaseActivity2 implements
		ViewPager.OnPageChangeListener {

	private RelativeLayout ruleLayout;
	private RelativeLayout expirationDetailLayout;
	private TextView revenueRateText;
	private TextView ticketRateText;
	private TextView expirationText;
	protected TitleIndicator indicator;
	protected ViewPager viewPager;
	protected int currentTab = 0;
	protected int pendingTab = -1;
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected CouponPagerAdapter pagerAdapter = null;

	// 页面标题
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(initViews());
		setRightButtonText(getString(R.string.market_btn_exchange));
		setTitle(getResources().getString(R.string.account2_market));
	}

	/**
	 * Expects string fields annualRate, ticketRate and expiredDate; an expiredDate of "0" shows
	 * blank but is still stored as "0". If any key is missing, JSONException stops the method at
	 * that key, so views set before it keep their new text and nothing reaches ConfigStore.
	 */
	final void showCouponInfo(String msg) {
		try {
			JSONObject couponItem = new JSONObject(msg);
			revenueRateText.setText(couponItem.getString("annualRate"));
			ticketRateText.setText(couponItem.getString("ticketRate"));
			if (couponItem.getString("expiredDate").equals("0")) {
				expirationText.setText("");
			} else {
				expirationText.setText(couponItem.getString("expiredDate"));
			}
			// Rates are stored as floats parsed from the strings, e.g. "8.5" becomes 8.5f.
			ConfigStore.getInstance(AccountCouponActivity.this).setAnnualRate(
					Float.valueOf(couponItem.getString("annualRate")));
			ConfigStore.getInstance(AccountCouponActivity.this).setTicketRate(
					Float.valueOf(couponItem.getString("ticketRate")));
			ConfigStore.getInstance(AccountCouponActivity.this).setExpiryDate(
					couponItem.getString("expiredDate"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 返回事件
	@Override
	public void onBackPressed() {
		finish();
	}

	// 兑换点击事件
	@Override
	protected void onRightClick() {
		super.onRightClick();
		Intent mIntent = new Intent(AccountCouponActivity.this,
				SignActivity.class);
		mIntent.putExtra("mode", 2);
		startActivity(mIntent);
	}

	/**
	 * Clears the list first so repeated calls don't duplicate pages; the returned index is the
	 * page to open by default.
	 */
	protected int addTabs(List<TabInfo> tabList) {
		tabList.clear();
		tabList.add(new TabInfo(0, getString(R.string.market_title_1),
				UnusedCouponListFragment.class));
		tabList.add(new TabInfo(1, getString(R.string.market_title_2),
				UsedCouponListFragment.class));
		tabList.add(new TabInfo(2, getString(R.string.market_title_3),
				ExpiredCouponListFragment.class));

		return 0;
	}

	private void initBlank() {
	}

	/**
	 * Returns a layout id, not views; initContent passes it to setContentView.
	 */
	protected int initViews() {
		return R.layout.account_conpon_main;
	}

	private void initViews3() {
		ruleLayout = (RelativeLayout) findViewById(R.id.market_btn_rule_relativeLayout);
		expirationDetailLayout = (RelativeLayout) findViewById(R.id.market_expiration_detail_RelativeLayout);
		revenueRateText = (TextView) findViewById(R.id.market_revenue_rate);
		ticketRateText = (TextView) findViewById(R.id.market_revenue_rate_ext);
		expirationText = (TextView) findViewById(R.id.market_expiration);
		revenueRateText.setText(AppHelper.formatInteger(ConfigStore
				.getInstance(AccountCouponActivity.this).getAnnualRate()));
		ticketRateText.setText(AppHelper.formatInteger(ConfigStore
				.getInstance(AccountCouponActivity.this).getTicketRate()));
		// As in showCouponInfo, a stored expiry of "0" shows blank.
		if (ConfigStore.getInstance(AccountCouponActivity.this).getExpiryDate()
				.equals("0")) {
			expirationText.setText("");
		} else {
			expirationText.setText(ConfigStore.getInstance(
					AccountCouponActivity.this).getExpiryDate());
		}

		ruleLayout.setOnClickListener(new RuleClickListener(this));
		expirationDetailLayout.setOnClickListener(new StatusClickListener(this));
	}

	private final void initPager() {
		this.currentTab = this.addTabs(this.tabs);

		Intent intent = getIntent();
		if (intent != null) {
			// A caller may pick the starting page with the int extra "tab"; otherwise the default
			// from addTabs stays.
			currentTab = intent.getIntExtra("tab", currentTab);
		}

		Log.d("DxFragmentActivity", "mTabs.size() == " + this.tabs.size()
				+ ", cur: " + this.currentTab);

		viewPager = (ViewPager) this.findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(this);

		viewPager.setOffscreenPageLimit(0);

		indicator = (TitleIndicator) this.findViewById(R.id.pagerindicator);
		indicator.bindTabs(this.currentTab, this.tabs, viewPager);
		viewPager.setCurrentItem(this.currentTab);
		this.pendingTab = this.currentTab;
		// The adapter holds this same tabs list, so changing tabs changes its pages.
		pagerAdapter = new CouponPagerAdapter(AccountCouponActivity.this, this,
				getSupportFragmentManager(), this.tabs);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(this.getResources().getDimensionPixelSize(
				R.dimen.page_margin_width));
		viewPager.setPageMarginDrawable(R.color.page_viewer_margin_color);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These look up views by id, so the layout must already be set when super.onCreate
		// returns; the handler comes last, once the header views exist for showCouponInfo.
		initPager();
		initBlank();
		initViews3();

		App.handler = new CouponMessageHandler(AccountCouponActivity.this);

	}

	@Override
	protected void onDestroy() {
		// The adapter shares this list, so clearing it leaves zero pages when the adapter is
		// notified, before it is detached.
		tabs.clear();
		tabs = null;

		pagerAdapter.notifyDataSetChanged();
		pagerAdapter = null;

		viewPager.setAdapter(null);
		viewPager = null;
		indicator = null;

		super.onDestroy();
	}

	@Override
	public void onPageSelected(int position) {
		this.indicator.setCurrentTab(position);
		this.currentTab = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Total scroll distance is the page index times page width plus margin, plus the pixel
		// offset; e.g. width 1080, margin 20, position 1, offset 300 gives 1100 + 300 = 1400.
		this.indicator.setScrollOffset((this.viewPager.getWidth() + this.viewPager
				.getPageMargin())
				* position + positionOffsetPixels);

	}

	@Override
	public void onPageScrollStateChanged(int position) {
		// 0 is the idle scroll state, so pendingTab only updates once a swipe has settled.
		if (position == 0) {
			this.pendingTab = this.currentTab;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// A fixed entry keeps the saved bundle from being empty.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");

		super.onSaveInstanceState(outState);
	}
}
