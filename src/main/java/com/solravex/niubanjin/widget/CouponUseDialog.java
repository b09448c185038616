/*
 * Dialog in the Custom_Progress style that inflates the coupon-use layout in its constructor. It
 * exposes the name, content, confirm and cancel text views as public fields, and callers fill the
 * text and attach click handlers through those fields.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class CouponUseDialog extends Dialog {

    Context context;
    public TextView name;
    public TextView content;
    public TextView sure;
    public TextView cancel;

    public CouponUseDialog(Context context) {
        super(context, R.style.Custom_Progress);
        this.context = context;
        // The views are looked up during construction, so the public fields are set once the
        // constructor returns.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_coupon_use);
        name = (TextView) findViewById(R.id.account_coupon_dialog_name);
        content = (TextView) findViewById(R.id.account_coupon_dialog_content);
        cancel = (TextView) findViewById(R.id.dialog_cancel);
        sure = (TextView) findViewById(R.id.dialog_sure);
    }
}
