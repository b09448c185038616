/*
 * Scroll view whose single content child can be pulled past the top or bottom and springs back.
 * onFinishInflate keeps the first child, and onTouchEvent routes every event through handleTouch.
 * handleTouch scrolls normally in the middle. At either edge it moves the child's layout by half
 * of each finger movement and records where the child started. On release or cancel, resetPosition
 * animates the child back to that recorded top over 200 ms.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {
    /**
     * 第一个子View
     */
    View contentView;
    /**
     * Last finger Y; 0 means no earlier sample in this gesture, so the first move uses a delta of
     * 0.
     */
    private float lastY;
    /**
     * 初始状态之下的区域
     */
    Rect originalRect = new Rect();
    boolean elasticEnabled = true;


    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void resetPosition() {
        // Animates from the current spot by the gap between the recorded top and the current top,
        // ending where the child was laid out before stretching.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, originalRect.top - contentView.getTop());
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new ScrollAnimationListener(this));
        contentView.startAnimation(translateAnimation);
    }

    /*
     * 判断是否需要动画 (是否移动)
     */
    private boolean isMoved() {
        return !originalRect.isEmpty();
    }

    private boolean isAtEdge() {
        int scrollY = this.getScrollY();
        // Largest scroll offset; a scroll position of 0 or of this value counts as an edge.
        int maxScrollY = contentView.getMeasuredHeight() - this.getHeight();

        return scrollY == 0 || scrollY == maxScrollY;
    }

    @Override
    protected void onFinishInflate() {
        if (this.getChildCount() > 0) {
            contentView = this.getChildAt(0);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.requestFocus();
        }

        super.onFinishInflate();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    private void handleTouch(MotionEvent event) {
        if (elasticEnabled == false) {
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = event.getY();

                // Every action still reaches ScrollView except moves made while stretching, so
                // normal flinging and scrolling keep working.
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.lastY = 0;

                if (isMoved()) {
                    resetPosition();
                }

                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final float preY = this.lastY == 0 ? event.getY() : this.lastY;
                float nowY = event.getY();
                // Positive when the finger moves up. Halving it damps the pull: a 40 px drag
                // shifts the child 20 px.
                int deltaY = (int) (preY - nowY);
                this.lastY = nowY;

                if (isAtEdge()) {
                    // Saved once, at the first stretch step, so the return animation targets the
                    // resting layout rather than a stretched one.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }

                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2, contentView.getRight(), contentView.getBottom() - deltaY / 2);
                } else {
                    super.onTouchEvent(event);
                }

                break;
            default:
                super.onTouchEvent(event);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;

        if (contentView == null) {
            flag = super.onTouchEvent(event);
        } else if (elasticEnabled) {
            handleTouch(event);
            // Returning true keeps this view receiving the rest of the gesture.
            flag = true;
        } else {
            flag = super.onTouchEvent(event);
        }

        return flag;
    }

}
