/*
 * Click handler that dismisses its sign dialog; SignDialog attaches it to its root layout.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

class SignDialogClickListener implements View.OnClickListener {

	final SignDialog dialog;
	
	SignDialogClickListener(SignDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
