/*
 * Callback run after the insufficient-balance dialog's OK button has dismissed it.
 */
package com.solravex.niubanjin.deposit;

public interface ConfirmListener {
	public void onConfirm();
}
