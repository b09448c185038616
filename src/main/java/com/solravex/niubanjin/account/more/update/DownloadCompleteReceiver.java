/*
 * Receiver built around an UpdataService. On a download broadcast it opens the finished file with
 * the package installer when a file exists, and it stops the service in every case.
 */
package com.solravex.niubanjin.account.more.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Told by DownloadManager when UpdataService's download ends: asks to install the file, then stops
 * the service.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final UpdataService service;

    DownloadCompleteReceiver(UpdataService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The id is -1 when the extra is missing; DownloadManager returns null for an unknown or
        // unsuccessful download, which skips the install.
        Uri uri = UpdataService.downloadManager.getUriForDownloadedFile(id);
        if (uri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // Needed because the activity is started from a Service context rather than an
            // Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(install);
        }
        service.stopSelf();
    }
}
