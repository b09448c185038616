/*
 * When validatePhone passes, clears the phone field's focus, shows a loading dialog stored on the
 * activity, and posts the phone number as mobile to the user-type check path. RegisterCallback
 * receives this listener and dismisses that dialog. If validation fails, nothing is sent.
 */
package com.solravex.niubanjin;

import android.view.View;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.LoadingDialog;

/**
 * ClickListener
 */
class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validatePhone()) {

            activity.phoneInput.clearFocus();


            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("mobile", activity.phoneNumber);

            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.show();

            ApiPaths.post(ApiPaths.userTypeCheckingPath, builder, new RegisterCallback(this), false);


        }
    }
}
