/*
 * Drives the app-update flow end to end under Robolectric. The first test opens the main screen,
 * taps the update prompt's confirm button and checks that the download service is asked for the
 * backend's apk. It then runs that service itself through download() and expects one progress
 * notification, a self-stop, a package-install request and a non-empty file. The second test
 * points the service at a local socket that never answers and expects a stop with the failure
 * notice, an empty file and no install request.
 */
package com.solravex.niubanjin.account.more.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.ServerSocket;

/** The update prompt's download, with its progress notification and the install request. */
public class UpdateDownloadTest extends AppTestSupport {

    /**
     * Marks external storage as mounted and creates the files directory before the service starts,
     * since the download writes its apk there. The service is then created and sent one start
     * command with the url extra, flags 0 and start id 1.
     */
    private ServiceController<UpdateService2> download(String url) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(ConfigStore.filesDir).mkdirs();
        return Robolectric.buildService(UpdateService2.class, new Intent().putExtra("url", url)).create().startCommand(0, 1);
    }

    @Test
    public void updateNowDownloadsTheServedFileAndAsksToInstallIt() throws Exception {
        loginAsSeedMember();
        config().saveBoolean("gesture", false);
        MainActivity main = launchMain();
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("newUpdate") != null);
        DialogFragment prompt = (DialogFragment) main.getFragmentManager().findFragmentByTag("newUpdate");
        prompt.getDialog().getWindow().getDecorView().findViewById(R.id.button1).performClick();
        idleFor(200);
        // Robolectric only records a started service, so the test reads the recorded intent here
        // and runs the service itself below with the same url.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService2.class.getName(), start.getComponent().getClassName());
        assertEquals(backend.url() + "/www/update.apk", start.getStringExtra("url"));

        UpdateService2 service = download(start.getStringExtra("url")).get();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(service.apkFile.length() > 0);
    }

    @Test
    public void aFailedDownloadStopsTheServiceWithItsNoticeAndWithoutInstalling() throws Exception {
        UpdateService2 service;
        NotificationManager nm;
        // a server that never answers: the download waits until the socket closes
        try (ServerSocket silent = new ServerSocket(0)) {
            service = download("http://127.0.0.1:" + silent.getLocalPort() + "/update.apk").get();
            nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears the progress notice while the connection is still pending, so the notice read
            // at the end under the notification_item id is one posted after the failure.
            nm.cancelAll();
        }
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, service.apkFile.length());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("下载失败", shadowOf(shadowOf(nm).getNotification(R.layout.notification_item)).getContentText().toString());
    }
}
