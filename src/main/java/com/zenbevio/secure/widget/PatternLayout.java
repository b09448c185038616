/*
 * Collects a pattern from touch. Each touch sample is mapped to a grid cell; when it lies near the
 * cell's centre and the dot is unused, the dot is appended to pattern and marked in used. A new
 * touch starts from an empty pattern. Lifting reports the collected dots, or an empty pattern, to
 * the listener, and a cancelled gesture clears everything. onDraw only colours dots and draws no
 * lines between them.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.ui.PatternCell;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 grid the pattern is drawn on: a touch that goes down, passes over dots and lifts
 * reports the dots passed, in order, to its PatternListener.
 */
public class PatternLayout extends View {

    private final List<PatternCell> pattern = new ArrayList<PatternCell>();
    /**
     * Indexed row * 3 + column, so a dot joins the pattern at most once per gesture.
     */
    private final boolean[] used = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;

    public PatternLayout(Context context) {
        super(context);
        // 260 dp at density 2 is 520 px.
        setMinimumHeight((int) (260 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void reset() {
        pattern.clear();
        java.util.Arrays.fill(used, false);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // The view is square at the given width unless the minimum height is larger: width 600 at
        // density 2.75 gives height 715.
        setMeasuredDimension(width, Math.max(getSuggestedMinimumHeight(), width));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Because reset runs first, onPatternStart always receives an empty list.
                reset();
                if (listener != null) {
                    listener.onPatternStart(new ArrayList<PatternCell>(pattern));
                }
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                if (listener != null) {
                    // Copies are handed out so that a later reset does not empty a list the
                    // listener kept.
                    if (pattern.isEmpty()) {
                        listener.onPatternCleared();
                    } else {
                        listener.onPatternComplete(new ArrayList<PatternCell>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                if (listener != null) {
                    listener.onPatternCancelled();
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are not handled and return
                // false.
                return false;
        }
    }

    /** Adds the dot under the point when the point lies within the inner part of its cell. */
    private void hit(float x, float y) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        if (cellW <= 0 || cellH <= 0) {
            return;
        }
        // In a 300 by 300 view the cells are 100 px, so x 130, y 40 falls in column 1, row 0.
        int column = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return;
        }
        float dx = x - (column + 0.5f) * cellW;
        float dy = y - (row + 0.5f) * cellH;
        // A hit needs both offsets under a third of the cell, the middle two thirds. For that
        // point dx is -20 and dy is -10, so dot 1 is added, while x 105 gives dx -45 and misses.
        // Only sampled points are tested, so a fast stroke can pass over a dot without adding it.
        if (Math.abs(dx) < cellW / 3 && Math.abs(dy) < cellH / 3 && !used[row * 3 + column]) {
            used[row * 3 + column] = true;
            pattern.add(PatternCell.of(row, column));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        // With 100 px cells the circles have a radius of about 16.7 px, well inside the hit area.
        float radius = Math.min(cellW, cellH) / 6;
        for (int i = 0; i < 9; i++) {
            paint.setColor(used[i] ? Color.rgb(0xfe, 0x50, 0x00) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellW, (i / 3 + 0.5f) * cellH, radius, paint);
        }
    }
}
