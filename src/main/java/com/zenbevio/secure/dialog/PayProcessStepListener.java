/*
 * Receives PayDialog's verdict in the CardVerifyDialog flow and records it in signType: "1" after
 * success and "0" after failure.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.SmsCountdown;

class PayProcessStepListener implements VerifyCallback {

    final PayProcessCallback processCallback;

    PayProcessStepListener(PayProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    @Override
    public void onSuccess() {
        // On success, SmsCountdown.get(3) is cancelled and any showing SMS dialog is closed before
        // a new one is created, the same steps PayProcessCallback.onPending takes.
        SmsCountdown.get(3).cancel();
        if (processCallback.cardVerifyDialog.smsCodeDialog != null) {
            if (processCallback.cardVerifyDialog.smsCodeDialog.isShowing()) {
                processCallback.cardVerifyDialog.smsCodeDialog.dismiss();
            }
        }
        processCallback.cardVerifyDialog.smsCodeDialog = new SmsCodeDialog(processCallback.context,
                processCallback.session, processCallback.cardVerifyDialog.selectedCard,
                processCallback.session.getQueryResult().verifyType, "");
        processCallback.cardVerifyDialog.smsCodeDialog.show();
        processCallback.cardVerifyDialog.signType = "1";
    }

    @Override
    public void onFailure() {
        processCallback.cardVerifyDialog.signType = "0";
    }
}
