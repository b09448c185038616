/*
 * Screen with four swipeable tabs of wallet records, named by the deposit, roll-out, get and other
 * strings, each a fragment class handed to WalletDetailPagerAdapter. onCreate reads an optional
 * WalletProductBean extra and calls initPager. initPager fills the header totals from that
 * product, or hides the header when there is none, builds the tabs, and then wires the pager and
 * TitleIndicator to start on the "tab" extra. The page-change callbacks keep currentTab,
 * selectedTab and the indicator in step with the pager. onDestroy clears the tabs and releases the
 * adapter.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;
import com.solravex.niubanjin.account.deposit.mydeposit.TitleIndicator;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.bean.WalletProductBean;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener
{
    protected TitleIndicator indicator;
    
    /**
     * Index of the page now shown; onPageSelected updates it while a swipe is still running.
     */
    protected int currentTab = 0;
    
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    
    protected WalletDetailPagerAdapter pagerAdapter = null;
    
    protected ViewPager pager;
    
    /**
     * Set to currentTab only once the pager settles, so during a swipe it still holds the page the
     * swipe began on.
     */
    protected int selectedTab = -1;
    
    private final void initPager()
    {
        bindTotals();
        // addTabs fills tabs and returns the default index, 0, which the "tab" extra can override.
        // For example, tab=2 opens the third tab, AssetDetailFragment.
        currentTab = addTabs(tabs);
        Intent in = getIntent();
        if (in != null)
        {
            currentTab = in.getIntExtra("tab", currentTab);
        }
        pagerAdapter = new WalletDetailPagerAdapter(this, this, getSupportFragmentManager(), tabs);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // created.
        pager.setOffscreenPageLimit(0);
        indicator = (TitleIndicator)findViewById(R.id.pagerindicator);
        indicator.bindTabs(currentTab, tabs, pager);
        pager.setCurrentItem(currentTab);
        selectedTab = currentTab;
    }
    
    private TextView totalView, incomeView, otherIncomeView;
    
    private WalletProductBean product;
    
    /**
     * The three total views are looked up only when a product was passed. Without one they stay
     * null and the whole header is hidden.
     */
    private void bindTotals()
    {
        if (product != null)
        {
            ((TextView)findViewById(R.id.account_wallet_detail_total_disable)).setText("投资金额(元)");
            totalView = (TextView)findViewById(R.id.account_wallet_detail_total);
            incomeView = (TextView)findViewById(R.id.account_wallet_detail_income);
            otherIncomeView = (TextView)findViewById(R.id.account_wallet_detail_income_other);
            totalView.setText(MoneyFormat.formatAmount(product.getWalletAmount()));
            incomeView.setText(MoneyFormat.formatAmount(product.getTotalProfit()));
            otherIncomeView.setText(MoneyFormat.formatAmount(product.getFrozenAmount()));
        }
        else
        {
            findViewById(R.id.account_wallet_detail_header).setVisibility(View.GONE);
        }
    }
    
    /**
     * k numbers the tabs 0 to 3 in the order they are added, which is also each tab's pager
     * position. The return value is the tab shown when no "tab" extra is given.
     */
    protected int addTabs(List<TabInfo> tabs)
    {
        int k = 0;
        tabs.add(new TabInfo(k++,
            getString(R.string.account_wallet_detail_deposit),
            DepositFragment.class));
        tabs.add(new TabInfo(k++,
            getString(R.string.account_wallet_detail_roll_out),
            RansomDetailFragment.class));
        tabs.add(new TabInfo(k++,
            getString(R.string.account_wallet_detail_get),
            AssetDetailFragment.class));
        tabs.add(new TabInfo(k++,
            getString(R.string.account_wallet_detail_other),
            WithdrawDetailFragment.class));
        return 0;
    }
    
    @Override
    public void onPageSelected(int position)
    {
        indicator.updateCurrentTab(position);
        currentTab = position;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels)
    {
        // Turns a page index plus drag into a pixel offset. For example, width 1080, margin 20,
        // position 1 and a 300 px drag give 1100 + 300 = 1400.
        indicator
            .setScrollOffset((pager.getWidth() + pager.getPageMargin()) * position + positionOffsetPixels);
    }
    
    @Override
    protected void initContent(Bundle savedInstanceState)
    {
        setContentView(initViews());
        setTitle("投资详情");
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        // 0: the pager has settled
        if (state == 0)
        {
            selectedTab = currentTab;
        }
    }
    
    protected int initViews()
    {
        return R.layout.account_wallet_detail_main;
    }
    
    @Override
    public void onBackPressed()
    {
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // product must be read before initPager, because bindTotals uses it to decide whether the
        // header is shown.
        product =
            (WalletProductBean)(getIntent().getSerializableExtra("WalletProductBean"));
        initPager();
        // pager is non-null only after initPager, so the margin settings have to follow it.
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        pager.setPageMarginDrawable(R.color.page_viewer_margin_color);
    }
    
    @Override
    protected void onDestroy()
    {
        // Every field here is nulled after use, so nothing may touch tabs, the adapter, the pager
        // or the indicator once onDestroy has run.
        tabs.clear();
        tabs = null;
        pagerAdapter.release();
        pagerAdapter = null;
        pager.setAdapter(null);
        pager = null;
        indicator = null;
        super.onDestroy();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Puts one entry into outState before super saves the rest, so the saved Bundle always
        // holds at least one key.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
