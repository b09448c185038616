/*
 * Handles messages for SmsCodeEditText. For a message with what equal to 10 and a non-empty String
 * obj, a code is extracted with extractCodeFrom. That code is written into the field only when
 * extraction gives non-empty text and the field is visible. Other message codes are ignored, and
 * obj must be a String or the cast throws.
 */
package com.zenbevio.secure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenbevio.secure.util.CommonUtil;

class TextHandler extends Handler {

    final SmsCodeEditText editText;

    TextHandler(SmsCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // message 10 carries the text the code is taken from
        if (msg.what == 10) {
            String args = (String) msg.obj;
            if (!CommonUtil.isEmpty(args)) {
                String code = SmsCodeEditText.extractCodeFrom(editText, args);
                if (!CommonUtil.isEmpty(code)) {
                    // A hidden field keeps its current text even when a code was found.
                    if (editText.getVisibility() == View.VISIBLE) {
                        editText.setText(SmsCodeEditText.extractCodeFrom(editText, args));
                    }
                }
            }
        }
    }
}
