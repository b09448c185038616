/*
 * A screen for changing a password. On commit it reads the three fields and passes them to
 * InputValidator's checkPasswordChange. Only if that check passes does it post the old and new
 * password to changePasswordPath. The confirmation entry is checked but never sent. A new
 * LoadingDialog is stored in the package-visible loadingDialog field before the post, so
 * AlterPsdCallback can close it.
 */
package com.solravex.niubanjin.account.more.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.widget.LoadingDialog;

public class AlterRollOutPsdActivity extends BaseActivity2 {

    /**
     * Null until the first submit. AlterPsdCallback dereferences it, so it must be assigned before
     * the request starts.
     */
    LoadingDialog loadingDialog;

    private Button commitButton;

    private EditText confirmPsdInput;

    private EditText newPsdInput;

    private EditText oldPsdInput;

    private String confirmPsd;

    private String newPsd;

    private String oldPsd;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.safe_alter_rollout_psd);
        this.initViews();
        this.setTitle(this.getResources().getString(R.string.safe_alter_rollout_psd));
    }

    private void initViews() {
        this.oldPsdInput = (EditText) findViewById(R.id.safe_alter_rollout_psd_old);
        this.newPsdInput = (EditText) findViewById(R.id.safe_alter_rollout_psd_new);
        this.confirmPsdInput = (EditText) findViewById(R.id.safe_alter_rollout_psd_new2);
        this.commitButton = (Button) findViewById(R.id.safe_alter_rollout_psd_commit);
        // The activity itself is the click listener, so clicks route to onClick below.
        this.commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.safe_alter_rollout_psd_commit:
                // All three fields are trimmed, so leading or trailing spaces never become part of
                // a submitted password.
                this.oldPsd = this.oldPsdInput.getText().toString().trim();
                this.newPsd = this.newPsdInput.getText().toString().trim();
                this.confirmPsd = this.confirmPsdInput.getText().toString().trim();
                InputValidator vd = InputValidator.getInstance();
                if (vd.checkPasswordChange(this.oldPsd, this.newPsd, this.confirmPsd)) {
                    this.submitPsdChange();
                }
                break;
            default:
                break;
        }
    }

    private void submitPsdChange() {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("originalPassword", this.oldPsd);
        params.add("newPassword", this.newPsd);
        // Each submit creates a new dialog and replaces the reference to any earlier one.
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        ApiPaths.post(ApiPaths.changePasswordPath, params, new AlterPsdCallback(this));
    }
}
