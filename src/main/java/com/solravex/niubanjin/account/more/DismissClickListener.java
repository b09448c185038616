/*
 * A dialog button handler whose onClick only dismisses the dialog that was clicked. The stored
 * activity is never read.
 */
package com.solravex.niubanjin.account.more;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    DismissClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
