/*
 * Routes the four buttons of the registration check screen: resend the captcha, submit once
 * validateInput passes, dial customer service, and open the service agreement page.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solravex.niubanjin.utils.ConfigStore;

/**
 * OnClickListener
 */
class RegisterCheckClickListener implements View.OnClickListener {

    final RegisterCheckActivity activity;

    RegisterCheckClickListener(RegisterCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_retain:
                activity.sendCaptcha();
                break;

            case R.id.register_btn_next:
                if (activity.validateInput()) {

                    activity.submit();
                }
                break;
            case R.id.register_btn_contact:
                // ACTION_DIAL only opens the dialer with ConfigStore.customerServicePhone filled
                // in; the user still has to place the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + ConfigStore.customerServicePhone)));
                break;
            case R.id.register_btn_agreement:
                // The agreement page opens in MoreWebViewActivity, with its heading and address
                // passed as the title and url extras.
                Intent intent = new Intent(activity, MoreWebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.register_btn_agreement));
                ConfigStore.getInstance(activity);
                intent.putExtra("url", "http://m.app-host.example/v2.5_services_agreement.app.html");
                activity.startActivity(intent);
                break;
        }
    }
}
