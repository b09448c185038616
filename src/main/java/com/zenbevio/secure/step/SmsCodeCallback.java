package com.zenbevio.secure.step;

import com.zenbevio.secure.widget.StepRegistry;
import com.zenbevio.secure.widget.dialog.DialogCallback;
import com.zenbevio.secure.dialog.SmsCodeDialog;

class SmsCodeCallback implements DialogCallback {

	final SignCodeOwner owner;

	SmsCodeCallback(SignCodeOwner signcodeowner) {
		owner = signcodeowner;
	}

	@Override
	public void onConfirm() {
		StepRegistry.get(3).clear();
		if (owner.payStep.smsDialog != null && owner.payStep.smsDialog.isShowing()) {
			owner.payStep.smsDialog.dismiss();
		}
		
		owner.payStep.smsDialog = new SmsCodeDialog(owner.payStep.activity,owner.session,owner.signType, owner.session.getQueryResult().authType, "");
		owner.payStep.smsDialog.setSignType("1");
		owner.payStep.smsDialog.show();
		owner.payStep.smsFlag = "1";
	}

	@Override
	public void onCancel() {
		owner.payStep.smsFlag = "0";
	}

}
