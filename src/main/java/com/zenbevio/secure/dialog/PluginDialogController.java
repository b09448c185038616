/*
 * Takes the user through a security setup before opening the plugin screen. show lazily registers
 * this object for request codes 1 and 5 and shows a prompt with only a confirm button. A
 * successful result for request 1 opens the pattern-lock screen in SET mode under request 5. A
 * successful result for request 5 starts the plugin screen and finishes the current activity.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;

import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.util.CommonUtil;

public class PluginDialogController implements ActivityResultListener {
    private ConfirmDialog dialog;
    BaseActivity activity;
    SessionHolder session;

    public PluginDialogController(BaseActivity baseActivity, SessionHolder sessionHolder) {
        this.activity = baseActivity;
        this.session = sessionHolder;
    }

    private void openVerify() {
        this.activity.addResultListener(1, this);
        this.activity.addResultListener(5, this);
        // Both cancel arguments are null, so only the confirm button is added.
        this.dialog = DialogFactory.showDialog(this.activity, StringRes.securitySetupMessage, null, null, new IdCardClickListener(this), StringRes.securitySetupButton);
        this.dialog.setOnCancelListener(new CancelPayListener2(this));
    }

    private void openPlugin() {
        Intent intent = new Intent(this.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "Plugin");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    public void show() {
        if (this.dialog == null) {
            openVerify();
        }
        this.dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (-1 == resultCode) {
            if (1 == requestCode) {
                Intent patternIntent = new Intent(this.activity, BaseActivity.class);
                // The id number from the returned intent is forwarded only when payProduct ends
                // with "1".
                if (this.session.getOrderInfo().payProduct.endsWith("1")) {
                    patternIntent.putExtra("intent_id_no", intent.getStringExtra("intent_id_no"));
                }
                patternIntent.putExtra("activity_proxy", "PatternLock");
                patternIntent.putExtra("SIGNCODE_EXTRA_ACTION", "SET");
                this.activity.startActivityForResult(patternIntent, 5);
            } else if (5 == requestCode) {
                openPlugin();
            }
        }
    }

    public void dismiss() {
        CommonUtil.dismiss(this.dialog);
    }
}
