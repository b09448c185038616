/*
 * Circular progress view that draws a track ring, a progress arc starting at twelve o'clock, and
 * the percentage in the middle, optionally with a caption below it. All geometry and the text size
 * are recomputed in onDraw from the current view size, so the ring fits any size. The setters only
 * change state or paints and then call invalidate.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;

    private float radius;
    private int centerX, centerY;
    private float textWidth, textHeight;

    private String text;
    private int trackColor = 0xffE5E5E5;
    private int progressColor = 0xff8DB9F5;
    private float strokeWidth = 6f;
    /**
     * Divisor for the arc sweep; setProgress keeps progress within 0 to 100.
     */
    private int max = 100;
    private int progress = 0;

    public CircleProgressBar(Context context) {
        super(context);
        initPaints(context, null, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);

        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The ring is inset by half the stroke so the stroke stays inside the view: a 200 x 160
        // view gives center (100, 80) and radius 80 - 3 = 77.
        radius = Math.min(getWidth(), getHeight()) / 2 - strokeWidth / 2;

        // Text scales with the ring; radius 77 gives a text size of 35.
        textPaint.setTextSize(radius * 5f / 11);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);

        RectF oval = new RectF();
        oval.left = (centerX - radius);
        oval.top = (centerY - radius);
        oval.right = (centerX + radius);
        oval.bottom = (centerY + radius);

        canvas.drawArc(oval, 0, 360, false, trackPaint);

        // Sweeps clockwise from -90 degrees by progress/max of a full turn; progress 25 of 100
        // sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, ((float) progress / max) * 360, false, progressPaint);

        if (text != null && !text.isEmpty()) {

            // With a caption, the percentage sits just above center and the caption's baseline
            // falls about 0.8 of a text height below center.
            String percent = progress + "%";
            textWidth = textPaint.measureText(percent, 0, percent.length());
            canvas.drawText(percent, centerX - textWidth / 2, centerY - textHeight / 8, textPaint);

            textWidth = textPaint.measureText(text, 0, text.length());
            canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight * 8 / 10, textPaint);

        } else {

            String percent = progress + "%";
            textWidth = textPaint.measureText(percent, 0, percent.length());
            // Shown alone, the percentage has its baseline a quarter text height below center,
            // which roughly centres the digits vertically.
            canvas.drawText(percent, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

    public void setProgress(int progress) {
        // Values below 0 become 0 and values above 100 become 100.
        if (progress <= 0)
            this.progress = 0;
        else if (progress >= 100)
            this.progress = 100;
        else
            this.progress = progress;
        invalidate();
    }

    public void setRingColor(int color) {

        this.progressColor = color;
        // The new paint keeps the current stroke width and style, so only the arc color changes.
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();

    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        // Text size is not set here because onDraw sets it on every draw.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        invalidate();
    }
}
