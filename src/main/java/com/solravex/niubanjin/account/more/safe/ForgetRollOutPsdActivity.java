/*
 * A screen for resetting a password with a verification code. On resume it loads the stored mobile
 * number from ConfigStore and shows it. The code button posts that number to authCodePath and
 * starts a countdown on the button. The commit button checks the code and both password entries
 * through InputValidator, then posts the code and new password to resetPasswordPath. Tapping the
 * service-phone row opens the dialer. Both requests share the loadingDialog field, which
 * SendCodeCallback and ResetPsdCallback close.
 */
package com.solravex.niubanjin.account.more.safe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.widget.CountDownHelper;
import com.solravex.niubanjin.widget.LoadingDialog;

public class ForgetRollOutPsdActivity extends BaseActivity2 {

    private String authCode;

    private String confirmPsd;

    private EditText codeInput;

    private EditText confirmPsdInput;

    private Button commitButton;

    /**
     * Package-visible so CountdownFinishListener can restore its label.
     */
    Button codeButton;

    private EditText newPsdInput;

    private RelativeLayout phoneLayout;

    private TextView phoneText;

    private TextView serviceTelText;

    private String newPsd;

    /**
     * Counts code requests made by this activity instance. It is never reset while the instance
     * lives, and it starts again at 0 when the activity is recreated.
     */
    private int retryCount = 0;

    private String phone;

    /**
     * Replaced on each request. If a code request and a reset overlap, the callbacks can close
     * only the latest dialog.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.safe_forget_rollout_psd);
        this.initViews();
        this.setTitle(this.getResources().getString(R.string.safe_forget_rollout_psd));
    }

    private void initViews() {
        this.phoneText = (TextView) findViewById(R.id.safe_forget_rollout_psd_phone);
        this.codeInput = (EditText) findViewById(R.id.safe_forget_rollout_psd_verification_code);
        this.newPsdInput = (EditText) findViewById(R.id.safe_forget_rollout_psd_new);
        this.confirmPsdInput = (EditText) findViewById(R.id.safe_forget_rollout_psd_new2);
        this.codeButton = (Button) findViewById(R.id.safe_forget_rollout_psd_verification_code_gain);
        this.commitButton = (Button) findViewById(R.id.safe_forget_rollout_psd_commit);
        this.phoneLayout = (RelativeLayout) findViewById(R.id.safe_forget_rollout_psd_nbj_phone_reelativeLayout);
        this.serviceTelText = (TextView) findViewById(R.id.safe_forget_rollout_psd_nbj_phone);

        this.codeButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        this.phoneLayout.setOnClickListener(this);
    }

    private void showPhone() {
        this.phoneText.setText(this.phone);
    }

    private void loadPhone() {
        // Read on every resume, so a number changed elsewhere in the app appears when the user
        // returns.
        this.phone = ConfigStore.getInstance(this).getMobile();
    }

    private void submitReset() {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("authenticationCode", this.authCode);
        params.add("newPassword", this.newPsd);
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        ApiPaths.post(ApiPaths.resetPasswordPath, params, new ResetPsdCallback(this));
    }

    private void sendCode() {
        // Incremented before the params are built. The first tap makes it 1 and omits isRetry; the
        // second makes it 2 and adds isRetry=1, as does every later tap.
        ++this.retryCount;
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("mobile", this.phone);
        params.add("type", "2");
        if (this.retryCount > 1) {
            params.add("isRetry", "1");
        }
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        // The countdown starts at once, before the server answers, and nothing here cancels it if
        // the request fails.
        CountDownHelper cdh = new CountDownHelper(this.codeButton, this.getResources()
                .getString(R.string.safe_forget_rollout_psd_verification_code_gain_remain), 60, 1);
        cdh.setOnFinishListener(new CountdownFinishListener(this));
        cdh.start();
        ApiPaths.post(ApiPaths.authCodePath, params, new SendCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.safe_forget_rollout_psd_verification_code_gain:
                this.sendCode();
                break;
            case R.id.safe_forget_rollout_psd_commit:
                this.authCode = this.codeInput.getText().toString().trim();
                this.newPsd = this.newPsdInput.getText().toString().trim();
                this.confirmPsd = this.confirmPsdInput.getText().toString().trim();

                InputValidator vd = InputValidator.getInstance();
                if (vd.checkForgotPasswordForm(this.authCode, this.newPsd, this.confirmPsd)) {
                    this.submitReset();
                }
                break;
            case R.id.safe_forget_rollout_psd_nbj_phone_reelativeLayout:
                // The DIAL action only opens the dialer with the number filled in; it does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                // The number comes from the displayed service text, so changing that layout text
                // changes the number dialed.
                phoneIntent.setData(Uri.parse("tel:"
                        + this.serviceTelText.getText().toString().trim()));
                this.startActivity(phoneIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadPhone();
        this.showPhone();
    }
}
