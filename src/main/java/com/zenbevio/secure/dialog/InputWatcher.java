/*
 * Watches the CVV field of PayDialog and refreshes its state only once the text is exactly three
 * characters long and the date view is visible. Shorter, longer or empty input leaves the state
 * untouched.
 */
package com.zenbevio.secure.dialog;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SimpleTextWatcher;

class InputWatcher extends SimpleTextWatcher {

    final PayDialog payDialog;

    InputWatcher(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cvv = s.toString();
        if (!CommonUtil.isEmpty(cvv) && cvv.length() == 3 && payDialog.dateView.getVisibility() == View.VISIBLE) {
            payDialog.updateState();
        }
    }
}
