/*
 * Collects a real name, an ID number of 18 or more characters and a six-character trade password
 * typed twice, checks them, and posts them to the real-name authentication endpoint. The OK
 * button's AuthenticationClickListener calls validateInput and calls submitAuthentication only
 * when that returns true. validateInput fills the realName, idNumber and tradePassword1 fields
 * that submitAuthentication sends, so the two must run in that order. AuthResultCallback receives
 * this activity to handle the server reply. Leaving by the toolbar button or the back key reports
 * RESULT_OK or RESULT_CANCELED depending on whether the config store says the user is
 * authenticated.
 */
package com.solravex.niubanjin.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseActivity2 {

    static final String TAG = AuthenticationActivity.class.getName();

    // UI references.
    private EditText nameEdit;
    private EditText idEdit;
    private EditText password1Edit;
    private EditText password2Edit;

    private Button okButton;
    private TextView sugarText;

    String realName;
    String idNumber;
    private String tradePassword1;
    private String tradePassword2;

    LoadingDialog loadingDialog;

    /**
     * 来自 Intent 的 isFirst 参数，非 0 时随请求提交
     */
    int isFirst;

    /**
     * 是否正在提交，防止重复提交
     */
    boolean submitting = false;
    App app;

    private View.OnClickListener clickListener = new AuthenticationClickListener(this);

    /**
     * 读取 Intent 中的 isFirst 参数
     */
    private void readIsFirstExtra() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which submitAuthentication treats as a reason to
        // leave isFirst out of the form.
        isFirst = intent.getIntExtra("isFirst", 0);
    }

    /**
     * 检查姓名、身份证号和交易密码输入，返回是否通过
     *
     * @return
     */
    final boolean validateInput() {
        boolean result = false;

        realName = nameEdit.getText().toString().trim();
        if (realName.length() < 2) {
            ToastUtil.showToast(R.string.authentication_name_toast);
            return result;
        }
        // Fails with the same toast as the length check. The pattern accepts 2 to 5 CJK
        // characters, optionally followed by more groups of 2 to 5 joined with '·'. So "张三"
        // passes, while "张" or "Tom" fails.
        if (!realName.matches("[\\u4E00-\\u9FA5]{2,5}(?:·[\\u4E00-\\u9FA5]{2,5})*")) {
            ToastUtil.showToast(R.string.authentication_name_toast);
            return result;
        }

        idNumber = idEdit.getText().toString().trim();
        // Only the length is checked: any trimmed input of 18 or more characters passes, whatever
        // its characters are.
        if (idNumber.length() < 18) {
            ToastUtil.showToast(R.string.authentication_id_toast);
            return result;
        }

        tradePassword1 = password1Edit.getText().toString().trim();
        tradePassword2 = password2Edit.getText().toString().trim();

        // Both entries must be exactly 6 characters after trimming. A 5- or 7-character entry
        // shows this length toast before the match check below runs.
        if (tradePassword1.length() != 6 || tradePassword2.length() != 6) {
            ToastUtil.showToast(R.string.authentication_password_toast_2);
            return result;
        }

        if (!tradePassword1.equals(tradePassword2)) {
            ToastUtil.showToast(R.string.authentication_password_toast_1);
            return result;
        }

        result = true;
        return result;
    }

    /**
     * 提交实名认证信息
     */
    final void submitAuthentication() {
        // The flag is set here and is not cleared anywhere in this class, so a second tap returns
        // early while it stays true.
        if (submitting)
            return;
        submitting = true;

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder
                .add("realname", realName)
                .add("idNumber", idNumber)
                .add("tradePassword", tradePassword1);
        // Sent only when non-zero, so the default 0 from readIsFirstExtra leaves the field out of
        // the request.
        if (isFirst != 0)
            formEncodingBuilder.add("isFirst", String.valueOf(isFirst));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ApiPaths.post(ApiPaths.realnameAuthenticationPath, formEncodingBuilder, new AuthResultCallback(this));
    }

    /**
     * 根据认证状态设置结果并关闭页面
     */
    private void finishWithResult() {

        // Checks the stored authentication state rather than anything submitted on this page. The
        // result is therefore RESULT_OK whenever the user is already authenticated, even if
        // nothing was sent here.
        if (app.configStore.isAuthenticated())
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authentication);
        app = (App) getApplication();
        readIsFirstExtra();
        setTitle(getString(R.string.title_activity_authentication));

        okButton = (Button) findViewById(R.id.authentication_btn_ok);
        okButton.setOnClickListener(clickListener);

        sugarText = (TextView) findViewById(R.id.authentication_sugar);

        String holder1 = getString(R.string.authentication_text_1_holder_1);
        String holder2 = getString(R.string.authentication_text_1_holder_2);
        sugarText.setText(Html.fromHtml(getString(R.string.authentication_text_1, holder1, holder2)));

        nameEdit = (EditText) findViewById(R.id.authentication_name);
        idEdit = (EditText) findViewById(R.id.authentication_id);
        password1Edit = (EditText) findViewById(R.id.authentication_password_1);
        password2Edit = (EditText) findViewById(R.id.authentication_password_2);
    }

    @Override
    protected void onLeftClick() {
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed here so the result is set before finishing. Returning true stops the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
