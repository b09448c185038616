/*
 * A read-only screen that shows the userName and idCardNo string extras of its launching intent in
 * two text views. The extras are read and shown in onResume instead of initContent, so they are
 * reapplied every time the screen returns to the foreground.
 */
package com.solravex.niubanjin.account.more.safe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.BaseActivity2;

public class AuthenticationActivity extends BaseActivity2 {

    /**
     * Refreshed from getIntent on every resume and read only by loadExtras.
     */
    Intent intent;

    private String idCardNo;

    private TextView cardText;

    private TextView phoneText;

    private String userName;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.safe_authentication);
        this.initViews();
        this.setTitle(this.getResources().getString(R.string.safe_authentication));
    }

    private void initViews() {
        this.phoneText = (TextView) findViewById(R.id.safe_username_phone);
        this.cardText = (TextView) findViewById(R.id.safe_authentication_card);
    }

    private void loadExtras() {
        this.intent = this.getIntent();
        this.userName = this.intent.getStringExtra("userName");
        this.idCardNo = this.intent.getStringExtra("idCardNo");
    }

    private void fillViews() {
        this.phoneText.setText(this.userName);
        this.cardText.setText(this.idCardNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadExtras();
        this.fillViews();
    }
}
