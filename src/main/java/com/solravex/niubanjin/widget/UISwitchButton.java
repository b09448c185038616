package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * On/off switch drawn as a rounded track with a sliding knob. A tap toggles it; the knob then
 * slides to its new side one step per frame while r is set.
 */
public class UISwitchButton extends CheckBox {
    /** Animating: the knob is on its way to the checked state's side. */
    boolean r;
    private float knob;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
        knob = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && !r) {
            r = true;
            a(new ContinuousRunnable(this));
        }
    }

    /** One animation step: moves the knob a tenth of the way and stops at the end. */
    void b() {
        float target = isChecked() ? 1f : 0f;
        knob = knob < target ? Math.min(target, knob + 0.1f) : Math.max(target, knob - 0.1f);
        if (knob == target) {
            r = false;
        }
        invalidate();
    }

    /** Runs the next animation step on the next frame. */
    void a(Runnable step) {
        postDelayed(step, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            post(new PerformClickRunnable(this));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), radius = h / 2;
        paint.setColor(blend(0xFFCCCCCC, 0xFFE5412D, knob));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(radius + knob * (w - 2 * radius), radius, radius - 2, paint);
    }

    private static int blend(int from, int to, float f) {
        int r = (int) (((from >> 16) & 0xFF) * (1 - f) + ((to >> 16) & 0xFF) * f);
        int g = (int) (((from >> 8) & 0xFF) * (1 - f) + ((to >> 8) & 0xFF) * f);
        int b = (int) ((from & 0xFF) * (1 - f) + (to & 0xFF) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
