package com.zenbevio.secure.step;

import android.content.Context;

import com.zenbevio.secure.dialog.SmsCodeDialog;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;

/**
 * What SmsCodeCallback opens its SMS dialog for: the screen, the session, the card, and the
 * dialog with its state ("1" open).
 */
class SignCodeOwner {
    SmsCodeDialog smsDialog;
    Context activity;
    String smsFlag = "0";
    SessionHolder session;
    BankCard card;
}
