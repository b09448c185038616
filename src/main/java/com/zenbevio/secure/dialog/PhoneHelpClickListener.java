/*
 * Starts BaseActivity through the owner dialog's ll_pay_activity and selects its PayIntro screen
 * with the activity_proxy extra. No other data is passed.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Help of the phone check dialog: the pay intro.
 */
class PhoneHelpClickListener implements View.OnClickListener {
    final PhoneVerifyDialog phoneVerifyDialog;

    PhoneHelpClickListener(PhoneVerifyDialog phoneVerifyDialog) {
        this.phoneVerifyDialog = phoneVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(phoneVerifyDialog.ll_pay_activity, BaseActivity.class);
        i.putExtra("activity_proxy", "PayIntro");
        phoneVerifyDialog.ll_pay_activity.startActivity(i);
    }
}
