/*
 * Watches layout passes of the plan activity to tell when the soft keyboard shows or hides, judged
 * by the visible window height shrinking or growing by more than 100 pixels since the previous
 * call. On show it reveals the cursor; on hide it hides the cursor, caps the typed amount at the
 * maximum and pushes it to the activity and scale view. Both cases scroll the view by the amount
 * the input sits below the visible bottom, or undo the last such scroll.
 */
package com.solravex.niubanjin.deposit;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PlanInfoActivity activity;
	
	KeyboardLayoutListener(PlanInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Rect curRect = new Rect();
		activity.rootView.getWindowVisibleDisplayFrame(curRect);
		if (activity.lastWindowHeight - curRect.height() > 100) {
			// 软键盘弹出
			activity.amountInput.setCursorVisible(true);
			Rect inputRect = new Rect();
			activity.amountInput.getGlobalVisibleRect(inputRect);
			if(inputRect.bottom > curRect.bottom) {
				activity.scrollOffset = inputRect.bottom - curRect.bottom;
				activity.scrollView.scrollBy(0, activity.scrollOffset);
			} else {
				activity.scrollView.scrollBy(0, -activity.scrollOffset);
				activity.scrollOffset = 0;
			}
		}
		if (curRect.height() - activity.lastWindowHeight > 100) {
			// 软键盘隐藏
			activity.amountInput.setCursorVisible(false);
			// The scale listener is detached while setValue runs so the change does not come back
			// through AmountChangeListener; it is attached again below.
			activity.scaleView.setOnValueChangedListener(null);
			float inputInt = Float.parseFloat(activity.amountInput.getValue());
			if (inputInt > activity.maxMultiple * activity.unit) {
				// The maximum is rounded down to a multiple of 100, e.g. a maximum of 50050 gives
				// 50000.
				long amount = (long)(activity.maxMultiple * activity.unit) - 
						(long)(activity.maxMultiple * activity.unit) % 100;
				PlanInfoActivity.syncAmount(activity, amount);
				activity.scaleView.setValue(amount);
				activity.amountInput.setText(amount + "");
			} else {
				PlanInfoActivity.syncAmount(activity, (long)inputInt);
				activity.scaleView.setValue(inputInt);
			}
			activity.scaleView.setOnValueChangedListener(activity.scaleValueListener);
			Rect inputRect = new Rect();
			activity.amountInput.getGlobalVisibleRect(inputRect);
			if(inputRect.bottom > curRect.bottom) {
				activity.scrollOffset = inputRect.bottom - curRect.bottom;
				activity.scrollView.scrollBy(0, activity.scrollOffset);
			} else {
				activity.scrollView.scrollBy(0, -activity.scrollOffset);
				activity.scrollOffset = 0;
			}
		}
		activity.lastWindowHeight = curRect.height();
	}
}
