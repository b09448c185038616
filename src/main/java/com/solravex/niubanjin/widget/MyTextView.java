/*
 * Text view that draws its text shifted down by the font's descent.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    Paint.FontMetricsInt fontMetrics;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Metrics are taken from the paint on the first draw and reused afterwards.
        if (fontMetrics == null) {
            fontMetrics = new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fontMetrics);
        }

        // Moves the canvas origin down by the descent before TextView draws, so every line appears
        // lower by that many pixels.
        canvas.translate(0f, fontMetrics.descent);

        super.onDraw(canvas);

    }

}
