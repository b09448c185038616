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
		owner.confirmButton.setEnabled(false);
		owner.confirmButton.setText(String.format(Locale.getDefault(), StringRes.RESEND_COUNTDOWN_FORMAT,
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		owner.confirmButton.setEnabled(true);
		owner.confirmButton.setText("获取");
	}

}
