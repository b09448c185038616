/*
 * Draws a three-by-three grid of cell images and a translucent white line through the cells of a
 * pattern, and can replay the pattern step by step. The pattern list and the cellChecked grid are
 * shared by setPattern, setDisplayMode and onDraw. setPattern marks every listed cell, while
 * Animate mode clears the marks and onDraw re-marks a growing prefix each frame. onSizeChanged
 * supplies totalWidth and the cell sizes used by the position helpers, and the pattern survives
 * state saving as a compact string.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.zenbevio.secure.util.CommonUtil;

/**
 * 九宫格
 */
public class PatternView extends View {

    private Bitmap normalBitmap; // 正常状态相片
    private Bitmap focusedBitmap; // 选中状态相片

    private int cellBitmapWidth; // 九宫格图片宽度
    private int cellBitmapHeight; // 九宫格图片高度

    private Paint bitmapPaint = new Paint();

    private Paint pathPaint = new Paint();
    /**
     * Ordered PatternCell entries; cellChecked is indexed [row][column] and must agree with this
     * list for the line to be drawn.
     */
    private ArrayList pattern = new ArrayList(9);
    private boolean[][] cellChecked = new boolean[3][3];

    private float cellWidth; // 单个单元格的宽度
    private float cellHeight; // 单个单元格的高度

    private float totalWidth; // 总共的宽度

    private float hitFactor = 0.5f;

    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * When set, the line is hidden unless the mode is Wrong.
     */
    private boolean inStealthMode = false;
    private boolean showCurrentPath = true;
    /**
     * With this true (the default) the line is extended to liveX, liveY, which start at -1.
     */
    private boolean pathTracksFinger = true;
    private final Path drawPath = new Path();

    private float liveX = -1;
    private float liveY = -1;

