package com.zenbevio.secure.layout;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Failure screen: title, message and the retry / call / OK buttons.
 */
public class PayResultLayout extends Column {
    public PayResultLayout(BaseActivity activity) {
        super(activity);
        text(Ids.RESULT_TITLE, "");
        text(Ids.RESULT_MESSAGE, "");
        button(Ids.RETRY_BUTTON, "重新支付");
        button(Ids.CALL_BUTTON, "联系客服");
        button(Ids.OK_BUTTON, "确定");
    }
}
