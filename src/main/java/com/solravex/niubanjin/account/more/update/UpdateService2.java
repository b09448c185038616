/*
 * Downloads an apk in the background and shows its progress in a custom notification.
 * onStartCommand takes the URL from the intent, makes sure the target file exists under
 * ConfigStore.filesDir, posts the first notification and starts a DownloadThread. That thread
 * calls downloadFile, which streams the response to disk and updates the notification in
 * three-percent steps. UpdateHandler then receives the result and either installs the apk or
 * reports the failure. showNotification must run before downloadFile, because the progress code
 * uses the remote views, notification and manager it creates.
 */
package com.solravex.niubanjin.account.more.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载安装，在通知栏显示下载进度
 */
public class UpdateService2 extends Service {
    public File apkFile = null;
    private RemoteViews remoteViews;
    /**
     * A Handler built without a Looper binds to the thread that constructs it. Services are
     * created on the main thread, so result messages are handled there.
     */
    final Handler handler = new UpdateHandler(this);
    NotificationManager notificationManager;
    Notification notification;
    Notification.Builder builder;
    PendingIntent pendingIntent;
    /**
     * Read by DownloadThread; it is assigned before the thread is started.
     */
    String url;
    private String fileName;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no URL, so the service stops itself and asks not to be
        // recreated.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url"); // 获得下载地址
        fileName = getFileName(url);
        // The download needs mounted external storage; otherwise a toast is shown and the service
        // stops without downloading.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            apkFile = new File(ConfigStore.filesDir + fileName);
            // A failed createNewFile is only logged. downloadFile later opens the path with append
            // false, so any earlier content is replaced.
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            showNotification();
            startDownloadThread();
        } else {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.sdcard_is_not_ready));
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private String getFileName(String url2) {
        // Returns the last path segment, or the whole string when there is no slash. A null or
        // empty URL is returned unchanged.
        if (url2 != null && !("".equals(url2))) {
            return url2.substring(url2.lastIndexOf("/") + 1);
        }
        return url2;
    }

    final void installApk() {
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public long downloadFile(String downUrl, String downPath) throws Exception {
        HttpURLConnection conn = null;
        OutputStream output = null;
        InputStream input = null;
        int read;
        long count = 0;
        conn = (HttpURLConnection) new URL(downUrl).openConnection();
        // Connect and read timeouts are both ten seconds. A stalled read throws, and
        // DownloadThread reports that as a failure.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // getContentLength gives -1 when the server sends no length. The progress code then
            // shows no percentage and an indeterminate bar.
            int total = conn.getContentLength();
            int percent = 0;
            byte tmp[] = new byte[1024];
            // Only 404 is checked here; for other error statuses HttpURLConnection's
            // getInputStream throws.
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            input = conn.getInputStream();
            output = new FileOutputStream(downPath, false);
            while ((read = input.read(tmp)) != -1) {
                output.write(tmp, 0, read);
                count += read;
                // 显示进度百分比
                if (percent == 0 || (total > 0 && (count * 100) / total - 3 >= percent)) {
                    percent += 3;
                    remoteViews.setTextViewText(R.id.notificationPercent, total > 0 ? percent + "%" : "");
                    remoteViews.setProgressBar(R.id.notificationProgress, 100, percent, total <= 0);
                    notification.contentView = remoteViews;
                    // The same id is used as in showNotification, so each update replaces the
                    // progress entry.
                    notificationManager.notify(R.layout.notification_item, notification);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            // The nested finally closes output even if closing input throws. This cleanup runs
            // even when the 404 check throws.
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
        // Returns the number of bytes written; DownloadThread treats only a positive count as
        // success.
        return count;
    }

    public void startDownloadThread() {
        new DownloadThread(this).start();
    }

    public void showNotification() {
        builder = new Notification.Builder(this).setTicker(getString(R.string.app_name)
                + "正在下载...").setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());
        notification = builder.getNotification();
        // ONGOING_EVENT keeps the progress notification from being dismissed while the download
        // runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // The layout id also serves as the notification id in every notify call in this flow.
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, getString(R.string.app_name)
                + "正在下载...");
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = remoteViews;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notification_item, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service, so binding returns null.
        return null;
    }
}
