/*
 * Click handler that opens BaseActivity with the activity_proxy extra "PayAuthIdCard" from the
 * controller's activity.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class IdCardClickListener implements View.OnClickListener {

	final PluginDialogController owner;

	IdCardClickListener(PluginDialogController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayAuthIdCard");
		// Request code 1, so the result comes back to that activity's onActivityResult.
		owner.activity.startActivityForResult(intent, 1);
	}
}
