/*
 * Closes the roll-out screen's confirmation dialog when the attached view is clicked, with no
 * other state change.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final RollOutActivity activity;

    DismissDialogClickListener(RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }

}
