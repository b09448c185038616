/*
 * Button handler for BindingActivity dialogs that closes the dialog, whichever button was pressed.
 */
package com.solravex.niubanjin.wallet;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

  final BindingActivity activity;

  DismissDialogListener(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
