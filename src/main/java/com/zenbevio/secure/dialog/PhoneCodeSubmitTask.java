/*
 * An SMS-code submit task tied to a PhoneVerifyDialog; SmsTask's String constructor is used, so a
 * failure opens the failure screen.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;

/**
 * Sends the SMS code of PhoneVerifyDialog (see SmsTask).
 */
class PhoneCodeSubmitTask extends SmsTask {
    final PhoneVerifyDialog owner;

    PhoneCodeSubmitTask(PhoneVerifyDialog owner, Context context, SessionHolder session, BankCard card, String msg) {
        super(context, session, card, msg);
        this.owner = owner;
    }
}
