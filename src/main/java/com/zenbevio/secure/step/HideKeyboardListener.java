/*
 * A click listener that hides the soft keyboard opened for CardSelectStep's inputView.
 */
package com.zenbevio.secure.step;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.util.CommonUtil;

class HideKeyboardListener implements OnClickListener {

	final CardSelectStep owner;

	HideKeyboardListener(CardSelectStep cardselectstep) {
		owner = cardselectstep;
	}

    @Override
	public void onClick(View v) {
		CommonUtil.hideKeyboard(owner.inputView);
	}

}
