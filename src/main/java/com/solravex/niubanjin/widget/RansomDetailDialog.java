/*
 * Inflates the early-redemption layout in a dialog themed Custom_Progress2. It looks up the figure
 * views and the password field once, in the constructor, and exposes them as public fields for the
 * caller to fill and listen on.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * Early-redemption confirmation dialog: the caller fills in the figures and listens on the trade
 * password field, which is public under two names (amountEdit, passwordInput).
 */
public class RansomDetailDialog extends Dialog {

	public TextView redeemAmountText;
	public TextView redeemProfitText;
	public TextView redeemFeeText;
	public TextView realRedeemAmountText;
	public TextView settleDateText;
	public TextView annualRateText;
	public PasswordInputView amountEdit;
	public PasswordInputView passwordInput;

	public RansomDetailDialog(Context context) {
		super(context, R.style.Custom_Progress2);
		// The layout must be set before the findViewById calls, because they can only find views
		// that have already been inflated.
		setContentView(R.layout.ransom_detail_dialog);
		redeemAmountText = (TextView) findViewById(R.id.ransom_detail_dialog_amount);
		redeemProfitText = (TextView) findViewById(R.id.ransom_detail_dialog_profit);
		redeemFeeText = (TextView) findViewById(R.id.ransom_detail_dialog_fee);
		realRedeemAmountText = (TextView) findViewById(R.id.ransom_detail_dialog_real);
		settleDateText = (TextView) findViewById(R.id.ransom_detail_dialog_date);
		annualRateText = (TextView) findViewById(R.id.ransom_detail_dialog_rate);
		passwordInput = (PasswordInputView) findViewById(R.id.ransom_detail_dialog_psd);
		// Both fields refer to the same view, so a watcher added through either one reaches the
		// single password input.
		amountEdit = passwordInput;
	}
}
