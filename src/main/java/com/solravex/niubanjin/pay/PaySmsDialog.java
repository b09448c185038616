/*
 * Builds the confirmation dialog for one order and shares that order between both buttons. The
 * send button is handled by a PayClickListener built from the same order. Confirm either shows a
 * toast or passes the code to PayManager.verifySmsCode. The dialog holds no state beyond its two
 * views.
 */
package com.solravex.niubanjin.pay;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * PayManager's SMS confirmation of an order made with a notice: the notice, the code input, the
 * send-code button and confirm.
 */
class PaySmsDialog extends Dialog {

    final Button sendCodeButton;
    final EditText codeInput;

    PaySmsDialog(final PayManager payManager, final JSONObject order, String notice) {
        super(payManager.activity);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_pay_sms);
        ((TextView) findViewById(R.id.pay_sms_notice)).setText(notice);
        codeInput = (EditText) findViewById(R.id.pay_sms_code);
        sendCodeButton = (Button) findViewById(R.id.pay_sms_send);
        sendCodeButton.setOnClickListener(new PayClickListener(payManager, order));
        findViewById(R.id.pay_sms_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input made only of spaces has length 0 and shows the
                // empty-code toast instead of starting a verification.
                String code = codeInput.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtil.showToast(getContext().getString(R.string.pay_sms_code_empty));
                } else {
                    payManager.verifySmsCode(order, code);
                }
            }
        });
    }
}
