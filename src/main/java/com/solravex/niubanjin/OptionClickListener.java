/*
 * Dialog button handler that closes the update prompt and stores the offered version code as the
 * one to skip.
 */
package com.solravex.niubanjin;

import android.content.DialogInterface;

import com.solravex.niubanjin.utils.ConfigStore;

/**
 * "Not now" of the update prompt: that version is not offered again.
 */
class OptionClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final int versionCode;

    OptionClickListener(MainActivity activity, int versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // UpdateCheckCallback checks each offered code against this stored one, so this version is
        // not offered again, while a higher one still is.
        ConfigStore.getInstance(activity).setNotUpdateVersionCode(versionCode);
    }
}
