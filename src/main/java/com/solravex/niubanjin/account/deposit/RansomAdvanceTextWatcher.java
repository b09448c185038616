package com.solravex.niubanjin.account.deposit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submits the early redemption once the six-digit trade password is entered in the detail dialog.
 */
class RansomAdvanceTextWatcher implements TextWatcher {
	final RansomAdvanceActivity activity;

	RansomAdvanceTextWatcher(RansomAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			activity.submitWithPassword(s.toString());
		}
	}
}
