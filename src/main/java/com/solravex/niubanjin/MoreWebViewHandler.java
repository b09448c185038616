/*
 * Handles web view status messages for the activity, reaching it only through a weak reference, so
 * a queued message does nothing once the activity has been collected. Code 1 calls initViews and
 * code 2 hides the progress bar. These match the what codes MoreWebViewClient sends on a load
 * error and on a finished page; other codes are ignored.
 */
package com.solravex.niubanjin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class MoreWebViewHandler extends Handler {

    final MoreWebViewActivity activity;

    private WeakReference<MoreWebViewActivity> activityRef;

    public MoreWebViewHandler(MoreWebViewActivity activity, MoreWebViewActivity activityRef) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activityRef);
    }


    @Override
    public void handleMessage(Message msg) {
        MoreWebViewActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 1:
                    activity.initViews();

                    break;
                case 2:
                    activity.progressBar.setVisibility(View.GONE);

                    break;
                default:
            }
        }
    }
}
