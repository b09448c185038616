/*
 * Hides the soft keyboard tied to the owning CardSelectStep's inputView whenever its view is
 * clicked.
 */
package com.zenbevio.secure.step;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.util.CommonUtil;

class InputHideClickListener implements OnClickListener {

	final CardSelectStep owner;

	InputHideClickListener(CardSelectStep cardselectstep) {
		owner = cardselectstep;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.hideKeyboard(owner.inputView);
	}

}
