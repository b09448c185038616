package com.solravex.niubanjin.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one tab of PagerSlidingTabStrip, kept as the tab view's tag.
 */
class TabViewHolder {
    final PagerSlidingTabStrip strip;
    int position;
    TextView titleView;
    ImageView iconView;

    TabViewHolder(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }
}
