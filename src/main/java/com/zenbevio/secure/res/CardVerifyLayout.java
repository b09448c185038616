package com.zenbevio.secure.res;

import android.content.Context;
import android.view.View;

import com.zenbevio.secure.ui.SmsCodeEditText;

/**
 * Body of the pay dialog with the SMS code: the pay body plus code input, send button and the
 * phone the code went to.
 */
public class CardVerifyLayout extends PayMainLayout {
    public CardVerifyLayout(Context context) {
        super(context);
        add(new SmsCodeEditText(context), ViewIds.smsCodeInput).setHint("短信验证码");
        button(ViewIds.sendCodeButton, "获取");
        text(ViewIds.phoneTipText, "").setVisibility(View.INVISIBLE);
    }
}
