/*
 * Dialog button handler that closes the update prompt, starts UpdateService2 with the download
 * address and shows the nbj_download toast.
 */
package com.solravex.niubanjin;

import android.content.DialogInterface;
import android.content.Intent;

import com.solravex.niubanjin.account.more.update.UpdateService2;
import com.solravex.niubanjin.utils.ToastUtil;

/**
 * "Update now" of the start-up update prompt: downloads the served file.
 */
class DownloadClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String url;

    DownloadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, UpdateService2.class);
        // The address travels to the service as the "url" extra, exactly as this listener was
        // given it.
        intent.putExtra("url", url);
        activity.startService(intent);
        ToastUtil.showToast(activity.getResources().getString(R.string.nbj_download));
    }
}
