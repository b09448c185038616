/*
 * Handles the server reply to a scanned QR login key. Each callback first dismisses the loading
 * dialog that QrcodeResultCallback showed. Both the error path and the success path end by
 * finishing the scanning activity.
 */
package com.solravex.niubanjin.wallet;

import android.content.Intent;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

class QrcodeLoginCallback2 extends JsonCallback {
    final QrcodeResultCallback owner;
    final String key;

    QrcodeLoginCallback2(QrcodeResultCallback owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onStart() {
        owner.activity.dialog.dismiss();
    }

    @Override
    public void onError(String error) {
        owner.activity.dialog.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onSuccess(JSONObject jso) {
        owner.activity.dialog.dismiss();
        Intent intent;
        // optInt yields 0 when status is absent or not a number, so such a reply also takes this
        // branch and opens QrcodeLoginActivity with the key.
        if (jso.optInt("status") == 0) {
            intent = new Intent(owner.activity, QrcodeLoginActivity.class);
            intent.putExtra("key", key);
            owner.activity.startActivity(intent);
        } else if (jso.optInt("status") == 3) {
            // Status 3 shows the server's own msg text; any other status shows a generic notice.
            ToastUtil.showToast(jso.optString("msg"));
        } else {
            ToastUtil.showToast(R.string.loading_unusual);
        }
        owner.activity.finish();
    }
}
