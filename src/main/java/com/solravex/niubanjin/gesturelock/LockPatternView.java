/*
 * Keeps the pattern in two forms: an ordered list that gives drawing order and patternToString,
 * and a 3x3 selected grid that stops a dot from being used twice. On touch down the pattern is
 * cleared and drawing starts from the dot under the finger. Each move adds any new dot it hits,
 * lifting the finger reports the pattern, and a cancel clears it. Listeners always receive a copy
 * of the list, so later clearing does not change what they hold.
 */
package com.solravex.niubanjin.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture grid: a finger drawn over the dots adds them to the pattern (a dot jumped over on a
 * straight line is added too); lifting the finger reports the pattern.
 */
public class LockPatternView extends View {

    /**
     * Cells in the order they were chosen; the lines are drawn between neighbours in this list.
     */
    private final List<PatternCell> pattern = new ArrayList<PatternCell>();
    /**
     * Mirrors pattern by row and column, so hitCell can reject a dot that is already taken.
     */
    private final boolean[][] selected = new boolean[3][3];
    private PatternListener listener;
    private boolean inputEnabled = true;
    /**
     * True while a finger that has reached a dot is down; only then does onDraw draw the trailing
     * line to the finger.
     */
    private boolean drawing = false;
    private float touchX, touchY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /**
     * Each cell as its index 0-8 (row * 3 + column), in drawing order.
     */
    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternCell cell : pattern) {
            // Example: top-left, centre, bottom-right are (0,0), (1,1), (2,2), giving "048".
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private PatternCell hitCell(float x, float y) {
        // Hit zone is a square whose half side is 35% of the smaller cell side. In a 300x300 view
        // with no padding, a cell is 100 and a touch must be within 35 px of a centre on both
        // axes.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (Math.abs(x - centerX(c)) <= radius && Math.abs(y - centerY(r)) <= radius) {
                    // A dot already chosen returns null, so passing back over it adds nothing.
                    return selected[r][c] ? null : new PatternCell(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // Both differences are even only when the new dot is two away along a row, column or
            // diagonal, e.g. (0,0) to (0,2) gives middle (0,1). A move like (0,0) to (2,1) has an
            // odd column difference and adds no middle dot.
            if (dr % 2 == 0 && dc % 2 == 0) {
                int mr = last.row + dr / 2;
                int mc = last.column + dc / 2;
                // The skipped middle dot goes in before the new one, keeping the drawn order, and
                // only if it was not already chosen.
                if (!selected[mr][mc]) {
                    selected[mr][mc] = true;
                    pattern.add(new PatternCell(mr, mc));
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the touch, so the view receives none of the rest of that
        // gesture.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts a fresh pattern, and listeners hear of the clear even
                // when nothing had been drawn.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                PatternCell first = hitCell(touchX, touchY);
                if (first != null) {
                    drawing = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                PatternCell cell = hitCell(touchX, touchY);
                if (cell != null) {
                    // A finger that went down between dots starts the pattern at the first dot it
                    // reaches.
                    if (!drawing) {
                        drawing = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // Lifting the finger without touching any dot reports nothing.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // Redraws on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xffe8383d);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        // Dots are drawn after the lines so they cover the line ends.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                paint.setColor(selected[r][c] ? 0xffe8383d : 0xffcccccc);
                canvas.drawCircle(centerX(c), centerY(r), radius, paint);
            }
        }
    }
}
