/*
 * Shows the user's deposit totals above a four-tab pager of deposit lists. onCreate runs initTabs,
 * which fills the three balance texts from ConfigStore, builds the TabInfo list, lets a "tab"
 * intent extra choose the opening page, and hands that same list to both the pager adapter and the
 * TitleIndicator. Swipes reach the indicator through the OnPageChangeListener callbacks below,
 * while taps on the indicator move the pager through the indicator's own setCurrentTab. Between
 * onResume and onPause a balance listener is registered with MainActivity, so a refresh there
 * re-reads the balances.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RefreshListener;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class AccountDepositActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener {
	protected ViewPager pager;
	protected TitleIndicator tabIndicator;
	private RelativeLayout incomeLayout;
	private RelativeLayout backLayout;
	private TextView totalText;
	private TextView incomeText;
	private TextView backText;
	/**
	 * Index of the page on screen: first the value loadTabs returns, then the "tab" intent extra,
	 * then each page passed to onPageSelected.
	 */
	protected int currentTab = 0;
	/**
	 * Holds -1 until initTabs copies currentTab into it.
	 */
	protected int lastSelectedTab = -1;
	/**
	 * The same list instance is passed to the pager adapter and the indicator, so it must be
	 * filled before either is built, and clearing it empties what both see.
	 */
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected AccountDepositPagerAdapter pagerAdapter = null;
	/**
	 * One instance for the activity's life, so the object added in onResume is the same one
	 * removed in onPause.
	 */
	private RefreshListener balanceListener = new AccountDepositBalanceListener(this);

	private void bindClickListeners() {
		incomeLayout.setOnClickListener(new IncomeClickListener(this));
		backLayout.setOnClickListener(new RansomRecordClickListener(this));
	}

	/**
	 * Every lookup here is findViewById, so this has to run after super.onCreate, once the content
	 * view exists.
	 */
	private final void initTabs() {
		incomeLayout = (RelativeLayout) findViewById(R.id.account_deposit_income_disable_relativeLayout);
		backLayout = (RelativeLayout) findViewById(R.id.account_deposit_back_disable_relativeLayout);
		showBalances();
		// loadTabs returns 0, so with no extra the first tab opens; an intent carrying tab=3 opens
		// the fourth tab, the finished-deposit list.
		currentTab = loadTabs(tabs);
		Intent intent = getIntent();
		if (intent != null)
			currentTab = intent.getIntExtra("tab", currentTab);
		Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentTab);
		// The adapter keeps a reference to tabs rather than a copy, so tabs must already be loaded
		// here.
		pagerAdapter = new AccountDepositPagerAdapter(this, this, getSupportFragmentManager(), tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		pager.setOffscreenPageLimit(0);
		tabIndicator = (TitleIndicator) findViewById(R.id.pagerindicator);
		// Runs after the pager has its adapter, because the indicator keeps this pager and its
		// setCurrentTab calls pager.setCurrentItem.
		tabIndicator.bindTabs(currentTab, tabs, pager);
		pager.setCurrentItem(currentTab);
		// lastSelectedTab only moves on again when scrolling settles in onPageScrollStateChanged(). During a swipe it
		// still holds the tab the swipe started from.
		lastSelectedTab = currentTab;
		pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
		pager.setPageMarginDrawable(R.color.page_viewer_margin_color);
		bindClickListeners();
	}

	/**
	 * Reads the three amounts from ConfigStore again on every call, so calling it again after the
	 * stored values change brings the screen up to date; AccountDepositBalanceListener does this
	 * on each refresh.
	 */
	final void showBalances() {
		totalText = (TextView) findViewById(R.id.account_deposit_total);
		incomeText = (TextView) findViewById(R.id.account_deposit_income);
		backText = (TextView) findViewById(R.id.account_deposit_back);
		totalText.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getDepositTotalAssets()));
		incomeText.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getDepositTotalProfit()));
		backText.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getDepositFrozenAssets()));
	}

	/**
	 * Clears the list first so a repeat call doesn't add the four tabs twice; each TabInfo
	 * position matches its index in the list, and the return value is the default tab index.
	 */
	protected int loadTabs(List<TabInfo> tabs) {
		tabs.clear();
		int extraFlag = 0;
		tabs.add(new TabInfo(0, getString(R.string.account_deposit_all), AllDepositFragment.class));
		tabs.add(new TabInfo(1, getString(R.string.account_deposit_collect), CollectedDepositFragment.class));
		tabs.add(new TabInfo(2, getString(R.string.account_deposit_interest), InterestDepositFragment.class));
		tabs.add(new TabInfo(3, getString(R.string.account_deposit_finish2), FinishedDepositFragment.class));
		return extraFlag;
	}

	/**
	 * 滑动到新页面的时候执行
	 * @param position 新页面的index
	 */
	@Override
	public void onPageSelected(int position) {
		// The indicator ignores a position that is already current, so a page change it started
		// itself through setCurrentTab doesn't run a second time.
		tabIndicator.updateCurrentTab(position);
		currentTab = position;
	}

	/**
	 * 滑动过程中 正在滑动的时候执行
	 * @param position 当前页面的 index
	 * @param positionOffset 页面移动的百分比
	 * @param positionOffsetPixels 页面偏移量
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Turns the page index and pixel offset into one offset across all pages: a 1080 px pager
		// with a 20 px margin, on page 1 and 540 px into the swipe, gives 1100 * 1 + 540 = 1640.
		tabIndicator.setScrollOffset((pager.getWidth() + pager.getPageMargin()) * position + positionOffsetPixels);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// The layout id comes from initViews, so a subclass can supply a different layout by
		// overriding it.
		setContentView(initViews());
		setTitle(getResources().getString(R.string.account2_save));
	}

	/**
	 * 滑动状态改变
	 * @param state SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING 其中一个
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the idle state counts, so the dragging and settling states leave lastSelectedTab
		// alone.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			lastSelectedTab = currentTab;
		}
	}

	protected int initViews() {
		return R.layout.account_deposit_main;
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly through finish().
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabs();
	}

	@Override
	protected void onDestroy() {
		// The adapter holds this same list, so clearing it before notifyDataSetChanged makes the
		// adapter report zero pages before the pager is detached.
		tabs.clear();
		tabs = null;
		pagerAdapter.notifyDataSetChanged();
		pagerAdapter = null;
		pager.setAdapter(null);
		pager = null;
		tabIndicator = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Removal mirrors the add in onResume; when MainActivity.getInstance() returns null,
		// nothing is removed.
		super.onPause();
		if (MainActivity.getInstance() != null)
			MainActivity.getInstance().removeListener(balanceListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MainActivity.getInstance() != null) {
			// Balance refreshes only reach this screen while it is resumed, and only if a
			// MainActivity instance exists at that moment.
			MainActivity.getInstance().addListener(balanceListener);
			MainActivity.getInstance().refreshNoticeIfLoggedIn();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Workaround for bug 19917
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}
}
