package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.DialogManager;

class StepStartListener implements StepListener {

	final PaymentStepDialog owner;

	StepStartListener(PaymentStepDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		DialogManager.getDialog(3).cancel();

		if (owner.dialog.stepDialog != null && owner.dialog.stepDialog.isShowing()) {
			owner.dialog.stepDialog.dismiss();
		}

		owner.dialog.stepDialog = new SmsCodeDialog(owner.context, owner.session,
                owner.dialog.mobile, owner.session.getPayInfo().token, "");
		owner.dialog.stepDialog.show();
		owner.dialog.stepState = "1";

	}

	@Override
	public void onClose() {
		owner.dialog.stepState = "0";

	}
}
