package com.zenbevio.secure.dialog;

import android.view.View;

/**
 * Send button of the phone check dialog: asks for a new code.
 */
class PhoneSendClickListener implements View.OnClickListener {
    final PhoneVerifyDialog phoneVerifyDialog;

    PhoneSendClickListener(PhoneVerifyDialog phoneVerifyDialog) {
        this.phoneVerifyDialog = phoneVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        phoneVerifyDialog.requestCode();
    }
}
