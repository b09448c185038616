/*
 * Routes clicks on the authentication OK button to the activity, calling submitAuthentication only
 * when validateInput passes. Clicks on any other view id are ignored.
 */
package com.solravex.niubanjin.wallet;

import android.view.View;

import com.solravex.niubanjin.R;

class AuthenticationClickListener implements View.OnClickListener {
    final AuthenticationActivity activity;

    AuthenticationClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_btn_ok:
                if (activity.validateInput())
                    activity.submitAuthentication();
                break;
        }
    }
}
