package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.order.OptionItem;

final class CardSelectListener implements AdapterView.OnItemClickListener {

	final CardPickerDialog owner;
	final ConfirmDialog dialog;

	CardSelectListener(CardPickerDialog owner, ConfirmDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OptionItem item = OptionPicker.adapter.getOptionAt(position);
		owner.onCardSelected(item);
		dialog.dismiss();
	}
}
