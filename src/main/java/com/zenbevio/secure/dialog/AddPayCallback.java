/*
 * Card payment task created by SmsCodeDialog. When the task reports processing, it opens a
 * PayDialog built from the session's verify type and the response's "add_pay_para" value. It
 * stores that dialog on the owner and attaches AddPayToggleListener, which writes the owner's
 * signType. The pending, result, failure and password callbacks do nothing.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.CardPayTask;

import org.json.JSONObject;

class AddPayCallback extends CardPayTask {

	final SmsCodeDialog owner;

	AddPayCallback(SmsCodeDialog owner, Context context, SessionHolder session, BankCard bankCard,
            int timeout) {
		super(context, session, bankCard, timeout);
		this.owner = owner;
	}

	@Override
	public void onProcessing(JSONObject jsonObject) {

		// optString returns an empty string when "add_pay_para" is absent, so the dialog still
		// opens.
		owner.addPayDialog = new PayDialog(context, session, owner.card, session.getQueryResult().verifyType, "",
                jsonObject.optString("add_pay_para"));
		owner.addPayDialog.show();
		owner.addPayDialog.setCallback(new AddPayToggleListener(this));
	}

	@Override
	public void onPending() {

	}

	@Override
	public void onResult(ApiResponse apiResponse) {

	}

	@Override
	public void onFailure(ApiResponse apiResponse, String retCode, String retMsg) {

	}

	@Override
	public void onPasswordInput(String txnSeqno) {

	}
}
