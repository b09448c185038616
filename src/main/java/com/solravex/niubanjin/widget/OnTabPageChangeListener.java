/*
 * Listens to a ViewPager on behalf of a PagerSlidingTabStrip: when a page is selected, it stores
 * the position in the strip's currentPosition and restyles the tabs. Scroll offsets and
 * scroll-state changes are ignored.
 */
package com.solravex.niubanjin.widget;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the page the pager settles on.
 */
class OnTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    OnTabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        strip.currentPosition = position;
        strip.updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