    private long startTime;
    private int horizontalSpacing = 6;// 水平间距
    private int verticalSpacing = 7;// 垂直间距
    private int minHeight = 60;// 控件高度
    /**
     * Read once at construction; onMeasure picks the fixed height from it.
     */
    final float screenHeight = getResources().getDisplayMetrics().heightPixels;
    private float strokeWidth = 5.0f;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setAlpha(128);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        normalBitmap = CommonUtil.loadBitmap(context, "ll_stand_patternindicator_grid_normal");
        focusedBitmap = CommonUtil.loadBitmap(context, "ll_stand_patternindicator_grid_focused");
        cellBitmapWidth = normalBitmap.getWidth();
        cellBitmapHeight = normalBitmap.getHeight();
    }

    /**
     * Centre x of a column: the block of three images plus spacing is centred in totalWidth, then
     * shifted by the column index. With totalWidth 300, 60-pixel images, spacing 6 and no padding,
     * column 0 sits at 150 - 99 + 30 = 81 and column 1 at 81 + 6 + 60 + 1 = 148.
     */
    private float columnX(int column) {

        return (totalWidth / 2) - ((cellBitmapWidth * 3f + horizontalSpacing * 3f) / 2) + getPaddingLeft() + cellBitmapWidth / 2f + horizontalSpacing
                * column + cellBitmapWidth * column + column;
    }

    /**
     * Deserialize a pattern.
     *
     * @param string The pattern serialized with {@link #patternToString}
     * @see #patternToString
     */
    public static List stringToPattern(String string) {
        // Each byte b maps to row b / 3 and column b % 3, so byte 5 gives row 1, column 2. A null
        // string throws a NullPointerException.
        List result = new ArrayList();

        final byte[] bytes = string.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            result.add(PatternCell.of((b / 3), (b % 3)));
        }
        return result;
    }

    /**
     * Serialize a pattern.
     *
     * @param pattern The pattern.
     * @return The pattern in string form.
     */
    public static String patternToString(List pattern) {
        // Each cell becomes one byte, row * 3 + column, so row 2, column 1 gives 7; a null list
        // yields an empty string.
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            PatternCell cell = (PatternCell) pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return new String(res);
    }

    /**
     * The x value uses the same centring term as columnX, here taken from the integer cell width
     * and added to the caller's column start; y is used as given.
     */
    private void drawCell(Canvas canvas, int columnStartDraw, int rowStartDraw, boolean partOfPattern) {

        Bitmap bitmap = partOfPattern ? focusedBitmap : normalBitmap;
        int topOffset = cellBitmapWidth;
        int leftOffset = cellBitmapHeight;
        int width = (int) cellWidth;
        int height = (int) cellHeight;
        int x = width * 3 / 2 - (cellBitmapWidth * 3 + horizontalSpacing * 3) / 2 + columnStartDraw;
        int y = rowStartDraw;
        canvas.drawBitmap(bitmap, x, y, bitmapPaint);
    }

    /**
     * Centre y of a row, measured from the top padding: with 60-pixel images and spacing 7, row 0
     * is at 29.5 and row 1 at 29.5 + 67 - 1 = 95.5.
     */
    private float rowY(int row) {
        return getPaddingTop() + (float) cellBitmapHeight / 2 + verticalSpacing
                * row + cellBitmapHeight * row - row - 0.5f;
    }

    private void clearAndRedraw() {

        pattern.clear();
        clearCellStates();
        invalidate();
    }

    private void clearCellStates() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cellChecked[i][j] = false;
            }
        }
    }

    /**
     * Clear the pattern.
     */
    public void clearPattern() {
        clearAndRedraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final ArrayList pattern = this.pattern;
        final int count = pattern.size();// 总共连接的点的个数
        final boolean[][] cellChecked = this.cellChecked;

        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setAlpha(128);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);

        if (displayMode == DisplayMode.Animate) {
            // Each step lasts 200 ms and a cycle has one step per cell plus one. With 4 cells the
            // cycle is 1000 ms; at 650 ms into it numCircles is 3, cells 0 to 2 are marked, and
            // the moving point is a quarter of the way from cell 2 to cell 3.
            final int oneCycle = (count + 1) * 200;
            final int spotInCycle = (int) (SystemClock.elapsedRealtime() - startTime)
                    % oneCycle;
            // numCircles never exceeds the pattern size, since spotInCycle stays below (count + 1)
            // * 200.
            final int numCircles = spotInCycle / 200;

            clearCellStates();
            for (int i = 0; i < numCircles; i++) {
                PatternCell cell = (PatternCell) pattern.get(i);
                cellChecked[cell.getRow()][cell.getColumn()] = true;
            }

            final boolean needToUpdateInProgressPoint = numCircles > 0
                    && numCircles < count;

            if (needToUpdateInProgressPoint) {
                final float percentageOfNextCircle = ((float) (spotInCycle % 200))
                        / 200;

                PatternCell currentCell = (PatternCell) pattern
                        .get(numCircles - 1);
                float x = columnX(currentCell.column);
                float y = rowY(currentCell.row);

                PatternCell nextCell = (PatternCell) pattern.get(numCircles);
                float dx = percentageOfNextCircle
                        * (columnX(nextCell.column) - x);
                float dy = percentageOfNextCircle
                        * (rowY(nextCell.row) - y);
                liveX = x + dx;
                liveY = y + dy;
            }
            // Requesting another frame from inside onDraw keeps the replay running for as long as
            // the mode stays Animate.
            invalidate();
        }
        pathPaint.setStrokeWidth(strokeWidth);// 线宽
        final Path currentPath = drawPath;
        currentPath.rewind();

        boolean anyCircles = false;

        if (!inStealthMode || displayMode == DisplayMode.Wrong) {
            for (int i = 0; i < count; i++) {
                PatternCell cell = (PatternCell) pattern.get(i);
                // The line stops at the first unmarked cell, so during replay only the marked
                // prefix is joined.
                if (!cellChecked[cell.row][cell.column]) {
                    break;
                }
                anyCircles = true;
                float centerX = columnX(cell.column);
                float centerY = rowY(cell.row);
                if (i == 0) {
                    currentPath.moveTo(centerX, centerY);
                } else {
                    currentPath.lineTo(centerX, centerY);
                }
            }

            if ((pathTracksFinger || displayMode == DisplayMode.Animate)
                    && anyCircles) {
                currentPath.lineTo(liveX, liveY);
            }

            canvas.drawPath(currentPath, pathPaint);
        }

        final float squareWidth = cellWidth * hitFactor;
        final float squareHeight = cellHeight * hitFactor;

        float markerWidth = squareWidth * 0.5f;
        float markerHeight = squareHeight * 0.5f;
        pathPaint.setStrokeWidth(markerWidth);

        final int rowStartDraw = getPaddingTop();
        final int columnStartDraw = getPaddingLeft();

        // Draws all nine cells, using the focused image for marked ones.
        for (int i = 0; i < 3; i++) {
            float currentRowY = rowStartDraw + (cellBitmapWidth + horizontalSpacing)
                    * i;
            for (int j = 0; j < 3; j++) {
                float currentColumnX = columnStartDraw
                        + (cellBitmapHeight + verticalSpacing) * j;
                drawCell(canvas, (int) currentColumnX, (int) currentRowY,
                        cellChecked[i][j]);
            }
        }

        boolean flag = (bitmapPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setFilterBitmap(flag);
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is the smaller of the two offered sizes, while height is fixed by screen height:
        // 1184 or 1280 gives 75, 1920 gives 110, anything above 1920 gives 120, and any other
        // value keeps the initial 60.
        final int viewWidth = Math.min(width, height);

        if (screenHeight == 1184) {
            minHeight = 75;
        } else if (screenHeight == 1280) {
            minHeight = 75;
        } else if (screenHeight == 1920) {
            minHeight = 110;
        } else if (screenHeight > 1920) {
            minHeight = 120;
        }
        setMeasuredDimension(viewWidth, minHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the state made by onSaveInstanceState, and any other type throws
        // ClassCastException. Restoring goes through setPattern, so every restored cell is marked.
        final PatternSavedState ss = (PatternSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setPattern(stringToPattern(ss.getPattern()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new PatternSavedState(superState,
                patternToString(pattern));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is removed before dividing by three; totalWidth is the span that columnX centres
        // the grid in.
        final int width = w - getPaddingLeft() - getPaddingRight();
        cellWidth = width / 3f;
        totalWidth = width;

        final int height = h - getPaddingTop() - getPaddingBottom();
        cellHeight = height / 3f;
    }


    /**
     * @param displayMode How to display the current pattern.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // Animate needs a non-empty pattern, else IllegalStateException. It restarts the clock,
        // puts the moving point on the first cell and clears the marks so onDraw rebuilds them
        // from step zero.
        if (displayMode == DisplayMode.Animate) {
            if (pattern.size() == 0) {
                throw new IllegalStateException(
                        "you must have a pattern to "
                                + "animate if you want to set the display mode to animate");
            }
            startTime = SystemClock.elapsedRealtime();
            final PatternCell first = (PatternCell) pattern.get(0);
            liveX = columnX(first.getColumn());
            liveY = rowY(first.getRow());
            clearCellStates();
        }
        invalidate();
    }

    /**
     * Set the pattern explicitely (rather than waiting for the user to input a
     * pattern).
     *
     * @param pattern The pattern.
     */
    public void setPattern(List pattern) {
        // Entries are copied into the view's own list, so later changes to the caller's list do
        // not affect it; a null list throws.
        this.pattern.clear();
        this.pattern.addAll(pattern);
        clearCellStates();
        final int patternSize = pattern.size();
        for (int i = 0; i < patternSize; i++) {
            PatternCell cell = (PatternCell) pattern.get(i);
            cellChecked[cell.getRow()][cell.getColumn()] = true;
        }
        invalidate();
    }


}
