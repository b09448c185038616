/*
 * Collects an SMS verification code for a card in a dialog with cancel and confirm buttons. show
 * builds the view once, fetches countdown 3 and attaches the tick listener. When the countdown
 * allows it, show then calls requestCode, which starts the request task and the countdown.
 * submitCode sends the trimmed code with the query id and token to the submit task. setSignType
 * changes the fourth parameter of later requests. cancel and dismiss both act on the built dialog,
 * and dismiss also cancels the countdown.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.CancelButton;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.SmsCodeLayout;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.ui.SmsCodeEditText;
import com.zenbevio.secure.ui.SmsCountdown;
import com.zenbevio.secure.util.CommonUtil;

import java.util.Locale;

public class SmsCodeDialog {
    SessionHolder session;
    BankCard card;
    Button sendCodeButton;
    CountdownListener countdownListener = new CountdownTickListener(this);
    DialogHandler dialogHandler;
    private String queryId;
    private String token;

    String signType = "0";
    SmsCodeDialog smsCodeDialog = null;
    PayDialog addPayDialog;
    private SmsCountdown signCodeHelper;
    private Context ll_pay_activity = null;
    private ConfirmDialog ll_pay_view = null;
    private SmsCodeEditText countView;
    private TextView cardTailView;

    /**
     * A null or empty queryId is replaced by the session's verify type.
     */
    public SmsCodeDialog(Context context, SessionHolder sessionHolder, BankCard bankCard, String queryId, String token) {
        this.ll_pay_activity = context;
        this.session = sessionHolder;
        this.card = bankCard;
        if (!TextUtils.isEmpty(queryId)) {
            this.queryId = queryId;
        } else {
            this.queryId = this.session.getQueryResult().verifyType;
        }
        this.token = token;
    }

    private void buildDialog() {
        this.ll_pay_view = new ConfirmDialog(this.ll_pay_activity);
        View view = new SmsCodeLayout(this.ll_pay_activity);
        this.countView = (SmsCodeEditText) view.findViewById(ViewIds.smsCodeInput);
        this.countView.setKeywords(CommonUtil.formatCardNo(this.card.cardNo), this.session.getOrderInfo().moneyOrder);
        this.sendCodeButton = (Button) view.findViewById(ViewIds.sendCodeButton);
        this.cardTailView = (TextView) view.findViewById(ViewIds.phoneTipText);
        String phone = this.card.bindMobile;
        // Masks the middle digits of the phone number
        if (phone.length() >= 11) {
            // bindMobile must be non-null here, since its length is read directly. 13812345678
            // becomes 138****5678, and shorter numbers stay as they are.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        this.cardTailView.setText(String.format(Locale.getDefault(), StringRes.smsSentFormat, phone));
        this.ll_pay_view.addButton(new SmsCancelClickListener(this), StringRes.cancel, new CancelButton(this.ll_pay_activity));
        this.ll_pay_view.addButton(new SmsConfirmClickListener(this), StringRes.confirm, new ConfirmButton(this.ll_pay_activity));
        this.sendCodeButton.setOnClickListener(new SmsSendClickListener(this));
        this.ll_pay_view.showButtons();
        if (this.session.getOrderInfo().payProduct.equals("2")) {
            this.ll_pay_view.setTitle(StringRes.smsVerifyPrepayTitle);
        } else {
            this.ll_pay_view.setTitle(StringRes.smsVerifyTitle);
        }
        this.ll_pay_view.setTitleStyle(0);
        // Passes 0 and null, so no help action is attached.
        this.ll_pay_view.setHelpButton(0, null);
        this.ll_pay_view.setContent(view);
        this.ll_pay_view.setOnCancelListener(new SmsCancelListener(this));
    }

    /**
     * Whitespace-only input trims to empty and only shows a toast. Otherwise the task receives the
     * query id, token, code and "0".
     */
    final void submitCode() {
        String code = this.countView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CommonUtil.showToast(this.ll_pay_activity, StringRes.emptyCodeTip, 0);
        } else {
            new SmsCodeSubmitTask(this, this.ll_pay_activity, this.session, CommonUtil.resolveCard(this.card, this.session), StringRes.processing).startTask(new String[]{this.queryId, this.token, code, "0"});
        }
    }

    /**
     * Needs signCodeHelper from show. The request carries signType, so a value from setSignType
     * applies only to requests made after that call.
     */
    final void requestCode() {
        new SmsCodeRequestTask(this, this.ll_pay_activity, this.session, CommonUtil.resolveCard(this.card, this.session), 0).startTask(new String[]{this.queryId, this.token, "", this.signType});
        this.signCodeHelper.start();
    }

    public void show() {
        if (this.ll_pay_view == null) {
            buildDialog();
        }
        this.signCodeHelper = SmsCountdown.get(3);
        this.signCodeHelper.setListener(this.countdownListener);
        // Reopening while the countdown disallows requests shows the dialog without sending a new
        // request.
        if (this.signCodeHelper.canRequest()) {
            requestCode();
        }
        this.ll_pay_view.show();
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void dismiss() {
        CommonUtil.dismiss(this.ll_pay_view);
        if (this.signCodeHelper != null) {
            this.signCodeHelper.cancel();
        }
    }

    /**
     * Requires buildDialog to have run, since ll_pay_view is only created there.
     */
    void cancel() {
        this.ll_pay_view.cancel();
    }

    public boolean isShowing() {
        if (this.ll_pay_view != null) {
            return this.ll_pay_view.isShowing();
        }
        return false;
    }
}
