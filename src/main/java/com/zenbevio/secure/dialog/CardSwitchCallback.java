/*
 * Reacts to the card picker on behalf of CardVerifyDialog: the pay-main choice launches
 * BaseActivity with "PayMain", and picking a card swaps the dialog's selected card.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.BankCard;

class CardSwitchCallback implements PayCallback {

    final CardVerifyDialog cardVerifyDialog;

    CardSwitchCallback(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onPayMain() {
        Intent i = new Intent(cardVerifyDialog.ll_pay_activity, BaseActivity.class);
        i.putExtra("activity_proxy", "PayMain");
        cardVerifyDialog.ll_pay_activity.startActivity(i);
    }

    @Override
    public void onCardSelected(BankCard card) {
        // This is a reference comparison, so re-picking the same object does nothing. While the
        // countdown is still running (canRequest is false), it is cancelled and the phone tip
        // hidden, so a countdown started for the previous card does not carry over.
        if (cardVerifyDialog.selectedCard != card) {
            cardVerifyDialog.selectCard(card);
            if (!cardVerifyDialog.countdown.canRequest()) {
                cardVerifyDialog.countdown.cancel();
                cardVerifyDialog.phoneTipView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
