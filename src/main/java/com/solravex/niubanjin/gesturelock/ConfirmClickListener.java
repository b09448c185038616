package com.solravex.niubanjin.gesturelock;

import android.content.DialogInterface;

/**
 * Confirm button of the wrong-gesture dialog: the pattern is cleared for another try.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    ConfirmClickListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.patternView.clearPattern();
        activity.patternView.enableInput();
    }
}
