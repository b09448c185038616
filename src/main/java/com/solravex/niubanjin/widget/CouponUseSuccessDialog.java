/*
 * Dialog in the Custom_Progress style that inflates the coupon-use-success layout and exposes its
 * name, content and confirm text views as public fields for callers to fill and wire.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class CouponUseSuccessDialog extends Dialog {

    Context context;
    public TextView name;
    public TextView content;
    public TextView sure;

    public CouponUseSuccessDialog(Context context) {
        super(context, R.style.Custom_Progress);
        this.context = context;
        initView();
    }

    private void initView() {
        // Uses the same name and content view IDs as the coupon-use dialog, but looks them up in
        // its own layout.
        setContentView(R.layout.dialog_coupon_use_success);
        name = (TextView) findViewById(R.id.account_coupon_dialog_name);
        content = (TextView) findViewById(R.id.account_coupon_dialog_content);
        sure = (TextView) findViewById(R.id.dialog_sure);
    }
}
