package com.zenbevio.secure.dialog;

import android.view.View;

/**
 * Confirm of the phone check dialog: sends the code.
 */
class PhoneConfirmClickListener implements View.OnClickListener {
    final PhoneVerifyDialog phoneVerifyDialog;

    PhoneConfirmClickListener(PhoneVerifyDialog phoneVerifyDialog) {
        this.phoneVerifyDialog = phoneVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        phoneVerifyDialog.submitCode();
    }
}
