/*
 * Lists the owner's bank cards and one extra final row for adding a card. A card row shows bank
 * name, debit or credit label and the last four digits. It is disabled, with a message, when it is
 * the session's current card or an unsupported card. Rows reuse a CardRowView holding its
 * ViewHolder as the tag.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.view.CardRowView;
import com.zenbevio.secure.view.StringRes;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.order.BankCard;

import java.util.Locale;

class CardListAdapter extends BaseAdapter {

	final CardPickerDialog owner;

	public CardListAdapter(CardPickerDialog owner) {
		super();
		this.owner = owner;
	}

	private String formatCardTitle(BankCard bankCard) {
		String text;
		// Only cardType "1" gets the credit label; any other value gets debit. cardType must not
		// be null.
		String cardType = StringRes.DEBIT_CARD_LABEL;
		if (bankCard.cardType.equals("1")) {
			cardType = StringRes.CREDIT_CARD_LABEL;
		}
		String cardNumber = bankCard.cardNo;
		// Numbers shorter than four digits are shown whole, and "6222001234" becomes "1234".
		if (cardNumber.length() >= 4) {
			cardNumber = cardNumber.substring(cardNumber.length() - 4);
		}
		text = String.format(Locale.getDefault(), StringRes.CARD_TITLE_FORMAT,
            bankCard.bankName, cardType, cardNumber);
		return text;
	}

	private void bindRow(ViewHolder holder, int position, BankCard bankCard) {
		if (bankCard != null) {
			// The current-card check comes first, so a card that is both current and unsupported
			// shows the in-use message.
			if (CardUtils.isCurrentCard(owner.session.getQueryResult(), bankCard)) {
				holder.messageView.setVisibility(View.VISIBLE);
				holder.messageView.setText(StringRes.CARD_IN_USE);
			} else if (CardUtils.isUnsupportedCard(bankCard)) {
				holder.messageView.setVisibility(View.VISIBLE);
				holder.messageView.setText(StringRes.CARD_UNSUPPORTED);
			} else {
				holder.messageView.setVisibility(View.GONE);
			}
			holder.titleView.setText(formatCardTitle(bankCard));

		} else {
			// The last row is the "add card" entry
			holder.messageView.setVisibility(View.GONE);
			holder.titleView.setText(StringRes.ADD_CARD_TEXT);
		}
		holder.titleView.setEnabled(isEnabled(position));

	}

	public BankCard getCardAt(int position) {
		BankCard bankCard = null;
		// Any position outside the list, including the extra last one, yields null, and null is
		// how the other methods recognise the add-card row.
		if (owner.cards != null && position >= 0 && position < owner.cards.size()) {
			bankCard = owner.cards.get(position);
		}
		return bankCard;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, with no add row either. An empty list gives 1 row and three
		// cards give 4.
		int count = owner.cards == null ? 0 : owner.cards.size() + 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getCardAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCard bankCard = getCardAt(position);
		ViewHolder holder;
		if (convertView == null) {
			CardRowView cardRowView = new CardRowView(owner.context);
			convertView = cardRowView;
			holder = new ViewHolder(this, cardRowView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindRow(holder, position, bankCard);

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		boolean enabled = true;
		BankCard bankCard = getCardAt(position);
		// The add-card row is never disabled.
		if (bankCard != null) {
			if (CardUtils.isUnsupportedCard(bankCard)
                    || CardUtils.isCurrentCard(owner.session.getQueryResult(), bankCard)) {
				enabled = false;
			}
		}
		return enabled;
	}
}
