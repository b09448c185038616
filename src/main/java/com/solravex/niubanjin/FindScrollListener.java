/*
 * Turns the refresh layout's pull gesture on or off as the list scrolls, so a downward swipe
 * scrolls the list up rather than refreshing, unless the list is already at its top.
 */
package com.solravex.niubanjin;

import android.view.View;
import android.widget.AbsListView;

class FindScrollListener implements AbsListView.OnScrollListener {
    final FindFragment fragment;

    FindScrollListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstChild = absListView.getChildAt(firstVisibleItem);

        // Allow pull-to-refresh only while the list is scrolled to the very top
        if (firstVisibleItem != 0 || (firstChild != null && firstChild.getTop() != 0)) {
            fragment.refreshLayout.setEnabled(false);
        }else{
            fragment.refreshLayout.setEnabled(true);
        }
    }
}
