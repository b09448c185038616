/*
 * Handles a verification result for SignCodeOwner. Success cancels countdown 3, replaces any
 * showing SMS dialog with a new one of sign type "1" and sets smsFlag to "1"; failure sets smsFlag
 * to "0".
 */
package com.zenbevio.secure.step;

import com.zenbevio.secure.ui.SmsCountdown;
import com.zenbevio.secure.dialog.VerifyCallback;
import com.zenbevio.secure.dialog.SmsCodeDialog;

class SmsCodeCallback implements VerifyCallback {

	final SignCodeOwner owner;

	SmsCodeCallback(SignCodeOwner signcodeowner) {
		owner = signcodeowner;
	}

	@Override
	public void onSuccess() {
		SmsCountdown.get(3).cancel();
		if (owner.smsDialog != null && owner.smsDialog.isShowing()) {
			owner.smsDialog.dismiss();
		}
		
		owner.smsDialog = new SmsCodeDialog(owner.activity,owner.session,owner.card, owner.session.getQueryResult().authType, "");
		owner.smsDialog.setSignType("1");
		owner.smsDialog.show();
		owner.smsFlag = "1";
	}

	@Override
	public void onFailure() {
		owner.smsFlag = "0";
	}

}
