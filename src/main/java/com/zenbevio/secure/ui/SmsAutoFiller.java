/*
 * While a TextSource is set, receives incoming SMS broadcasts, asks the TextSource for a code in
 * each message body and hands any non-empty code back to it. setFillCallback registers the
 * receiver on the first call only and release unregisters it, so the two must pair up on the same
 * context.
 */
package com.zenbevio.secure.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

/**
 * Listens for incoming SMS while a code input is shown and fills in the code it finds.
 */
class SmsAutoFiller extends BroadcastReceiver {

    private final Context context;
    private TextSource callback;
    private boolean registered;

    SmsAutoFiller(Context context) {
        this.context = context;
    }

    void setFillCallback(TextSource callback) {
        this.callback = callback;
        // A second call only swaps the target; the registered flag keeps the receiver from being
        // registered twice.
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
            registered = true;
        }
    }

    void release() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (callback == null) {
            return;
        }
        // Each SmsMessage in the broadcast is checked on its own, so a code split across the parts
        // of a long message is not joined.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String code = callback.extract(message.getMessageBody());
            if (!TextUtils.isEmpty(code)) {
                callback.fill(code);
            }
        }
    }
}
