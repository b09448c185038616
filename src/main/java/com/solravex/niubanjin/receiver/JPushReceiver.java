/*
 * Reacts to push broadcasts by comparing the intent action with constants of f from the push
 * library. One action posts a local notification whose text and id come from the broadcast extras.
 * Another action opens MainActivity and hands it all those extras. showNotification ensures the
 * notification channel exists before building, and reuses the bundle's id so that equal ids
 * replace each other.
 */
package com.solravex.niubanjin.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.app.NotificationChannel;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.b.f;

import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;

public class JPushReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "push";


    private void showNotification(Context context, Bundle bundle) {
        // Request code 0 and no extras make every tap resolve to the same plain MainActivity
        // intent, so no push data travels with it. Targeting S+ needs a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Re-creating a channel with an existing id
        // is accepted by the platform, so doing it for every notification keeps working.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "示例通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The builder uses the same channel id, so on API 26 and later the notification is posted
        // to that channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle("示例理财").setContentText(bundle.getString(f.t))
                .setContentIntent(pendingIntent).setTicker("示例通知").setWhen(System.currentTimeMillis()).setPriority(0)
                .setAutoCancel(true).setOngoing(false).setDefaults(2).setSmallIcon(R.mipmap.ic_launcher);

        // The id comes from the push bundle; a later notification with the same id replaces the
        // earlier one instead of stacking.
        notificationManager.notify(bundle.getInt(f.x), builder.build());
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (f.b_3.equals(intent.getAction())) {
            String regId = bundle.getString(f.l_2);
        } else if (f.e.equals(intent.getAction())) {
            showNotification(context, bundle);
        } else if (f.f.equals(intent.getAction())) {
        } else if (f.g.equals(intent.getAction())) {
            Intent openMain = new Intent(context, MainActivity.class);
            openMain.putExtras(bundle);
            // Starting an activity from a receiver context requires FLAG_ACTIVITY_NEW_TASK.
            // CLEAR_TOP removes activities above an existing MainActivity, so that instance comes
            // to the front with the push extras.
            openMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(openMain);
        } else if (f.E.equals(intent.getAction())) {

        } else if (f.a.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(f.k, false);
        }
    }
}
