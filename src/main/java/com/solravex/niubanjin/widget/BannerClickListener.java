package com.solravex.niubanjin.widget;

import android.view.View;

/**
 * Reports a tap on banner page i to the pager's item click listener.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerViewPager pager;
    private final int position;

    BannerClickListener(BannerViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (pager.onItemClickListener != null) {
            pager.onItemClickListener.onPositionSelected(position);
        }
    }
}
