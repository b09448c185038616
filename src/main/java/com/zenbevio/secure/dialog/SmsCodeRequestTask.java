package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;

/**
 * Asks for the SMS code of SmsCodeDialog (see SmsTask).
 */
class SmsCodeRequestTask extends SmsTask {
    final SmsCodeDialog owner;

    SmsCodeRequestTask(SmsCodeDialog owner, Context context, SessionHolder session, BankCard card, int msgId) {
        super(context, session, card, msgId);
        this.owner = owner;
    }
}
