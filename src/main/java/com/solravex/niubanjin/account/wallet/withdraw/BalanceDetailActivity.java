/*
 * Shows the stored total balance above three swipeable record tabs, each backed by its own
 * fragment class. initViews builds the tab list and picks the start tab. It then wires the
 * ViewPager, its pager adapter and the TitleIndicator to the same tab list. Page callbacks keep
 * the indicator and currentTab in step with the pager, and onDestroy releases the tabs, adapter
 * and views.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;
import com.solravex.niubanjin.account.deposit.mydeposit.TitleIndicator;
import com.solravex.niubanjin.account.wallet.withdraw.fragment.RecordTypeOneFragment;
import com.solravex.niubanjin.account.wallet.withdraw.fragment.RecordTypeThreeFragment;
import com.solravex.niubanjin.account.wallet.withdraw.fragment.RecordTypeTwoFragment;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener{

	protected ViewPager pager;
	protected TitleIndicator indicator;
	private TextView totalText;

	protected int currentTab = 0;
	/**
	 * This is -1 until initViews runs. After that it holds the tab the pager last settled on,
	 * copied from currentTab when scrolling goes idle.
	 */
	protected int lastTab = -1;

	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected BalanceDetailPagerAdapter pagerAdapter = null;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_balance_detail);
		setTitle(getResources().getString(R.string.title_balance_detail));
	}

	private final void initViews() {
		showTotalBalance();
		currentTab = addTabs(tabs);
		Intent intent = this.getIntent();
		// The default from addTabs is 0, and a "tab" extra overrides it, so an extra of 2 opens
		// the third tab.
		if (null != intent) {
			currentTab = intent.getIntExtra("tab",
					currentTab);
		}
		Log.d("BalanceDetailActivity", "mTabs.size() == " + tabs.size()
				+ ", cur: " + currentTab);

		pagerAdapter = new BalanceDetailPagerAdapter(this, this,
				getSupportFragmentManager(), tabs);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		pager.setOffscreenPageLimit(0);

		indicator = (TitleIndicator) findViewById(R.id.pagerindicator);
		indicator.bindTabs(currentTab, tabs, pager);
		pager.setCurrentItem(currentTab);
		lastTab = currentTab;
	}

	/**
	 * Expects ConfigStore to hold the total as a numeric string. Double.parseDouble throws for
	 * anything else, which would abort onCreate.
	 */
	private void showTotalBalance() {
		ConfigStore config = ConfigStore.getInstance(this);
		double totalBalance = Double.parseDouble(config
				.getBalanceTotalAssets());

		totalText = (TextView) findViewById(R.id.balance_detail_total);
		totalText.setText(MoneyFormat
				.formatAmount(AppHelper.formatDouble(totalBalance)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// pager is only assigned inside initViews, so the margin calls must come after this call.
		initViews();

		// set the margin between pages and its drawable
		pager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.page_margin_width));
		pager.setPageMarginDrawable(R.color.page_viewer_margin_color);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Adds the tabs in display order and returns the index of the default tab.
	 */
	protected int addTabs(List<TabInfo> tabs) {
		tabs.add(new TabInfo(0, getString(R.string.balance_detail_tab_in),
				RecordTypeOneFragment.class));
		tabs.add(new TabInfo(1, getString(R.string.balance_detail_tab_out),
				RecordTypeTwoFragment.class));
		tabs.add(new TabInfo(2, getString(R.string.balance_detail_tab_other),
				RecordTypeThreeFragment.class));
		return 0;
	}


	// /////////////////////////////////////////////////////////////
	// ViewPager.OnPageChangeListener interface

	@Override
	public void onPageSelected(int position) {
		indicator.updateCurrentTab(position);
		currentTab = position;
	}

	/**
	 * Gives the indicator an absolute scroll position in which each full page counts as its width
	 * plus the margin. With a 1080px pager, a 16px margin, position 1 and 540px into the next
	 * page, the offset is (1080+16)*1+540 = 1636.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// position: index of the first page currently displayed
		// positionOffset: value [0, 1) indicating the offset from the page at
		// position
		indicator.setScrollOffset((pager.getWidth() + pager.getPageMargin())
				* position
				+ positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// When the page is not scrolling
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			lastTab = currentTab;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The adapter is notified after the tab list is emptied and before the pager drops it.
		tabs.clear();
		tabs = null;

		pagerAdapter.notifyDataSetChanged();
		pagerAdapter = null;

		pager.setAdapter(null);
		pager = null;

		indicator = null;
		super.onDestroy();
	}


}
