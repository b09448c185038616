/*
 * Fills the lower part of the view with a translucent sine wave whose phase and height are set
 * from outside, and each setter redraws the view. Nothing is drawn until setShowWave(true) is
 * called. The wave spans exactly one period across the width.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water-level view: a sine wave whose shift and amplitude (fractions of the view size) are
 * animated through setWaveShiftRatio and setAmplitudeRatio.
 */
public class WaveView extends View {
    private boolean showWave;
    private float waveShiftRatio;
    private float amplitudeRatio = 0.05f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x88E5412D);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero width is skipped, since onDraw divides by the width.
        if (!showWave || getWidth() == 0) {
            return;
        }
        // The wave rests at half the height, and its amplitude scales with the height; e.g. the
        // default 0.05 on a 200px view gives 10px peaks.
        float w = getWidth(), h = getHeight(), level = h / 2, amplitude = amplitudeRatio * h;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w runs from 0 to 1 across the width, so one full sine period fits the view;
            // waveShiftRatio shifts the phase, and a shift of 1 gives back the same wave.
            double angle = 2 * Math.PI * (x / w + waveShiftRatio);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        // Running the path down to the bottom corners and closing it fills the whole area under
        // the curve.
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
