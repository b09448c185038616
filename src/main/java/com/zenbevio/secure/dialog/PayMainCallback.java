/*
 * Card-picker callback for SignCodeDialog. Choosing pay-main opens BaseActivity with the "PayMain"
 * proxy. Choosing a card hands it to selectCard unconditionally, even when it is already the
 * selected card.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.BankCard;

class PayMainCallback implements PayCallback {

    final SignCodeDialog signCodeDialog;

    PayMainCallback(SignCodeDialog signCodeDialog) {
        this.signCodeDialog = signCodeDialog;
    }

    @Override
    public void onPayMain() {
        Intent i = new Intent(signCodeDialog.ll_pay_activity, BaseActivity.class);
        i.putExtra("activity_proxy", "PayMain");
        signCodeDialog.ll_pay_activity.startActivity(i);
    }

    @Override
    public void onCardSelected(BankCard card) {
        signCodeDialog.selectCard(card);
    }
}
