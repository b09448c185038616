package com.zenbevio.secure.step;

import android.view.View;

/**
 * The title's back on the failure screen: returns the failure, as Back does.
 */
class BaseActivity2 implements View.OnClickListener {
    final PayResultStep step;

    BaseActivity2(PayResultStep step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.session.setResponse(step.failure);
    }
}
