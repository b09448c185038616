/*
 * When the payment dialog is cancelled, this hands the session a result with ret_code 1006 and its
 * message, so the caller learns the payment stopped.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.order.ApiResponse;

class CancelPayListener2 implements DialogInterface.OnCancelListener {

	final PluginDialogController owner;

	CancelPayListener2(PluginDialogController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.session.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
	}
}
