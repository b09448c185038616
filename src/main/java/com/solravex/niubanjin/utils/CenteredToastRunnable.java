/*
 * Shows a toast through ToastUtil's single shared Toast, with optional centering. Under
 * ToastUtil.toastLock it reuses or creates that toast, adjusts its gravity, pads the first child
 * and shows it. A new message therefore replaces the text of a toast already on screen rather than
 * queueing another.
 */
package com.solravex.niubanjin.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

final class CenteredToastRunnable implements Runnable {

    final CharSequence text;
    final int duration;
    final boolean centered;

    CenteredToastRunnable(CharSequence text, int duration, boolean centered) {
        this.text = text;
        this.duration = duration;
        this.centered = centered;
    }

    public void run() {
        synchronized (ToastUtil.toastLock) {
            if (ToastUtil.toast != null) {
                ToastUtil.toast.setText(text);
                ToastUtil.toast.setDuration(duration);
            } else {
                ToastUtil.toast = Toast.makeText(App.getInstance().getApplicationContext(), text, duration);
            }

            // A centered toast sets the gravity; a later non-centered message gets a fresh
            // toast so it shows at the default position.
            if (centered) {
                ToastUtil.toast.setGravity(Gravity.CENTER, 0, 0);
            } else if (ToastUtil.toast.getGravity() == Gravity.CENTER) {
                // Cancelling first keeps the old centered toast from staying on screen next to the
                // new one.
                ToastUtil.toast.cancel();
                ToastUtil.toast = Toast.makeText(App.getInstance().getApplicationContext(), text, duration);
            }

            // Only a ViewGroup toast view gets padding; the value of 20 is in pixels on each side
            // of its first child.
            if (ToastUtil.toast.getView() instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) ToastUtil.toast.getView();
                group.getChildAt(0).setPadding(20, 20, 20, 20);
            }

            ToastUtil.toast.show();
        }
    }
}
