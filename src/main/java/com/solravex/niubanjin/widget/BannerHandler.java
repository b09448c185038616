package com.solravex.niubanjin.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Auto-play step of BannerViewPager: message 1 moves to the next page, wrapping to the first.
 */
class BannerHandler extends Handler {
    final BannerViewPager pager;

    BannerHandler(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            pager.setCurrentItem((pager.currentIndex + 1) % pager.getAdapter().getCount());
        }
    }
}
