/*
 * Picks the verification dialog for the session's query result and keeps it in step with the
 * activity lifecycle. onCreate shows the plugin dialog when autoSelect is "true" in any letter
 * case, and otherwise a dialog chosen by authType. onPause records which of the sign-code and
 * card-verify dialogs were showing and dismisses every dialog. onResume shows those two again and
 * refreshes their cards, or opens the PayMain screen and finishes when the card list is empty or
 * fails CardUtils.isCardValid.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.dialog.CardVerifyDialog;
import com.zenbevio.secure.dialog.PluginDialogController;
import com.zenbevio.secure.dialog.SignCodeDialog;

import java.util.List;

public class VerifyDialogStep extends BaseStep {

	private SessionHolder session;

	private QueryResult queryResult;

	private CardVerifyDialog cardVerifyDialog = null;
	
	private SignCodeDialog signCodeDialog = null;
	
	private PluginDialogController pluginDialog = null;
	
	/**
	 * Set in onPause when the matching dialog was showing, then read and cleared in onResume.
	 */
	private boolean signCodePaused = false;
	
	private boolean cardVerifyPaused = false;
	
	private void showVerifyDialog() {
		String authType = this.queryResult.authType;

		// authType 1, 2 and 5 share the sign-code dialog, 4 uses card verification, and any other
		// value shows nothing. Each branch dismisses the previous instance first, so at most one
		// dialog of each kind is open.
		if (authType.equalsIgnoreCase("2")
				|| authType.equalsIgnoreCase("5")) {
			if (this.signCodeDialog != null) {
				this.signCodeDialog.dismiss();
			}
			this.signCodeDialog = new SignCodeDialog(this.activity, this.session);
			this.signCodeDialog.show();
		} else if (authType.equalsIgnoreCase("1")) {
			if (this.signCodeDialog != null) {
				this.signCodeDialog.dismiss();
			}
			this.signCodeDialog = new SignCodeDialog(this.activity, this.session);
			this.signCodeDialog.show();
		} else if (authType.equalsIgnoreCase("4")) {
			if (this.cardVerifyDialog != null) {
				this.cardVerifyDialog.dismiss();
			}
			this.cardVerifyDialog = new CardVerifyDialog(this.activity, this.session);
			this.cardVerifyDialog.show();
		}
	}

	private void showPluginDialog() {
		if (this.pluginDialog != null) {
			this.pluginDialog.dismiss();
		}
		this.pluginDialog = new PluginDialogController(this.activity, this.session);
		this.pluginDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.session = SessionManager.obtain(activity.sessionKey);
		// A null session leaves queryResult null, which makes onResume return early.
		if (this.session != null) {
			this.queryResult = this.session.getQueryResult();

			if ("true".equalsIgnoreCase(this.queryResult.autoSelect)) {
				showPluginDialog();
			} else {
				showVerifyDialog();
			}
		}
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onResume() {
		if (this.queryResult == null) {
			return;
		}
		List cardList = this.queryResult.cardList;
		if (cardList != null && !cardList.isEmpty()
				&& CardUtils.isCardValid(this.queryResult, cardList)) {
			if (this.signCodePaused && this.signCodeDialog != null) {
				this.signCodeDialog.show();
			}
			if (this.cardVerifyPaused && this.cardVerifyDialog != null) {
				this.cardVerifyDialog.show();
			}
			// The flags are cleared after use; only a dialog still showing afterwards gets its
			// cards refreshed, and the sign-code dialog is checked first.
			this.signCodePaused = false;
			this.cardVerifyPaused = false;
			if (this.signCodeDialog != null && this.signCodeDialog.isShowing()) {
				this.signCodeDialog.refreshCards();
			} else if (this.cardVerifyDialog != null && this.cardVerifyDialog.isShowing()) {
				this.cardVerifyDialog.refreshCards();
			}
		} else {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayMain");
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onPause() {
		if (this.cardVerifyDialog != null) {
			this.cardVerifyPaused = this.cardVerifyDialog.isShowing();
			this.cardVerifyDialog.dismiss();
		}
		if (this.signCodeDialog != null) {
			this.signCodePaused = this.signCodeDialog.isShowing();
			this.signCodeDialog.dismiss();
		}
		// The plugin dialog is dismissed but not tracked, so onResume does not show it again.
		if (this.pluginDialog != null) {
			this.pluginDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
