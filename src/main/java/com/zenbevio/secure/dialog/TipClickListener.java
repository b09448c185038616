/*
 * Launches BaseActivity with the "PayIntro" proxy from CardVerifyDialog's ll_pay_activity on
 * click, the same screen HelpClickListener opens for SignCodeDialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class TipClickListener implements View.OnClickListener {

    final CardVerifyDialog cardVerifyDialog;

    TipClickListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(cardVerifyDialog.ll_pay_activity, BaseActivity.class);
        i.putExtra("activity_proxy", "PayIntro");
        cardVerifyDialog.ll_pay_activity.startActivity(i);
    }
}
