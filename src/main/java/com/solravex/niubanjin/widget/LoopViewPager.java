package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Ticker pager over an adapter that repeats its items: starts in the middle of the adapter's range
 * so it can be swiped both ways, and advances one page every few seconds while not paused.
 */
public class LoopViewPager extends ViewPager {
    private static final int INTERVAL = 3000;
    private boolean scrolling;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (scrolling && getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(adapter.getCount() / 2, false);
            resumeScroll();
        }
    }

    public void pauseScroll() {
        scrolling = false;
        removeCallbacks(advance);
    }

    public void resumeScroll() {
        removeCallbacks(advance);
        scrolling = true;
        postDelayed(advance, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
