/*
 * Applies the server address typed into the dialog. It sets ConfigStore.testServerUrl, saves that
 * value under HOST_URL_CUSTOM and records host_5 as the chosen host, all through the app's
 * configStore. It then toasts whatever base URL ApiPaths reports afterwards.
 */
package com.solravex.niubanjin;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ToastUtil;

/**
 * Callback
 */
class RegisterHostDialogListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    final EditText editText;

    RegisterHostDialogListener(RegisterActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfigStore.testServerUrl = editText.getText().toString();

        activity.app.configStore.saveString("HOST_URL_CUSTOM", ConfigStore.testServerUrl);
        activity.app.configStore.saveInt("host", R.id.host_5);
        ToastUtil.showToast("ip地址切换为" + ApiPaths.getBaseUrl());
    }
}
