/*
 * Builds one equal-width TextView per page of a ViewPager inside a horizontally scrolling row, and
 * keeps the selected page's title in a highlight colour and the others in grey. setViewPager needs
 * a pager that already has its adapter. It rebuilds the tabs, wires each tab's click to
 * setCurrentItem, and registers a page listener that recolours the tabs on every selection. Each
 * call to setViewPager adds one more page listener to the pager.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs, one per page title of a ViewPager: a tap selects the page, and the selected
 * page's title is highlighted.
 */
public class PagerSlidingTitleStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public PagerSlidingTitleStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the scroll view's width, so the weighted tabs
        // share the full width whenever they fit.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so that each anonymous click listener keeps its own index
            // rather than the loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row; e.g. three pages in
            // a 300px strip get 100px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Colours the tabs once straight away, because no page-selected event fires for the page
        // that is already current.
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(
                    i == viewPager.getCurrentItem() ? 0xFFE5412D : 0xFF666666);
        }
    }
}
