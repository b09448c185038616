/*
 * On any change it is notified of, reads the inbox newest first and sends the body of the top row
 * to the handler as a message with what 10, its obj holding the text. The registering code decides
 * which URI triggers onChange, while the query always reads the inbox.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox and posts the newest message body to the handler (what 10).
 */
public class SmsObserver extends ContentObserver {

    private final Context context;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                // Only the body column is requested, and the newest message is sent even if it was
                // already there before the change.
                handler.obtainMessage(10, cursor.getString(0)).sendToTarget();
            }
        } catch (Exception e) {
            // no access to the inbox
        } finally {
            // Closed in finally, so the cursor is released even when reading it threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
