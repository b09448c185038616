/*
 * Keeps a BigDecimal value held within min and max and draws ticks around it. FlingScroller turns
 * drags and flings into onScrollBy pixel deltas. These build up in offset and become whole steps
 * once they pass a tick space; the leftover pixels shift the drawn ticks. Every change goes
 * through changeValue, which redraws the ruler and tells the listener only when the value really
 * differs.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * Amount ruler of the plan screen: a tick every step, a long tick every ten, the value under the
 * centre line. Dragging or flinging (FlingScroller) moves the value; listeners hear every change.
 */
public class ScaleMarkView extends View implements ScrollCallback {
	/**
	 * In dp; multiplied by density to give pixels.
	 */
	private static final int TICK_SPACE = 12;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final FlingScroller scroller;
	private float density;
	private BigDecimal value = BigDecimal.ZERO;
	/**
	 * Defaults that apply until setRange is called.
	 */
	private float min = 0, max = 100000, step = 100;
	/**
	 * Pixels dragged but not yet turned into a step. After onScrollBy its size stays below one
	 * tick space, or it is reset to 0.
	 */
	private float offset;
	private ScaleValueListener listener;

	public ScaleMarkView(Context context) {
		this(context, null);
	}

	public ScaleMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		scroller = new FlingScroller(context, this);
	}

	public void setRange(float min, float max, float step) {
		this.min = min;
		this.max = max;
		this.step = step;
		invalidate();
	}

	public void setValue(float newValue) {
		// Clamps the value but does not round it to a step, e.g. with min 100, setValue(50) gives
		// 100, and setValue(150) stays 150.
		changeValue(new BigDecimal(Math.max(min, Math.min(max, newValue))));
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setOnValueChangedListener(ScaleValueListener listener) {
		this.listener = listener;
	}

	private void changeValue(BigDecimal newValue) {
		BigDecimal old = value;
		value = newValue;
		invalidate();
		// compareTo is used instead of equals, so 100 and 100.0 count as the same value and raise
		// no event.
		if (listener != null && old.compareTo(newValue) != 0) {
			listener.onValueChanged(this, old, newValue);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops a parent such as the scroll view from taking over the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		return scroller.handleTouch(event);
	}

	@Override
	public void onScrollStart() {
	}

	/** Dragging to the left (negative dx) raises the value, a tick space per step. */
	@Override
	public void onScrollBy(int dx) {
		offset -= dx;
		float space = TICK_SPACE * density;
		// Worked example: density 2 gives a space of 24 px. An offset of 60 gives 2 steps, leaves
		// 12 px and adds 2 * step. The cast truncates toward zero, so an offset of -30 gives -1
		// step and leaves -6.
		int steps = (int) (offset / space);
		if (steps != 0) {
			offset -= steps * space;
			float next = value.floatValue() + steps * step;
			// Moving past an end drops the leftover pixels and clamps, e.g. value 2400, max 2500,
			// 3 steps of 100 gives 2700, which becomes 2500.
			if (next < min || next > max) {
				offset = 0;
				next = Math.max(min, Math.min(max, next));
			}
			changeValue(new BigDecimal(next));
		}
	}

	@Override
	public void onScrollStop() {
		// Drops the partial offset so the ruler settles with the current value's tick under the
		// centre line.
		offset = 0;
		invalidate();
	}

	@Override
	public void onScrollRelease() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float space = TICK_SPACE * density;
		float centre = getWidth() / 2f;
		int height = getHeight();
		paint.setStrokeWidth(density);
		paint.setColor(0xff999999);
		// Index of the first tick at or to the right of the left edge. Example: value 1000, step
		// 100, centre 240, space 24 gives (1000 - 10 * 100) / 100 = 0.
		long first = (long) Math.ceil((value.floatValue() - centre / space * step) / step);
		// The condition is x - centre < centre, so drawing stops at the right edge, width.
		for (long i = first; (i * step - value.floatValue()) / step * space - offset < centre; i++) {
			float x = centre + (i * step - value.floatValue()) / step * space - offset;
			// i is the tick's value divided by step, so with step 100 the long ticks fall on
			// multiples of 1000.
			float len = i % 10 == 0 ? height / 2f : height / 4f;
			canvas.drawLine(x, 0, x, len, paint);
		}
		paint.setColor(0xffe84c3d);
		paint.setStrokeWidth(2 * density);
		// Drawn after the ticks, so the centre line sits on top of them.
		canvas.drawLine(centre, 0, centre, height * 0.6f, paint);
	}
}
