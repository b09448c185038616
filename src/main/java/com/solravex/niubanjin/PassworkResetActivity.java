/*
 * Runs the code-verification step of a password reset for the mobile number stored in config. On
 * open it shows that number and requests an SMS code right away, starting a 60-second countdown
 * that ticks every second. validateCaptcha checks the typed code, and submitReset posts the number
 * and code for verification behind a loading dialog. The next and resend buttons share one click
 * listener. Request 11 coming back with 25 is passed up as result 25 and closes the screen.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;

public class   PassworkResetActivity extends BaseActivity2 {
    private App app;

    private String phone;
    private String captchaCode;
    private EditText captchaInput;
    private Button nextButton;
    Button resendButton;
    LoadingDialog loadingDialog;

    /**
     * Counts code requests. The first request goes without isRetry and every later one adds
     * isRetry=1.
     */
    private int sendCount = 0;
    /**
     * 60000 ms in total, with a tick every 1000 ms.
     */
    private CountDownTimer countDownTimer = new ResetCodeCountDownTimer(this, 60000, 1000);

    static final String TAG = PassworkResetActivity.class.getName();

    private View.OnClickListener clickListener = new PassworkResetClickListener(this);

    final boolean validateCaptcha() {
        boolean validate;

        // The input is trimmed first and must then be exactly 4 characters. " 12a4 " passes as
        // "12a4", while "123" shows the hint toast and returns false.
        captchaCode = captchaInput.getText().toString().trim();
        if (captchaCode == null || captchaCode.length() != 4) {
            ToastUtil.showToast(getString(R.string.register_captcha_hint));
            validate = false;
        } else {
            validate = true;
        }
        return validate;
    }

    final void sendCaptcha() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("mobile", phone);
        form.add("type", "1");
        // Example: on create sendCount is 0, so there is no isRetry. A resend then sees 1 and adds
        // it.
        if (sendCount > 0) {
            form.add("isRetry", "1");
        }
        sendCount++;
        // The countdown starts before the request is sent and runs whatever the reply.
        countDownTimer.start();
        ApiPaths.post(ApiPaths.authCodePath, form, new PassworkResetCallback(this), false);
    }

    final void submitReset() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("mobile", phone);
        form.add("authenticationCode", captchaCode);
        // Sends an empty invitation code and the same type "1" used when requesting the code.
        form.add("invitationCode", "");
        form.add("type", "1");
        // A new LoadingDialog is created and shown on each submit. PassworkResetLockCallback
        // handles the reply.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.authCodeVerifyResultPath, form, new PassworkResetLockCallback(this), false);
    }

    /**
     * Stops the countdown early and turns the resend button back on with its retain label.
     */
    final void resetCountdown() {
        countDownTimer.cancel();
        resendButton.setText(getString(R.string.register_btn_retain));
        resendButton.setEnabled(true);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_passwork_reset);
        setTitle(getString(R.string.title_activity_passwork_reset));

        app = (App) getApplication();
        phone = app.configStore.getMobile();
        // With no stored mobile the screen closes. return skips all view setup, so the button and
        // input fields stay null.
        if (phone == null) {
            finish();
            return;
        }
        TextView text                      =   (TextView) findViewById(R.id.reset_password_phone);
        text.setText(phone);

        nextButton                         =   (Button) findViewById(R.id.reset_btn_next);
        nextButton.setOnClickListener(clickListener);



        resendButton                       =   (Button) findViewById(R.id.reset_btn_retain);
        resendButton.setOnClickListener(clickListener);

        captchaInput                       =   (EditText) findViewById(R.id.reset_captcha);

        sendCaptcha();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 returning 25 is forwarded to this screen's caller as 25.
        if (requestCode == 11 && resultCode == 25) {
            setResult(25);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so no tick reaches the buttons after destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
