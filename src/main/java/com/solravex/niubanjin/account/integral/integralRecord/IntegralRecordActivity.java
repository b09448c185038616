/*
 * Shows the points record screen as a ViewPager of three tabs, with a TitleIndicator above it.
 * initTabs fills the tab list and builds the pager adapter on that same list. It starts on the tab
 * given by the "tab" intent extra, or tab 0 without it. Page callbacks keep the indicator in step:
 * a selection updates its current tab, and scrolling moves its offset. selectedTab follows
 * currentTab only once scrolling stops. onDestroy empties the shared tab list before notifying the
 * adapter, then drops its view references.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;
import com.solravex.niubanjin.account.deposit.mydeposit.TitleIndicator;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener {
    protected ViewPager viewPager;

    protected TitleIndicator titleIndicator;

    /**
     * currentTab follows each page selection at once. selectedTab is -1 until initTabs runs, then
     * follows currentTab only when scrolling settles.
     */
    protected int currentTab = 0;
    protected int selectedTab = -1;

    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    protected IntegralRecordPagerAdapter pagerAdapter = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     //需要在init之前调用
        // initTabs looks up the pager and indicator with findViewById, so the layout must already
        // be set.
        initTabs();
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.page_viewer_margin_color);
    }

    @Override
    protected void onDestroy() {
        // The adapter holds this same list object, so clearing it first means notifyDataSetChanged
        // sees a count of 0.
        tabs.clear();
        tabs = null;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        titleIndicator = null;
        super.onDestroy();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(initViews());
        setTitle(getResources().getString(R.string.title_activity_score_list));
    }

    protected int initViews() {
        return R.layout.account_integral_record_main;
    }

    private final void initTabs() {
        currentTab = addTabs(tabs);
        Intent intent = getIntent();
        // A "tab" extra overrides the default from addTabs; for example, tab=2 opens the third
        // tab.
        if (intent != null)
            currentTab = intent.getIntExtra("tab", currentTab);

        Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentTab);
        pagerAdapter = new IntegralRecordPagerAdapter(this, this, getSupportFragmentManager(), tabs);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(0);
        titleIndicator = (TitleIndicator) findViewById(R.id.pagerindicator);
        titleIndicator.bindTabs(currentTab, tabs, viewPager);
        viewPager.setCurrentItem(currentTab);
        selectedTab = currentTab;
    }

    protected int addTabs(List<TabInfo> tabs) {
        // Pager positions follow the add order, so tab 1 shows IntegralRecordThirdFragment and tab
        // 2 shows IntegralRecordSecondFragment. The returned 0 is the default tab.
        tabs.add(new TabInfo(0, getString(R.string.score_list_tab_all), IntegralRecordFirstFragment.class));
        tabs.add(new TabInfo(1, getString(R.string.score_list_tab_in), IntegralRecordThirdFragment.class));
        tabs.add(new TabInfo(2, getString(R.string.score_list_tab_out), IntegralRecordSecondFragment.class));
        return 0;
    }

    @Override
    public void onPageSelected(int position) {
        titleIndicator.updateCurrentTab(position);
        currentTab = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // One page step is the pager width plus the page margin. For example, width 1080, margin
        // 20, page 1 and 300 px into the swipe give 1100 + 300 = 1400.
        titleIndicator.setScrollOffset((viewPager.getWidth() + viewPager.getPageMargin()) * position + positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE)
            selectedTab = currentTab;
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the superclass back handling.
        finish();
    }
}
