/*
 * Asks the server for an SMS code for the stored phone number and then verifies it. initContent
 * reads the number from configStore, wires every button to one shared click listener and calls
 * sendCaptcha, which starts the 60-second countdown and posts the request. validateInput must fill
 * captcha before submit posts the verification. The submitting flag and loadingDialog are left to
 * the response callbacks, and a result of 23 from request 14 is passed back to the caller.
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

/**
 * SMS check of the phone number before a gesture is set (a twin of PassworkResetActivity): the code
 * is sent on open, resent after a 60 s countdown, and verified before LockSetupActivity (101).
 */
public class RegisterCheckActivity extends BaseActivity2 {

    static final String TAG = RegisterCheckActivity.class.getName();

    private App app;
    private String phone;
    private EditText captchaInput;
    Button retainButton;
    LoadingDialog loadingDialog;
    boolean submitting;
    String captcha;

    /**
     * Counts send attempts, so every request after the first carries isRetry=1.
     */
    private int sendCount = 0;
    /**
     * Runs 60 000 ms in 1 000 ms ticks; each send restarts it, while enableRetry and onDestroy
     * cancel it.
     */
    private CountDownTimer countDownTimer = new RegisterCheckCountDownTimer(this, 60000, 1000);
    private View.OnClickListener clickListener = new RegisterCheckClickListener(this);

    final boolean validateInput() {
        captcha = captchaInput.getText().toString().trim();
        // Requires exactly four characters after trimming, so "123" and "12345" are both rejected.
        if (captcha.length() != 4) {
            ToastUtil.showToast(getString(R.string.register_captcha_hint));
            return false;
        }
        return true;
    }

    final void sendCaptcha() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("mobile", phone);
        form.add("type", "1");
        if (sendCount > 0) {
            form.add("isRetry", "1");
        }
        sendCount++;
        // The countdown starts before the post and runs whatever the reply turns out to be.
        countDownTimer.start();
        ApiPaths.post(ApiPaths.authCodePath, form, new RegisterCheckCallback(this), false);
    }

    final void submit() {
        // Drops repeat taps while a verification is pending; the flag is only set here, so
        // clearing it is left to the response callback.
        if (submitting) {
            return;
        }
        submitting = true;
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("mobile", phone);
        form.add("authenticationCode", captcha);
        form.add("invitationCode", "");
        form.add("type", "1");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.authCodeVerifyResultPath, form, new RegisterCheckLockCallback(this), false);
    }

    final void enableRetry() {
        // Ends the countdown early and re-enables the resend button, so a new send can begin at
        // once.
        countDownTimer.cancel();
        retainButton.setText(getString(R.string.register_btn_retain));
        retainButton.setEnabled(true);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_check);
        setTitle(getString(getIntent().getIntExtra("mode", 1) == 2
                ? R.string.title_activity_register_check_2 : R.string.title_activity_register_check));
        app = (App) getApplication();
        phone = app.configStore.getMobile();
        ((TextView) findViewById(R.id.register_phone)).setText(phone);
        captchaInput = (EditText) findViewById(R.id.register_captcha);
        retainButton = (Button) findViewById(R.id.register_btn_retain);
        retainButton.setOnClickListener(clickListener);
        findViewById(R.id.register_btn_next).setOnClickListener(clickListener);
        findViewById(R.id.register_btn_contact).setOnClickListener(clickListener);
        findViewById(R.id.register_btn_agreement).setOnClickListener(clickListener);
        sendCaptcha();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == 23) {
            setResult(23);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer stops ticking once the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
