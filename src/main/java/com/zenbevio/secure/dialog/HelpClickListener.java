/*
 * Opens BaseActivity with the "PayIntro" proxy when the bound view is clicked, using
 * SignCodeDialog's ll_pay_activity as the launching context.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class HelpClickListener implements View.OnClickListener {

    final SignCodeDialog signCodeDialog;

    HelpClickListener(SignCodeDialog signCodeDialog) {
        this.signCodeDialog = signCodeDialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(signCodeDialog.ll_pay_activity, BaseActivity.class);
        i.putExtra("activity_proxy", "PayIntro");
        signCodeDialog.ll_pay_activity.startActivity(i);
    }
}
