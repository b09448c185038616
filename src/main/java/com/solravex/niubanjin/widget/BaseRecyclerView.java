/*
 * Every scroll step runs checkLoadMore, which sets loading and posts onLoadMore once the last
 * adapter position is visible. loading stays true until loadMoreComplete, or any of its five
 * aliases, clears it and notifies the adapter. The footer is never an adapter item.
 * FooterDecoration reserves space below the last item and draws the detached footer view there, so
 * adapter counts and positions are unchanged.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * RecyclerView with load-more: while enabled, a footer view (setFooterResource) is drawn below the
 * last item, and once the last item shows the OnLoadMoreListener is asked for the next page, one
 * request at a time until a *Complete call.
 */
public class BaseRecyclerView extends RecyclerView {
    /**
     * While false, no footer is drawn and no load is requested.
     */
    private boolean loadMoreEnable;
    /**
     * True from a posted request until loadMoreComplete, so continued scrolling cannot request the
     * same page twice.
     */
    private boolean loading;
    /**
     * Inflated against this view for layout params but never attached; it is only measured, laid
     * out and drawn by hand.
     */
    private View footerView;
    private OnLoadMoreListener onLoadMoreListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new FooterDecoration());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called for every scroll step, so the loading flag is what limits this to one
                // request at a time.
                checkLoadMore();
            }
        });
    }

    private boolean footerShown() {
        return loadMoreEnable && footerView != null && getAdapter() != null
                && getAdapter().getItemCount() > 0;
    }

    private void checkLoadMore() {
        // Only a LinearLayoutManager, including GridLayoutManager, can report the last visible
        // position. Under other managers nothing is requested.
        if (!loadMoreEnable || loading || onLoadMoreListener == null || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        // Example: with 20 items, a request starts once position 19 is even partly visible. An
        // empty adapter never requests.
        if (count > 0 && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            // Set before posting, so scroll events that arrive before the runnable runs return
            // early.
            loading = true;
            // Posted, so the listener runs after this scroll callback returns instead of inside
            // it.
            post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Decoration offsets are cached, so they are invalidated to add or remove the footer
        // space.
        invalidateItemDecorations();
    }

    public void setFooterResource(int layoutRes) {
        // A new resource replaces the footer view; the previous view is dropped.
        footerView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        invalidateItemDecorations();
    }

    public void setOnLoadDataListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ends a refresh or a page load and redraws the list. */
    public void refreshComplete() {
        loadMoreComplete();
    }

    /**
     * Another name for loadMoreComplete, like refreshComplete and the three below.
     */
    public void loadComplete() {
        loadMoreComplete();
    }

    public void loadFinished() {
        loadMoreComplete();
    }

    public void notifyLoadFinished() {
        loadMoreComplete();
    }

    public void refresh() {
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        loading = false;
        // Notifying the adapter rebinds the items and reruns the decorations, so the footer moves
        // when the last item changes.
        notifyDataSetChanged();
    }

    /**
     * Does nothing until an adapter is set.
     */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Leaves room under the last item and draws the footer view there. */
    private class FooterDecoration extends ItemDecoration {
        /**
         * Only the child at the last adapter position gets a bottom offset of the footer's height.
         * Every other child gets zero, which clears space left from an item that used to be last.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (footerShown() && parent.getChildAdapterPosition(view) == getAdapter().getItemCount() - 1) {
                measureFooter(parent);
                outRect.set(0, 0, 0, footerView.getMeasuredHeight());
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (!footerShown()) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Every attached child is checked because the last item can be anywhere on screen.
                // If it is not attached, nothing is drawn.
                if (parent.getChildAdapterPosition(child) == getAdapter().getItemCount() - 1) {
                    measureFooter(parent);
                    c.save();
                    // Moves the origin to the last item's bottom edge at the left padding, into
                    // the space reserved by getItemOffsets.
                    c.translate(parent.getPaddingLeft(), child.getBottom());
                    footerView.draw(c);
                    c.restore();
                }
            }
        }

        private void measureFooter(RecyclerView parent) {
            // Width is the list width minus horizontal padding, clamped to 0 while the list has no
            // width yet. The height is unspecified, so the footer takes its natural height.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            footerView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Laid out at the origin because drawing is placed by translating the canvas; layout
            // lets the footer position its children.
            footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
        }
    }
}
