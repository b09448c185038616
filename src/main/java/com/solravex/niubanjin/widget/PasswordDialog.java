/*
 * Dialog with a fixed theme and layout that shows a PasswordInputView and two amount labels;
 * callers use passwordInput directly and fill the amounts through setMoney and setRealMoney.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * 密码输入弹窗
 *
 */
public class PasswordDialog extends Dialog {

    private Context context;
    public PasswordInputView passwordInput;
    private TextView moneyView;
    private TextView realMoneyView;
    private TextView titleView;

    public PasswordDialog(Context context) {
        super(context, R.style.Custom_Progress2);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Content is set in the constructor, so the lookups below and the setters can run right
        // away.
        setContentView(R.layout.deposit_psw_dialog);
        passwordInput = (PasswordInputView)findViewById(R.id.deposit_psw_dialog_psd);
        titleView = (TextView)findViewById(R.id.deposit_psw_dialog_title);
        moneyView = (TextView)findViewById(R.id.deposit_psw_dialog_money);
        realMoneyView = (TextView)findViewById(R.id.deposit_psw_dialog_real);

        // setFakeBoldText emboldens the title through its paint rather than a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
    }

    public void setMoney(String money){
        moneyView.setText(money);
    }

    public void setRealMoney(String money){
        realMoneyView.setText(money);
    }
}
