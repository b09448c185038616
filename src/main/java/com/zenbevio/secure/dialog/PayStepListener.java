/*
 * Receives PayDialog's verdict in the SignCodeDialog flow. Success cancels SmsCountdown.get(3),
 * opens a PhoneVerifyDialog for the selected card and pattern code, and sets signType to "1".
 * Failure only sets signType to "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.SmsCountdown;

class PayStepListener implements VerifyCallback {

    final PayPrimaryCallback primaryCallback;

    PayStepListener(PayPrimaryCallback primaryCallback) {
        this.primaryCallback = primaryCallback;
    }

    @Override
    public void onSuccess() {
        SmsCountdown.get(3).cancel();
        primaryCallback.signCodeDialog.phoneVerifyDialog = new PhoneVerifyDialog(primaryCallback.context, primaryCallback.session,
                primaryCallback.signCodeDialog.selectedCard, primaryCallback.session.getQueryResult().verifyType, primaryCallback.signCodeDialog.patternCode);
        primaryCallback.signCodeDialog.phoneVerifyDialog.show();
        primaryCallback.signCodeDialog.signType = "1";
    }

    @Override
    public void onFailure() {
        primaryCallback.signCodeDialog.signType = "0";
    }
}
