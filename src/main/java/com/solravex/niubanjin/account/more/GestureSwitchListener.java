/*
 * Saves the switch's checked state under the "gesture" key of the app's config store on every
 * change: true when the switch is turned on, false when it is turned off.
 */
package com.solravex.niubanjin.account.more;

import android.widget.CompoundButton;

class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SafeActivity activity;

    GestureSwitchListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.app.configStore.saveBoolean("gesture", true);
        } else {
            activity.app.configStore.saveBoolean("gesture", false);
        }
    }
}
