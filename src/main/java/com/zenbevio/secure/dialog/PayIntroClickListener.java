/*
 * Launches BaseActivity with the "PayIntro" proxy from PayDialog's context when clicked; no result
 * is read back.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class PayIntroClickListener implements View.OnClickListener {

    final PayDialog payDialog;

    PayIntroClickListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payDialog.context, BaseActivity.class);
        i.putExtra("activity_proxy", "PayIntro");
        payDialog.context.startActivity(i);
    }
}
