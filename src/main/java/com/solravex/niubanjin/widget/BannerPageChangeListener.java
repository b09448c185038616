/*
 * Keeps a banner pager's indicator and auto-play in step with paging. Each selected page becomes
 * the banner's current index, and only that indicator child gets the selected background.
 * Auto-play stops when a scroll starts settling and restarts at idle. At idle, the second pager
 * jumps between its first and last pages when the dragging flag allows it.
 */
package com.solravex.niubanjin.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerViewPager banner;
    /**
     * Cleared when a drag starts and set when the pager starts settling. The idle wrap below runs
     * only while it is false.
     */
    boolean dragging;
    private BannerViewPager pager;

    public BannerPageChangeListener(BannerViewPager banner, BannerViewPager pager) {
        this.banner = banner;
        dragging = false;
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int arg0) {
        banner.currentIndex = arg0;

        if (null != banner.indicatorLayout) {
            // Needs at least one indicator child per adapter page, since getChildAt returns null
            // past the end.
            for (int i = 0; i < banner.getAdapter().getCount(); i++) {
                View temp = banner.indicatorLayout.getChildAt(i);
                temp.setBackgroundResource(
                        banner.indicatorNormalRes);

                if (i == banner.currentIndex) {
                    banner.indicatorLayout.getChildAt(banner.currentIndex).setBackgroundResource(
                            banner.indicatorSelectedRes);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        switch (arg0) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                dragging = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                dragging = true;
                if (banner.autoPlay) {
                    banner.stopAutoPlay();
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // With 5 pages and the flag false, idle on index 4 jumps to 0, and idle on index 0
                // jumps to 4.
                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1
                        && !dragging) {
                    pager.setCurrentItem(0);
                } else if (pager.getCurrentItem() == 0 && !dragging) {
                    pager.setCurrentItem(
                            pager.getAdapter().getCount() - 1);
                }
                if (banner.autoPlay) {
                    banner.startAutoPlay();
                }
                break;
        }

    }
}
