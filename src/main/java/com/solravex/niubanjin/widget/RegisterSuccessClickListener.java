/*
 * Routes clicks in the success dialog by view ID. The confirm button calls the fragment's confirm
 * listener if one is set, the close image dismisses the fragment, and other IDs are ignored.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

import com.solravex.niubanjin.R;

class RegisterSuccessClickListener implements View.OnClickListener {

	final RegisterSuccessFragment fragment;
	
	RegisterSuccessClickListener(RegisterSuccessFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button1:
				if (null != fragment.listener) {
					fragment.listener.onConfirm();
				}
				break;
			case R.id.cancel:
				fragment.dismiss();
				break;
		}
	}
}
