/*
 * Runs the blocking download of an UpdateService2 off the main thread. It reports the result to
 * the service's handler: message what 1 after a download that wrote at least one byte, and 0 after
 * any exception.
 */
package com.solravex.niubanjin.account.more.update;

import android.os.Message;

class DownloadThread extends Thread {
   final UpdateService2 service;
    DownloadThread(UpdateService2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        // One Message is built for this run and sent at most once, on whichever path is taken.
        Message message = new Message();
        try {
            long downloadSize = service.downloadFile(service.url, service.apkFile.toString());
            if(downloadSize > 0){
                // 下载成功
                message.what = 1;
                service.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 0;
            service.handler.sendMessage(message);
        }
    }
}
