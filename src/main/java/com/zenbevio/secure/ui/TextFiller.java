/*
 * fill writes data into the SMS code field only when the field is empty after trimming, so typed
 * input is never overwritten. extract delegates to SmsCodeEditText.extractCodeFrom.
 */
package com.zenbevio.secure.ui;

import android.text.TextUtils;

class TextFiller implements TextSource {

    final SmsCodeEditText editText;

    TextFiller(SmsCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void fill(String data) {
        String input = editText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            editText.setText(data);
        }
    }

    @Override
    public String extract(String args) {
        return SmsCodeEditText.extractCodeFrom(editText, args);
    }
}
