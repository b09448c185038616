/*
 * One instance serves both lock-screen views and chooses the action by view id; a click from any
 * other id does nothing.
 */
package com.solravex.niubanjin.gesturelock;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.PassworkResetActivity;
import com.solravex.niubanjin.R;

/**
 * Lock screen buttons: the toolbar's left button cancels (22), "forgot gesture" opens the SMS reset.
 */
class ButtonClickListener implements View.OnClickListener {
    final LockActivity activity;

    ButtonClickListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                activity.finishWithResult(22);
                break;
            case R.id.lock_reset_gesture:
                // The reply to request code 1 arrives in LockActivity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, PassworkResetActivity.class), 1);
                break;
        }
    }
}
