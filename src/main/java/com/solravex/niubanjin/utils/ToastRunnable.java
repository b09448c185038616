/*
 * Shows text through ToastUtil's shared Toast, creating it on first use and otherwise replacing
 * its text and duration. Unlike the centered variant, it leaves gravity untouched, so text shown
 * after a centered toast also appears centered.
 */
package com.solravex.niubanjin.utils;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final CharSequence text;
    final int duration;

    ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    public void run() {
        synchronized (ToastUtil.toastLock) {

            if (ToastUtil.toast != null) {
                ToastUtil.toast.setText(text);
                ToastUtil.toast.setDuration(duration);
            } else {
                ToastUtil.toast = Toast.makeText(App.getInstance().getApplicationContext(), text, duration);
            }

            ToastUtil.toast.show();
        }
    }
}
