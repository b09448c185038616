/*
 * Turns a decoded scan result into a login check: the key taken from the text is posted as a form
 * field, and a loading dialog is shown until QrcodeLoginCallback2 handles the reply.
 */
package com.solravex.niubanjin.wallet;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.LoadingDialog;

class QrcodeResultCallback implements com.google.zxing.client.android.c {
    final QrcodeActivity activity;

    QrcodeResultCallback(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String result) {
        String key = activity.extractKey(result);
        // Text without a key is ignored and no request is sent.
        if (key == null) {
            return;
        }
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("key", key);
        // Stored on the activity because QrcodeLoginCallback2 reaches it there to dismiss it.
        activity.dialog = new LoadingDialog(activity);
        activity.dialog.show();
        ApiPaths.post(ApiPaths.qrcodeCheckPath, fb, new QrcodeLoginCallback2(this,key));
    }
}
