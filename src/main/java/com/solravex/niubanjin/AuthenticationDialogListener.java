/*
 * Opens AuthenticationActivity from the given MainActivity when the register-success prompt's
 * button is pressed, then dismisses that prompt.
 */
package com.solravex.niubanjin;

import android.content.Intent;

import com.solravex.niubanjin.wallet.AuthenticationActivity;
import com.solravex.niubanjin.widget.OnConfirmListener;
import com.solravex.niubanjin.widget.RegisterSuccessFragment;

/**
 * Button of the register-success prompt: opens the real-name authentication.
 */
class AuthenticationDialogListener implements OnConfirmListener {
    final MainActivity activity;
    final RegisterSuccessFragment dialog;

    AuthenticationDialogListener(MainActivity activity, RegisterSuccessFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, AuthenticationActivity.class));
        // Dismissed after startActivity, so the prompt is not left over MainActivity when the user
        // comes back.
        dialog.dismiss();
    }
}
