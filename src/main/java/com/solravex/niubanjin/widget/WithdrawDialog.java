/*
 * Dialog in the Custom_Progress2 style that inflates the withdraw layout in its constructor. It
 * exposes the password input publicly, while the amount, real amount, charges and reminder views
 * are private and set only through the setters and showRemind.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class WithdrawDialog extends Dialog {

	private Context context;
	public PasswordInputView passwordInput;

	private TextView money;
	private TextView realMoney;
	/**
	 * 手续费
	 */
	private TextView charges;
	private TextView remind;
	
	public WithdrawDialog(Context context) {
		super(context, R.style.Custom_Progress2);
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.withdraw_dialog);
		passwordInput = (PasswordInputView) findViewById(R.id.withdraw_dialog_psd);

		money = (TextView) findViewById(R.id.withdraw_dialog_money);
		realMoney = (TextView) findViewById(R.id.withdraw_dialog_real);
		charges = (TextView) findViewById(R.id.withdraw_dialog_charges);
		remind = (TextView) findViewById(R.id.withdraw_dialog_remind);
	}

	public void setMoney(String text) {
		money.setText(text);
	}

	public void setRealMoney(String text) {
		realMoney.setText(text);
	}

	public void setCharges(String text) {
		charges.setText(text);
	}

	/**
	 * Sets the text before showing the reminder view. A null or empty text still makes the view
	 * visible.
	 */
	public void showRemind(String text) {
		remind.setText(text);
		remind.setVisibility(View.VISIBLE);
	}
}
