// Stand-in for the chart library's PieChart (no served package): a View that draws the slices of
// the data it is given as a ring, with the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.e.a_2;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private n data;
    private boolean holeTransparent;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawValues = true;
    private boolean usePercent;
    private String description = "";
    private float phase = 1f;
    private final Legend legend = new Legend();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColorTransparent(boolean transparent) { holeTransparent = transparent; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setDrawYValues(boolean draw) { drawValues = draw; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setDescription(String text) { description = text; }
    public void setUsePercentValues(boolean percent) { usePercent = percent; }
    public Legend getLegend() { return legend; }
    public n getData() { return data; }

    public void setData(n data) {
        this.data = data;
        invalidate();
    }

    /** Highlights the given slices; null clears any highlight (nothing is highlighted here). */
    public void a(a_2[] highlights) {
        invalidate();
    }

    /** Animates the sweep in over the given times (ms): the slices grow from 0 to full. */
    public void a(int durationX, int durationY) {
        android.animation.ValueAnimator anim = android.animation.ValueAnimator.ofFloat(0f, 1f);
        // Both durations drive one phase over the longer time. The chart library instead animates
        // its X and Y phases separately, each over its own duration.
        anim.setDuration(Math.max(durationX, durationY));
        anim.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator va) {
                phase = (Float) va.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        anim.start();
    }

    /** Sweep angle of slice i in degrees (its share of the total, times the animation phase). */
    public float sweepOf(int i) {
        o set = data == null ? null : data.dataSet();
        if (set == null) return 0f;
        float total = 0f;
        for (int k = 0; k < set.size(); k++) total += set.value(k);
        return total <= 0f ? 0f : set.value(i) / total * 360f * phase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.dataSet() == null) return;
        o set = data.dataSet();
        float size = Math.min(getWidth(), getHeight());
        // the ring runs between the hole and the outer edge; with no hole the slices are wedges
        float ring = size / 2f * (1f - holeRadius / 100f);
        float inset = ring / 2f;
        float left = (getWidth() - size) / 2f + inset, top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // Slices are stroked arcs of width ring forming the ring. The chart library fills wedges
        // and paints the hole over them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        if (!holeTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2f - ring, fill());
        }
        float angle = rotationAngle;
        for (int i = 0; i < set.size(); i++) {
            float sweep = sweepOf(i);
            if (sweep <= 0f) continue;
            paint.setColor(set.color(i));
            float gap = Math.min(set.sliceSpace(), sweep / 2f);
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, false, paint);
            if (drawValues) {
                double mid = Math.toRadians(angle + sweep / 2f);
                String text = usePercent ? Math.round(sweep / 3.6f / phase) + "%" : String.valueOf(set.value(i));
                canvas.drawText(text, oval.centerX() + (float) Math.cos(mid) * oval.width() / 2f,
                        oval.centerY() + (float) Math.sin(mid) * oval.height() / 2f, text());
            }
            angle += sweep;
        }
        if (description.length() > 0) {
            canvas.drawText(description, getWidth() - text().measureText(description), getHeight() - 4f, text());
        }
    }

    private Paint text() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.DKGRAY);
        p.setTextSize(24f);
        return p;
    }

    private Paint fill() {
        Paint p = new Paint(paint);
        p.setStyle(Paint.Style.FILL);
        return p;
    }
}
