/*
 * An SMS-code request task tied to a PhoneVerifyDialog; SmsTask's int constructor is used, so a
 * failure only shows a toast.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;

/**
 * Asks for the SMS code of PhoneVerifyDialog (see SmsTask).
 */
class PhoneCodeRequestTask extends SmsTask {
    final PhoneVerifyDialog owner;

    PhoneCodeRequestTask(PhoneVerifyDialog owner, Context context, SessionHolder session, BankCard card, int msgId) {
        super(context, session, card, msgId);
        this.owner = owner;
    }
}
