/*
 * Dialog that shows three preformatted strings: the amount, the balance and the shortfall.
 * newInstance packs them into the arguments under TOTAL, BALANCE and SHORTFALL, and onCreateView
 * reads them back into the layout without any arithmetic. The OK button's DialogClickListener gets
 * this dialog, which carries the confirmListener.
 */
package com.solravex.niubanjin.deposit;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * Tells that the balance is short of the amount: amount, balance and the gap; OK closes it and
 * then calls the confirm listener.
 */
public class InsufficientBalanceDialog extends DialogFragment {
	ConfirmListener confirmListener;

	public InsufficientBalanceDialog() {
		// Set in the constructor, so the no-title style applies before the dialog is created.
		this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConfirmDialog);
	}

	public static InsufficientBalanceDialog newInstance(String total, String balance, String shortfall) {
		InsufficientBalanceDialog dialog = new InsufficientBalanceDialog();
		Bundle bundle = new Bundle();
		bundle.putString("TOTAL", total);
		bundle.putString("BALANCE", balance);
		bundle.putString("SHORTFALL", shortfall);
		dialog.setArguments(bundle);
		return dialog;
	}

	public void setListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_insufficient_balance, container);
		((TextView) view.findViewById(R.id.insufficient_total)).setText(getArguments().getString("TOTAL"));
		((TextView) view.findViewById(R.id.insufficient_balance)).setText(getArguments().getString("BALANCE"));
		((TextView) view.findViewById(R.id.insufficient_shortfall)).setText(getArguments().getString("SHORTFALL"));
		view.findViewById(R.id.btn_ok).setOnClickListener(new DialogClickListener(this));
		return view;
	}
}
