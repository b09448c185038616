/*
 * Drives SmsCodeDialog's send-code button. While counting, the button is disabled and shows the
 * remaining seconds; on finish it is re-enabled with its fixed label.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.view.StringRes;
import com.zenbevio.secure.ui.CountdownListener;

import java.util.Locale;

class CountdownTickListener implements CountdownListener {

	final SmsCodeDialog owner;

	CountdownTickListener(SmsCodeDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.sendCodeButton.setEnabled(false);
		// Integer division truncates, so 59500 ms left shows 59.
		owner.sendCodeButton.setText(String.format(Locale.getDefault(), StringRes.RESEND_COUNTDOWN_FORMAT,
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		owner.sendCodeButton.setEnabled(true);
		owner.sendCodeButton.setText("获取");
	}

}
