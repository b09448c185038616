/*
 * Downloads a file from a URL given in the start intent by handing the request to the system
 * DownloadManager, which saves the file in the app's external Downloads folder and shows a
 * notification. A DownloadCompleteReceiver is registered on the first start and unregistered when
 * the service is destroyed. A static helper turns a file or content Uri into a filesystem path.
 */
package com.solravex.niubanjin.account.more.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;

/**
 * 下载安装服务
 *         后台下载apk文件
 */
public class UpdataService extends Service {
    /**
     * Set from each start intent, and startDownload reads it, so it must be assigned before the
     * download is queued.
     */
    private String url;// 下载地址
    /**
     * Static, so the manager fetched in startDownload can be reached without an instance; each
     * start fetches it again.
     */
    static DownloadManager downloadManager;
    // 接受下载完成后的intent
    DownloadCompleteReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The receiver is only registered once a download has started, so a service destroyed
        // before any start has nothing to unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so no download is queued for it.
        if (intent != null) {
            url = intent.getStringExtra("url"); // 获得下载地址
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 开始下载函数
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The null check keeps repeated starts from registering a second receiver for the same
        // completion broadcast.
        if (receiver == null) {
            receiver = new DownloadCompleteReceiver(UpdataService.this);
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The download may run over both Wi-Fi and mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The saved name is the last path segment of the URL, e.g. "a/b/app.apk" is saved as
        // "app.apk".
        request.setDestinationInExternalFilesDir(UpdataService.this,
                Environment.DIRECTORY_DOWNLOADS, getFileName(url));
        // This second call replaces the visibility set above, so the notification also stays after
        // the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    // 获得文件取名 
    private String getFileName(String url2) {
        if (url2 != null || !("".equals(url2))) {
            // lastIndexOf returns -1 when there is no slash, so adding 1 gives 0 and the whole
            // string is used as the name.
            return url2.substring(url2.lastIndexOf("/") + 1);
        }
        return url2;
    }

    /**
     * <p>
     * Try to return the absolute file path from the given Uri
     * </p>
     * 
     * @return the file path or null
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A Uri with no scheme is treated as a plain path.
            if (scheme == null) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // For content Uris the path is read from the MediaStore DATA column of the first
                // row. The result stays null when there is no cursor, no row or no such column.
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return filePath;
    }
}
