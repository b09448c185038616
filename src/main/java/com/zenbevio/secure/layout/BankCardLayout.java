package com.zenbevio.secure.layout;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui.SmsCodeEditText;

/**
 * SMS check of the bound phone: hint, code input, resend and confirm.
 */
public class BankCardLayout extends Column {
    public BankCardLayout(BaseActivity activity) {
        super(activity);
        text(Ids.SMS_HINT_TEXT, "");
        add(new SmsCodeEditText(activity), Ids.SMS_CODE_INPUT).setHint("短信验证码");
        button(Ids.QUERY_BUTTON, "获取验证码");
        button(Ids.CONFIRM_BUTTON, "下一步");
    }
}
