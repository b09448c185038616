/*
 * Phone-number entry screen that branches to the next login or registration step. validatePhone
 * must run first, since it fills phoneNumber, which openLockActivity and openCheckActivity store
 * in configStore before starting the next screen for a result. Result codes 21, 23 and 25 from
 * those screens end this activity with the same code. Counting taps on the title opens a dialog
 * for a custom host address.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;

/**
 * Login / registration entry: the phone number's user type decides between the gesture login
 * (0), a new registration (1) and setting a gesture for a member without one (2). Five taps on the
 * title open the server-address dialog.
 */
public class RegisterActivity extends BaseActivity2 {

    static int mode;
    static final String TAG3 = RegisterActivity.class.getName();

    App app;
    LoadingDialog loadingDialog;
    EditText phoneInput;
    String phoneNumber;
    private int titleClicks;

    /**
     * Accepts only eleven digits starting with 1, after trimming: "12345678901" passes, while
     * "1234" and "21234567890" fail; an empty field gets its own message.
     */
    final boolean validatePhone() {
        phoneNumber = phoneInput.getText().toString().trim();
        if (phoneNumber.length() == 0) {
            ToastUtil.showToast(getString(R.string.register_phone_empty));
            return false;
        }
        if (!phoneNumber.matches("1\\d{10}")) {
            ToastUtil.showToast(getString(R.string.register_phone_error));
            return false;
        }
        return true;
    }

    final void openLockActivity() {
        // The number reaches the next screen through the stored config, not through an intent
        // extra.
        app.configStore.setMobile(phoneNumber);
        Intent intent = new Intent(this, LockActivity.class);
        intent.putExtra("mode", 101);
        startActivityForResult(intent, 12);
    }

    final void onNextClicked() {
        openCheckActivity(1);
    }

    final void openCheckActivity(int type) {
        app.configStore.setMobile(phoneNumber);
        Intent intent = new Intent(this, RegisterCheckActivity.class);
        intent.putExtra("mode", type);
        startActivityForResult(intent, 13);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        setTitle(getString(R.string.title_activity_register));
        app = (App) getApplication();
        phoneInput = (EditText) findViewById(R.id.register_phone);
        findViewById(R.id.register_btn_submit).setOnClickListener(new RegisterSubmitListener(this));
    }

    @Override
    protected void onTitleClick() {
        // The pre-increment makes the 5th, 10th, 15th and later multiples of five taps open the
        // dialog, prefilled with the stored HOST_URL_CUSTOM or empty.
        if (++titleClicks % 5 == 0) {
            EditText input = new EditText(this);
            input.setText(app.configStore.getString2("HOST_URL_CUSTOM", ""));
            new AlertDialog.Builder(this).setTitle(R.string.register_host_title).setView(input)
                    .setPositiveButton(R.string.confirm, new RegisterHostDialogListener(this, input))
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, a cancel included, leaves this screen open for another try.
        if (resultCode == 21 || resultCode == 23 || resultCode == 25) {
            setResult(resultCode);
            finish();
        }
    }
}
