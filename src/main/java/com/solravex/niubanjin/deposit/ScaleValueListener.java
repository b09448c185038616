/*
 * Callback for a scale view's value changing, given the old and new values as BigDecimal.
 */
package com.solravex.niubanjin.deposit;

import java.math.BigDecimal;

public interface ScaleValueListener {
	public void onValueChanged(ScaleMarkView view, BigDecimal oldValue, 
			BigDecimal newValue);
}
