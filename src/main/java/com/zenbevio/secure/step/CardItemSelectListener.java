/*
 * Stores the first picked entry as the owner's selectedCardNo and shows the second in
 * cardTailView, so items needs at least two entries.
 */
package com.zenbevio.secure.step;

import com.zenbevio.secure.dialog.ItemSelectListener2;

class CardItemSelectListener implements ItemSelectListener2 {

	final CardSelectStep owner;

	CardItemSelectListener(CardSelectStep cardselectstep) {
		owner = cardselectstep;
	}

	@Override
	public void onItemSelected(String[] items) {
		owner.selectedCardNo = items[0];
		owner.cardTailView.setText(items[1]);
	}

}
