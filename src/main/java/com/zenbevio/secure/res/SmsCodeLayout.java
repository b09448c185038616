package com.zenbevio.secure.res;

import android.content.Context;

import com.zenbevio.secure.layout.Column;
import com.zenbevio.secure.ui.SmsCodeEditText;

/**
 * Body of the SMS dialogs: the phone the code went to, code input and send button.
 */
public class SmsCodeLayout extends Column {
    public SmsCodeLayout(Context context) {
        super(context);
        text(ViewIds.phoneTipText, "");
        add(new SmsCodeEditText(context), ViewIds.smsCodeInput).setHint("短信验证码");
        button(ViewIds.sendCodeButton, "获取");
    }
}
