package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.CountdownManager;

/**
 * Outcome of the PayDialog step for CardVerifyDialog: success opens a fresh SMS dialog and sets
 * signFlag "1", failure sets "0".
 */
class PayProcessStepListener implements VerifyCallback {

    final PayProcessCallback processCallback;

    PayProcessStepListener(PayProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    @Override
    public void onSuccess() {
        CountdownManager.getInstance(3).cancel();
        // Same replace-the-SMS-dialog steps as PayProcessCallback.onPending.
        if (processCallback.cardVerifyDialog.smsDialog != null) {
            if (processCallback.cardVerifyDialog.smsDialog.isShowing()) {
                processCallback.cardVerifyDialog.smsDialog.dismiss();
            }
        }
        processCallback.cardVerifyDialog.smsDialog = new SmsCodeDialog(processCallback.context,
                processCallback.session, processCallback.cardVerifyDialog.selectedCard,
                processCallback.session.getPayRequest().userInfo, "");
        processCallback.cardVerifyDialog.smsDialog.show();
        processCallback.cardVerifyDialog.signFlag = "1";
    }

    @Override
    public void onFailure() {
        processCallback.cardVerifyDialog.signFlag = "0";
    }
}
