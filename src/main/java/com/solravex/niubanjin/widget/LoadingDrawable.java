/*
 * Draws a circle in a fixed 512 by 512 area with the paint's color: style 1 strokes a ring, style
 * 2 fills a small dot, and any other style draws nothing. The intrinsic size reports the same 512,
 * so views size the drawable to that area.
 */
package com.solravex.niubanjin.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends android.graphics.drawable.Drawable {
    private int color = 0xff02a6e8;
    private int width = 512;
    private int height = 512;
    /**
     * Stroke width in pixels, used only by the ring style.
     */
    private int strokeWidth = 8;
    private int style = 1; // 1 : 画空心圆,2 : 画实心圆
    private Paint paint;

    public LoadingDrawable() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public LoadingDrawable(int style) {
        this();
        this.style = style;
    }

    @Override
    public void draw(Canvas canvas) {
        setBounds(0, 0, width, height);
        switch (style) {
            case 1:
                //空心圆
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                // Ring radius is three quarters of half the shorter side: 512 / 2 * 0.75 = 192 px,
                // centred at 256, 256.
                float radius = (Math.min(width, height) / 2.0f) * 0.75f;
                canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);
                break;

            case 2:
                //实心圆
                float defaultBigCircle = 0.2f;
                // Dot radius is a fifth of half the shorter side: 256 * 0.2 = 51.2 px.
                float minRadius = (Math.min(width, height) / 2.0f) * defaultBigCircle;
                canvas.drawCircle(width / 2.0f, height / 2.0f, minRadius, paint);
                break;
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }
}
