package com.zenbevio.secure.dialog;

class AddPayToggleListener implements StepListener {

	final AddPayCallback owner;

	AddPayToggleListener(AddPayCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		owner.owner.stepState = "1";
	}

	@Override
	public void onClose() {
		owner.owner.stepState = "0";
	}

}
