/*
 * Finishes the activity passed to the constructor when a broadcast arrives whose action is either
 * the deposit close action or the binding close action. Any other action is ignored, so one
 * receiver can close a screen for both.
 */
package com.solravex.niubanjin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActivityCloseReceiver extends BroadcastReceiver {

    final BaseActivity2 activity;

    public ActivityCloseReceiver(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.solravex.niubanjin.account.wallet.DepositActivity.ACTION_CLOSE")
                || intent.getAction().equals("com.solravex.niubanjin.wallet.BindingActivity.ACTION_CLOSE")) {
            activity.finish();
        }
    }
}
