/*
 * Shows a message given as a string resource id through the single Toast kept in ToastUtil. An
 * existing toast is reused, so a new message replaces the text of the one on screen; the lock
 * keeps concurrent runs from creating two toasts.
 */
package com.solravex.niubanjin.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

final class ToastRunnable2 implements Runnable {

    final int text;
    final int duration;

    ToastRunnable2(int text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override public void run() {
        synchronized (ToastUtil.toastLock) {
            if (ToastUtil.toast != null) {
                ToastUtil.toast.setText(text);
                ToastUtil.toast.setDuration(duration);
            } else {
                ToastUtil.toast = Toast.makeText(App.getInstance().getApplicationContext(), text, duration);
            }

            ToastUtil.toast.setGravity(Gravity.CENTER, 0, 0);
            // Pads the toast view's first child by 20 px on each side when the view is a
            // ViewGroup.
            if (ToastUtil.toast.getView() instanceof ViewGroup) {
                ((ViewGroup) ToastUtil.toast.getView()).getChildAt(0).setPadding(20, 20, 20, 20);
            }
            ToastUtil.toast.show();
        }
    }

}
