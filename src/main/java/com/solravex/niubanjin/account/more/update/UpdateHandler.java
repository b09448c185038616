/*
 * Receives DownloadThread's result message and finishes the UpdateService2 run. On success (what
 * 1) it builds an intent that opens the downloaded apk, posts a completion notification that fires
 * it, starts the installer and stops the service. On failure (what 0) it posts a failure
 * notification and stops the service. Both branches reuse the service's builder and the same
 * notification id, so they replace the progress notification.
 */
package com.solravex.niubanjin.account.more.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solravex.niubanjin.R;

class UpdateHandler extends Handler {
   final UpdateService2 service;
    UpdateHandler(UpdateService2 service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Uri uri = Uri.fromFile(service.apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type makes the system offer the package installer for
                // this file.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Tapping the completion notification opens the same apk intent.
                service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);

                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                service.notification = service.builder
                        .setContentIntent(service.pendingIntent)
                        .setContentTitle(service.getString(R.string.app_name))
                        .setContentText(service.getString(R.string.down_sucess)).getNotification();
                // 通知安装
                service.notificationManager.notify(R.layout.notification_item, service.notification);
                // The installer is also started right away, without waiting for the user to tap
                // the notification.
                service.installApk();
                service.stopSelf();// 停掉服务自身
                break;
            // Only what values 1 and 0 are handled; any other message leaves the service running.
            case 0:
                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                service.notification = service.builder
                        .setContentIntent(service.pendingIntent)
                        .setContentTitle(service.getString(R.string.app_name))
                        .setContentText(service.getString(R.string.down_fail)).getNotification();
                service.notificationManager.notify(R.layout.notification_item, service.notification);
                service.stopSelf();
                break;
        }
    }
}
