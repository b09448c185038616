/*
 * Dialog in the Custom_Progress2 style that inflates the roll-out layout in its constructor. It
 * exposes the password input, title, amount, fee, reminder and close views as public fields.
 * Callers fill in the amounts and handle password entry and closing through those fields, since
 * the dialog adds no listeners or setters of its own.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class RollOutDialog extends Dialog {

	Context context;
	public PasswordInputView passwordInput;

	public TextView title;
	public TextView money;
	public TextView realMoney;
	/**
	 * 手续费
	 */
	public TextView feeText;
	public TextView feeRealText;
	public ImageView closeButton;
	public TextView remindText;
	public TextView poundageText;
	
	public RollOutDialog(Context context) {
		super(context, R.style.Custom_Progress2);
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.account_roll_out_dialog);
		passwordInput = (PasswordInputView) findViewById(R.id.account_detail_roll_out_dialog_psd);

		title = (TextView) findViewById(R.id.account_detail_roll_out_dialog_title);
		money = (TextView) findViewById(R.id.account_detail_roll_out_dialog_money);
		realMoney = (TextView) findViewById(R.id.account_detail_roll_out_dialog_real);
		feeText = (TextView) findViewById(R.id.account_detail_roll_out_dialog_feel);
		feeRealText = (TextView) findViewById(R.id.account_detail_roll_out_dialog_feel_real);
		closeButton = (ImageView) findViewById(R.id.account_detail_roll_out_dialog_colse);
		remindText = (TextView) findViewById(R.id.account_detail_roll_out_dialog_remind);
		// Fake bold thickens the title's strokes through the paint flag, with no bold typeface
		// needed.
		title.getPaint().setFakeBoldText(true);
		poundageText = (TextView) findViewById(R.id.tv_account_detail_roll_out_dialog_poundage);
	}
}
