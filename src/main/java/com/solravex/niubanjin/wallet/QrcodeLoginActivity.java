/*
 * Confirmation page for a scanned login. initContent reads the key extra. Pressing confirm makes
 * QrcodeLoginClickListener call initViews, which posts that key to the QR-code confirm endpoint
 * and lets QrcodeLoginCallback handle the reply. Cancel and the toolbar button just finish.
 */
package com.solravex.niubanjin.wallet;

import android.os.Bundle;
import android.view.View;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;

/**
 * 扫码登录确认页面
 */
public class QrcodeLoginActivity extends BaseActivity2 {

    private static final String TAG = BindingActivity.class.getName();
    private String key;

    private View.OnClickListener clickListener = new QrcodeLoginClickListener(this);

    final void initViews() {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("key", key);
        ApiPaths.post(ApiPaths.qrcodeConfirmPath, formEncodingBuilder, new QrcodeLoginCallback(this));
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qrcode_login);
        setTitle(getString(R.string.title_activity_qrcode));
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        // getStringExtra returns null when the extra is missing, and initViews posts whatever this
        // field holds.
        key = getIntent().getStringExtra("key");
    }

    @Override
    protected void onLeftClick() {
        finish();
    }
}
