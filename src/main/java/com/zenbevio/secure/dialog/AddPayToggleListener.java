/*
 * Verification callback for the add-pay dialog: success sets the SmsCodeDialog's signType to "1"
 * and failure sets it to "0".
 */
package com.zenbevio.secure.dialog;

class AddPayToggleListener implements VerifyCallback {

	final AddPayCallback owner;

	AddPayToggleListener(AddPayCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.owner.signType = "1";
	}

	@Override
	public void onFailure() {
		owner.owner.signType = "0";
	}

}
