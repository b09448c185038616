/*
 * Tests the push broadcast receiver in two steps. A custom-message broadcast carrying a text and
 * the notification id 7 must post a notification under id 7 that shows the text and whose tap
 * intent targets MainActivity. A notification-opened broadcast with the same id must then start
 * MainActivity with new-task and clear-top flags, passing the id along.
 */
package com.solravex.niubanjin.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.b.f;

public class JPushReceiverTest extends AppTestSupport {

    @Test
    public void customMessageBecomesNotificationAndOpenedOneBringsMainForward() {
        Application app = RuntimeEnvironment.getApplication();
        // In the stub, f.e is the message-received action, f.t the message extra and f.x the
        // notification id extra, so 7 is the id the notification must be posted under.
        Intent message = new Intent(f.e).putExtra(f.t, "您的定存已到期").putExtra(f.x, 7);
        new JPushReceiver().onReceive(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(7);
        assertEquals("您的定存已到期", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // f.g is the notification-opened action; only the id extra is sent, so the started
        // intent's extras must come from the receiver itself.
        new JPushReceiver().onReceive(app, new Intent(f.g).putExtra(f.x, 7));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals(7, opened.getIntExtra(f.x, 0));
    }
}
