package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.BankCard;

/**
 * Card picker results for CardVerifyDialog.
 */
class CardSwitchCallback implements PayCallback {

    final CardVerifyDialog cardVerifyDialog;

    CardSwitchCallback(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onPayMain() {
        Intent i = new Intent(cardVerifyDialog.context, BaseActivity.class);
        i.putExtra("activity_proxy", "PayMain");
        cardVerifyDialog.context.startActivity(i);
    }

    @Override
    public void onCardSelected(BankCard card) {
        // Compared by reference, so reselecting the same object does nothing; a new card resets
        // any running sign code and hides the notice.
        if (cardVerifyDialog.selectedCard != card) {
            cardVerifyDialog.selectCard(card);
            if (!cardVerifyDialog.signCode.isIdle()) {
                cardVerifyDialog.signCode.reset();
                cardVerifyDialog.noticeView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
