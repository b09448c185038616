/*
 * A submit task for SmsCodeDialog: the String constructor turns on SmsTask's submit mode, so a
 * failure opens the failure screen instead of showing a toast.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;

/**
 * Sends the SMS code of SmsCodeDialog (see SmsTask).
 */
class SmsCodeSubmitTask extends SmsTask {
    final SmsCodeDialog owner;

    SmsCodeSubmitTask(SmsCodeDialog owner, Context context, SessionHolder session, BankCard card, String msg) {
        super(context, session, card, msg);
        this.owner = owner;
    }
}
