/*
 * Gallery that acts as a looping ad carousel. init installs the adapter and makes this view its
 * own item click, item selected and touch listener. It then starts on a position that is a
 * multiple of count, so the first ad is shown. A fling moves exactly one item, a touch pauses the
 * auto-scroll timer and a release restarts it. Selected positions are reduced modulo count, and a
 * click reports that reduced index to the OnPositionClickListener.
 */
package com.solravex.niubanjin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.solravex.niubanjin.wallet.OnPositionClickListener;

import java.util.Timer;

public class MyAdGallery2 extends Gallery implements
        android.view.View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    final static String TAG = MyAdGallery2.class.getSimpleName();
    Context context;
    OnAccountViewClickListener clickViewListener;
    private OnPositionClickListener itemClickListener;
    private boolean autoScroll;
    private Timer autoScrollTimer;
    private GalleryAdapter adapter;
    View firstItemView, secondItemView, thirdItemView, fourthItemView;
    GalleryStateListener stateListener;
    GalleryScrollListener scrollListener;
    GallerySelectListener selectListener;
    GalleryLayoutListener layoutListener;
    /**
     * Number of distinct ads; raw positions are folded into 0 to count-1 with this.
     */
    int count = 4;
    private int interval = 5000;
    private int selectedIndex = 0;
    /**
     * Last selected raw position; -1 until a selection happens, after which init restores it.
     */
    private int lastPosition = -1;
    @SuppressLint("HandlerLeak")
    Handler handler = new GalleryHandler(this);
    View.OnClickListener clickListener = new GalleryClickListener(this);

    public MyAdGallery2(Context context) {
        super(context);
    }

    public MyAdGallery2(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MyAdGallery2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //判断滚动方向
    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        // Only a move more than 50 px to the right counts; shorter moves and moves to the left do
        // not.
        return e2.getX() > e1.getX() + 50;
    }


    public void stopAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    public void init(Context context, boolean autoScroll) {
        this.context = context;
        this.autoScroll = autoScroll;
        if (adapter == null) {
            adapter = new GalleryAdapter(this);
        }
        this.setAdapter(adapter);
        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);

        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setSpacing(0);

        if (lastPosition < 0) {
            // 4 * 10 = 40 and 40 % 4 = 0, so the first ad is selected with 40 positions before it
            // to swipe back through.
            this.setSelection(count * 10);
        } else {
            this.setSelection(lastPosition);
        }

        this.setFocusableInTouchMode(true);
    }

    public void startAutoScroll() {
        // Skipped for fewer than two ads, for a non-positive interval, or when init was called
        // with autoScroll false.
        if (count < 2 || interval <= 0 || !autoScroll) {
            return;
        }
        if (autoScrollTimer == null) {
            autoScrollTimer = new Timer();
        }
        // First run after one interval, then every 5000 ms.
        autoScrollTimer.schedule(new AutoScrollTimerTask(this), interval,
                interval);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Key code 22 (DPAD right) steps to the next item and 21 (DPAD left) to the previous, so
        // one fling moves one item instead of coasting.
        onKeyDown((!isSwipeRight(e1, e2)) ? 22 : 21, null);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (itemClickListener != null) {
            // Reports the ad index rather than the raw gallery position.
            itemClickListener.onPositionClick(selectedIndex);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        lastPosition = position;
        // With count 4, position 42 gives index 2.
        selectedIndex = position % count;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            if (autoScroll) {
                startAutoScroll();
            }
        } else {
            if (autoScroll) {
                stopAutoScroll();
            }
        }
        // Returning false lets the gallery still handle the touch itself.
        return false;
    }

    public void setOnClickViewListener(OnAccountViewClickListener clickViewListener) {
        this.clickViewListener = clickViewListener;
    }

    public void setOnItemClickListener(OnPositionClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
