/*
 * The confirm-button handler for MoreActivity's update dialog. It closes the dialog, starts
 * UpdateService2 with the activity's downloadUrl in the "url" extra, and shows the download string
 * as a toast.
 */
package com.solravex.niubanjin.account.more;

import android.content.DialogInterface;
import android.content.Intent;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.more.update.UpdateService2;
import com.solravex.niubanjin.utils.ToastUtil;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    UpdateConfirmListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        Intent intent = new Intent(activity, UpdateService2.class);
        // downloadUrl is read at click time, so the activity must set it before the dialog is
        // confirmed.
        intent.putExtra("url", activity.downloadUrl);
        activity.startService(intent);
        ToastUtil.showToast(activity.getResources().getString(R.string.nbj_download));
    }
}
