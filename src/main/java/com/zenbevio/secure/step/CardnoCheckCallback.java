/*
 * Adapts the card-number check task to CardSelectStep. Results change the owner's views only while
 * its input still holds the task's cardNo, so a late reply for an older entry leaves the screen
 * alone. handleResponse clears owner.cardCheckTask after the parent's handling.
 */
package com.zenbevio.secure.step;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.CardnoCheckTask;
import com.zenbevio.secure.util.CardMatcher;
import com.zenbevio.secure.util.CommonUtil;

import java.util.List;

import org.json.JSONObject;

class CardnoCheckCallback extends CardnoCheckTask {

	final CardSelectStep owner;

	CardnoCheckCallback(CardSelectStep cardselectstep, Context context, SessionHolder holder, int i) {
		super(context, holder, i);
		owner = cardselectstep;
	}

	@Override
	public void onFailure() {
		if (isAborted()) return;
		
		// Product "2" only shows a toast. Other products record the number, show the matched hint
		// if it is still the typed one, and set checking.
		if (owner.orderInfo.payProduct.equals("2")) {
			Toast.makeText(owner.activity, Strings.CARD_CHECK_FAILED, Toast.LENGTH_LONG).show();
		} else {
			owner.lastCardNo = cardNo;
			if (cardNo.equals(owner.getInputCardNo())) {
				owner.matchedHint.setVisibility(View.VISIBLE);
				owner.unmatchedHint.setVisibility(View.GONE);
			}
			owner.checking = true;
		}
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleResponse((JSONObject) obj);
	}

	@Override
	public void onCardListLoaded(List cards, String cardNo) {
		if (isAborted()) return;
		
		owner.lastCardNo = cardNo;
		if (cardNo.equals(owner.getInputCardNo()) && cards != null) {
			// A single returned card is matched against the typed length with spaces removed and
			// filled in with mode 1.
			if (1 == cards.size()) {
				BankCard2 card = CardMatcher.match(cards, owner.cardNoInput.getText().toString().replace(" ", "").length());
				if (card != null) {
					owner.setCardNo(card.cardNo);
					owner.fillCard(card, 1);
					owner.matchedHint.setVisibility(View.GONE);
					owner.bankCode = card.bankCode;
				}
			}

			owner.cardList = cards;
			
			// A preset card number in the order selects the preset view instead of manual card
			// entry.
			if (!CommonUtil.isEmpty(owner.orderInfo.cardNo)) {
				owner.showPresetCardInfo();
			} else {
				owner.showCardInfoInput();
			}
		}
		owner.checking = false;
	}

	@Override
	protected void handleResponse(JSONObject jsonobject) {
		super.handleResponse(jsonobject);

		owner.cardCheckTask = null;
	}
}
