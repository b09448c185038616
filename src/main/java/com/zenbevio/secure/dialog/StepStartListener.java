/*
 * Verification callback for the card verify dialog. On success it stops the shared countdown,
 * replaces any open SmsCodeDialog with a new one for the selected card and verify type, and sets
 * signType "1". On failure it only sets signType "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.SmsCountdown;

class StepStartListener implements VerifyCallback {

	final PayProcessCallback owner;

	StepStartListener(PayProcessCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		// Stops the countdown held under key 3 before a new code dialog opens.
		SmsCountdown.get(3).cancel();

		// Only a dialog that exists and is showing is dismissed, so at most one code dialog stays
		// open.
		if (owner.cardVerifyDialog.smsCodeDialog != null && owner.cardVerifyDialog.smsCodeDialog.isShowing()) {
			owner.cardVerifyDialog.smsCodeDialog.dismiss();
		}

		owner.cardVerifyDialog.smsCodeDialog = new SmsCodeDialog(owner.context, owner.session,
                owner.cardVerifyDialog.selectedCard, owner.session.getQueryResult().verifyType, "");
		owner.cardVerifyDialog.smsCodeDialog.show();
		owner.cardVerifyDialog.signType = "1";

	}

	@Override
	public void onFailure() {
		owner.cardVerifyDialog.signType = "0";

	}
}
