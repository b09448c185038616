/*
 * Shows a progress dialog with the given message that the back key can't close, and returns it so
 * the caller can dismiss it, for instance with CommonUtil.dismiss.
 */
package com.zenbevio.secure.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The SDK's loading dialog.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static Dialog showLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
