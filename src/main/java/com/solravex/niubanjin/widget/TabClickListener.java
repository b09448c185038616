/*
 * Click listener for one tab of PagerSlidingTabStrip that moves the strip's ViewPager to the tab's
 * fixed position. The strip's viewPager must be set before any click arrives.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

/**
 * Moves the pager to the tapped tab.
 */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.viewPager.setCurrentItem(position);
    }
}
