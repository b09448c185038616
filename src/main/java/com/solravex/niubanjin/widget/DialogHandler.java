/*
 * Runs the dialog's button and dismiss callbacks on the handler's thread, holding the dialog only
 * weakly so pending messages don't keep it alive; once it is collected, messages are dropped.
 */
package com.solravex.niubanjin.widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.solravex.niubanjin.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 处理对话框事件
 *
 */
final class DialogHandler extends Handler {

    private WeakReference<DialogInterface> listenerRef;

    public DialogHandler(DialogInterface dialog) {
        listenerRef = new WeakReference<>(dialog);
    }


    @Override
    public void handleMessage(Message msg) {
        Logger.logDebug(DialogController.TAG, "handleMessage-->msg.what:" + msg.what);
        if (listenerRef == null || listenerRef.get()==null) {
            return;
        }

        // Button ids are negative constants, so they can't collide with MSG_DISMISS_DIALOG; obj is
        // the listener from setButton, or the dialog itself for dismissal; other codes are
        // ignored.
        switch (msg.what) {
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_POSITIVE:
                ((DialogInterface.OnClickListener) msg.obj).onClick(listenerRef.get(), msg.what);
                break;

            case MSG_DISMISS_DIALOG:
                ((DialogInterface.OnDismissListener) msg.obj).onDismiss(listenerRef.get());
        }
    }



    /**
     * 关闭对话框
     */
    static final int MSG_DISMISS_DIALOG = 1;

}
