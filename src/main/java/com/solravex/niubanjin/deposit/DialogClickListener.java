/*
 * Click handler for the insufficient-balance dialog; only btn_ok is handled, dismissing the dialog
 * and then running its confirm listener when one is set.
 */
package com.solravex.niubanjin.deposit;

import android.view.View;

import com.solravex.niubanjin.R;

class DialogClickListener implements View.OnClickListener {
	final InsufficientBalanceDialog dialog;
	
	DialogClickListener(InsufficientBalanceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			dialog.dismiss();
			if (dialog.confirmListener != null) {
				dialog.confirmListener.onConfirm();
			}
			break;
		}
	}

}
