/*
 * Reacts to a scale view's value change by passing the new amount to the plan activity and its
 * amount input, but ignores values outside minMultiple*unit to maxMultiple*unit.
 */
package com.solravex.niubanjin.deposit;

import java.math.BigDecimal;

class AmountChangeListener implements ScaleValueListener {
	final PlanInfoActivity activity;
	
	public volatile boolean enabled;
	
	AmountChangeListener(PlanInfoActivity activity) {
		this.activity = activity;
		enabled = true;
	}

	@Override
	public void onValueChanged(ScaleMarkView view, BigDecimal oldValue,
			BigDecimal newValue) {
		if(newValue.floatValue() < activity.minMultiple * activity.unit || 
				newValue.floatValue() > activity.maxMultiple * activity.unit) {
			return;
		}
		long amount = newValue.longValue();
		PlanInfoActivity.syncAmount(activity, amount);
		// The shown text is rounded down to a multiple of 100 while syncAmount got the unrounded
		// value, e.g. 12345 is synced as 12345 and shown as 12300.
		activity.amountInput.setText(amount - amount % 100 + "");
	}
}
