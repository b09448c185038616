/*
 * Handles the feedback form. On commit it trims the typed text and checks it with
 * InputValidator.checkSuggestion. If accepted, it posts the text as "contents" to userFeedbackPath
 * with a SuggestCallback while a LoadingDialog is shown. Tapping the phone row opens the dialer
 * with the number shown in phoneView.
 */
package com.solravex.niubanjin.account.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.widget.LoadingDialog;

public class SuggestActivity extends BaseActivity2 {
    private Button commitButton;
    private RelativeLayout phoneDisableLayout;
    private TextView phoneView;
    private String content;
    private EditText suggestEdit;
    LoadingDialog loadingDialog;

    /**
     * Sends whatever is in the content field, so onClick has to store the validated text before
     * calling this.
     */
    private void initViews() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("contents", content);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.userFeedbackPath, builder, new SuggestCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.more_suggest);

        commitButton = (Button) findViewById(R.id.suggest_commit);
        phoneDisableLayout = (RelativeLayout) findViewById(R.id.suggest_phone_disable_relativeLayout);
        phoneView = (TextView) findViewById(R.id.suggest_phone);
        suggestEdit = (EditText) findViewById(R.id.suggest_edit);

        phoneDisableLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        setTitle(getResources().getString(R.string.more_suggest));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.suggest_commit:
                // Trimming comes before validation, so input made only of spaces is checked as an
                // empty string.
                content = suggestEdit.getText().toString().trim();
                if (InputValidator.getInstance().checkSuggestion(content)) {
                    initViews();
                }
                break;
            case R.id.suggest_phone_disable_relativeLayout:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + phoneView.getText().toString().trim()));
                startActivity(call);
                break;
        }
    }
}
