/*
 * Forwards a card picked in a selection dialog to CardSelectStep.fillCard with mode 2, whereas the
 * automatic single-match path in CardnoCheckCallback passes 1.
 */
package com.zenbevio.secure.step;

import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.widget.dialog.CardSelectCallback;

class CardInfoCallback implements CardSelectCallback {

	final CardSelectStep owner;

	CardInfoCallback(CardSelectStep cardselectstep) {
		owner = cardselectstep;
	}

	@Override
	public void onCardSelected(BankCard2 card) {
		owner.fillCard(card, 2);
	}

}
