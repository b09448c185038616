/*
 * An SMS-code request task that, once pending, writes the sent-to message with the given phone
 * into the owner dialog's phoneTipView and makes it visible. Results and failures follow SmsTask.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.StringRes;

import java.util.Locale;

/**
 * Asks for the SMS code of CardVerifyDialog; once sent, the dialog says to which phone.
 */
class CardSmsRequestTask extends SmsTask {
    final CardVerifyDialog owner;
    final String phone;

    CardSmsRequestTask(CardVerifyDialog owner, Context context, SessionHolder session, BankCard card, int msgId,
                       String phone) {
        // The int msgId selects SmsTask's request constructor, so a failure only shows a toast.
        super(context, session, card, msgId);
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onPending() {
        owner.phoneTipView.setText(String.format(Locale.getDefault(), StringRes.smsSentFormat, phone));
        owner.phoneTipView.setVisibility(View.VISIBLE);
    }
}
