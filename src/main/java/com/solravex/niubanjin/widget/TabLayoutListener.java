package com.solravex.niubanjin.widget;

import android.view.ViewTreeObserver;

/**
 * Once the strip is laid out, highlights the pager's current page and removes itself.
 */
class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    TabLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        strip.currentPosition = strip.viewPager.getCurrentItem();
        strip.updateTabStyles();
    }
}
