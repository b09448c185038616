/*
 * Lets a nested scrolling child such as a RecyclerView drive the SwipeRefreshLayout pull gesture,
 * except while a refresh is already in progress.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewSwipeRefreshLayout extends SwipeRefreshLayout {
    public RecyclerViewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false means none of the child's later nested scroll events for that gesture are
     * sent to this layout.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Refuses nested scrolling while refreshing; otherwise the default handling decides.
        return !isRefreshing() && super.onStartNestedScroll(child, target,
                nestedScrollAxes);
    }
}
