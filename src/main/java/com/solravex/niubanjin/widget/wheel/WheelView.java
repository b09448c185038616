/*
 * Draws up to five rows from a WheelTextAdapter, with the current item in the middle slot between
 * two divider lines, and reuses a single row view for every slot. Vertical drags accumulate in
 * offset; each time it passes half a row height, the current item steps by one and setCurrentItem
 * tells the listener the old and new index. Lifting or cancelling the touch drops the leftover
 * offset, so the rows snap back into their slots.
 */
package com.solravex.niubanjin.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solravex.niubanjin.widget.wheel.adapters.WheelTextAdapter;

/**
 * Vertical picker showing five rows around the current item, which sits between two lines. A drag
 * moves the current item row by row; the listener hears each change.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelTextAdapter adapter;
    private WheelListener listener;
    private int currentItem;
    private float lastY, offset;
    private View row;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setWheelListener(WheelListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Indexes out of range, an unchanged index and a missing adapter are all ignored silently,
        // so the listener hears only real changes.
        if (adapter == null || index < 0 || index >= adapter.getItemCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        if (listener != null) {
            listener.onChanged(this, old, index);
        }
    }

    private int itemHeight() {
        // Each row is a fifth of the height; the floor of 1 keeps the drag loops and the drawing
        // from working with zero before layout.
        return Math.max(1, getHeight() / VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp per visible row, 200dp in all, unless the parent fixes the height.
        int height = (int) (40 * VISIBLE_ITEMS * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // A drag down of more than half a row moves to the previous item and takes a full
                // row off the offset; e.g. with 80px rows, a 100px pull steps once and leaves
                // 20px. Stepping stops at the first item.
                while (offset > itemHeight() / 2f && currentItem > 0) {
                    offset -= itemHeight();
                    setCurrentItem(currentItem - 1);
                }
                // A drag up works the same way toward the last item; the adapter check keeps this
                // loop from running when no adapter is set.
                while (offset < -itemHeight() / 2f && adapter != null && currentItem < adapter.getItemCount() - 1) {
                    offset += itemHeight();
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, clears the offset so the rows snap back
                // to their slots.
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // middle is 2, so the two lines enclose slot 2 of slots 0 to 4, where the current item is
        // drawn.
        int h = itemHeight(), middle = VISIBLE_ITEMS / 2;
        canvas.drawLine(0, h * middle, getWidth(), h * middle, linePaint);
        canvas.drawLine(0, h * (middle + 1), getWidth(), h * (middle + 1), linePaint);
        if (adapter == null) {
            return;
        }
        for (int i = -middle; i <= middle; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemCount()) {
                continue;
            }
            // The same row view is passed back as convertView each time, so the adapter refills
            // one view per slot instead of creating five.
            row = adapter.getItem(index, row, null);
            row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            row.layout(0, 0, getWidth(), h);
            canvas.save();
            // Places the row in slot middle + i, shifted by the live drag offset; e.g. i = -1 with
            // 80px rows and a 20px offset is drawn at 80 + 20 = 100px.
            canvas.translate(0, h * (middle + i) + offset);
            row.draw(canvas);
            canvas.restore();
        }
    }
}
