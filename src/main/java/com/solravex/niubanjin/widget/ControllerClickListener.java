/*
 * Click handler for the dialog's views: a button with a stored message posts a copy of it, and
 * every click, the cancel icon included, then posts a dismiss request carrying the owning dialog.
 */
package com.solravex.niubanjin.widget;

import android.os.Message;
import android.view.View;

class ControllerClickListener implements View.OnClickListener {

    final DialogController controller;

    ControllerClickListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        if (v == controller.positiveButton && controller.positiveMessage != null) {
            // Posting a copy keeps the stored template reusable, since a sent message is recycled
            // after handling.
            m = Message.obtain(controller.positiveMessage);
        } else if (v == controller.negativeButton && controller.negativeMessage != null) {
            m = Message.obtain(controller.negativeMessage);
        }
        if (m != null) {
            m.sendToTarget();
        }
        // 发送消息来关闭对话框
        controller.handler.obtainMessage(DialogHandler.MSG_DISMISS_DIALOG, controller.callback).sendToTarget();
    }
}
