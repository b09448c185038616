/*
 * Item click handler for a payment-option list. It takes the option at the clicked position from
 * the static PaymentChannelDialog adapter, passes it to the callback, then closes the dialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.widget.dialog.CardSelectCallback;

final class CardSelectListener implements AdapterView.OnItemClickListener {

	final CardSelectCallback owner;
	final ConfirmDialog dialog;

	CardSelectListener(CardSelectCallback owner, ConfirmDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the static adapter rather than the clicked parent, so that adapter must back the
		// list this listener is attached to.
		BankCard2 item = PaymentChannelDialog.adapter.getOptionAt(position);
		owner.onCardSelected(item);
		dialog.dismiss();
	}
}
