/*
 * Draws a bar filled from the left with a white label at its right end, for a value given as a
 * fraction. The bar is always at least as wide as the label plus 15 sp of padding. scaleWidth,
 * expected from 0 to 1, spreads the remaining width, so at 1 the bar fills the view. Setters only
 * store values, so callers set text before the first draw and call invalidate to show changes.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solravex.niubanjin.utils.DimenUtil;

public class DrawView extends View {
    //定义两种颜色的值
    private int selectedColor = Color.parseColor("#fffb4747");
    private int normalColor = Color.parseColor("#ffaaaaaa");
    private float scaleWidth = 0f;
    private String text = null;
    private int colorType = 0;
    private Context context;

    public int getColorType() {
        return colorType;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public String getText() {
        return text;
    }

    public DrawView(Context context) {
        super(context);
        this.context=context;
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // colorType 1 selects the highlight color; any other value draws the normal color.
        if (colorType == 1)
            paint.setColor(selectedColor);
        else
            paint.setColor(normalColor);
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenUtil.spToPx(16f));
        Rect textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        // With a 300 px view, 60 px of text and 15 sp equal to 40 px, the minimum is 100 px;
        // scaleWidth 0.5 adds 100 for a 200 px bar.
        Rect rect = new Rect(0, 0, textRect.width() + DimenUtil.spToPx(15f) + (int) ((getMeasuredWidth() - (textRect.width() + DimenUtil.spToPx(15f))) * scaleWidth), getMeasuredHeight());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Baseline that centers the text box vertically: top is negative, so this is half the
        // leftover height plus the ascent.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Text starts at the same offset the bar grew by, here 100 px, so it ends 15 sp before the
        // bar's right edge.
        canvas.drawText(text, (int) ((getMeasuredWidth() - (textRect.width() + DimenUtil.spToPx(15f))) * scaleWidth), baseline, textPaint);
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setText(String text) {
        this.text = text;
    }
}
