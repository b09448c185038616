/*
 * Shows a dialog for entering an SMS code, with the card's bound phone number masked in its hint.
 * show builds the view once, fetches countdown 3 and attaches the listener. When the countdown
 * allows it, show then calls requestCode, which launches the code request task and starts the
 * countdown. submitCode sends the trimmed code with the query id and token to the submit task.
 * Both tasks get the card after it passes through CommonUtil.resolveCard.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.SmsCodeLayout;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.ui.SmsCodeEditText;
import com.zenbevio.secure.ui.SmsCountdown;
import com.zenbevio.secure.util.CommonUtil;

import java.util.Locale;

public class PhoneVerifyDialog {
    BankCard card;
    DialogHandler dialogHandler;
    private SessionHolder session;
    Button countDownView;
    CountdownListener countdownListener = new PhoneCountdownListener(this);
    SmsCountdown signCodeHelper;
    String token;
    String queryId;
    Context ll_pay_activity = null;
    private ConfirmDialog ll_pay_view = null;
    String signType = "0";
    SmsCodeDialog smsCodeDialog = null;
    private SmsCodeEditText countView;
    private TextView cardTailView;

    /**
     * A null or empty queryId falls back to the session's verify type, which needs the query
     * result to be set in that case.
     */
    public PhoneVerifyDialog(Context context, SessionHolder sessionHolder, BankCard bankCard, String queryId, String token) {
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
        this.countDownView = (Button) view.findViewById(ViewIds.sendCodeButton);
        this.cardTailView = (TextView) view.findViewById(ViewIds.phoneTipText);
        String phone = this.card.bindMobile;
        // Masks the middle digits of the phone number
        if (!CommonUtil.isEmpty(phone) && phone.length() >= 11) {
            // Keeps the first three characters and everything from index 7. So 13812345678 becomes
            // 138****5678, a twelve-digit number keeps five trailing digits, and numbers shorter
            // than 11 are shown unmasked.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        this.cardTailView.setText(String.format(Locale.getDefault(), StringRes.smsSentFormat, phone));
        this.ll_pay_view.addButton(new PhoneConfirmClickListener(this), StringRes.confirm, new ConfirmButton(this.ll_pay_activity));
        this.countDownView.setOnClickListener(new PhoneSendClickListener(this));
        this.ll_pay_view.showButtons();
        // Prepay orders (payProduct "2") get the prepay title.
        if (this.session.getOrderInfo().payProduct.equals("2")) {
            this.ll_pay_view.setTitle(StringRes.smsVerifyPrepayTitle);
        } else {
            this.ll_pay_view.setTitle(StringRes.smsVerifyTitle);
        }
        this.ll_pay_view.setTitleStyle(0);
        this.ll_pay_view.setHelpButton(CommonUtil.getResourceId(this.ll_pay_activity, 300114), new PhoneHelpClickListener(this));
        this.ll_pay_view.setContent(view);
    }

    /**
     * Whitespace-only input trims to empty and only shows a toast. The submit task's parameters
     * are the query id, token, code and "0".
     */
    final void submitCode() {
        String code = this.countView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CommonUtil.showToast(this.ll_pay_activity, StringRes.emptyCodeTip, 0);
        } else {
            new PhoneCodeSubmitTask(this, this.ll_pay_activity, this.session, CommonUtil.resolveCard(this.card, this.session), StringRes.processing).startTask(new String[]{this.queryId, this.token, code, "0"});
        }
    }

    /**
     * Relies on show having set signCodeHelper. The fourth request parameter is signType.
     */
    final void requestCode() {
        new PhoneCodeRequestTask(this, this.ll_pay_activity, this.session, CommonUtil.resolveCard(this.card, this.session), 0).startTask(new String[]{this.queryId, this.token, "", this.signType});
        this.signCodeHelper.start();
    }

    public void show() {
        if (this.ll_pay_view == null) {
            buildDialog();
        }
        this.signCodeHelper = SmsCountdown.get(3);
        this.signCodeHelper.setListener(this.countdownListener);
        // A code is requested on each show only while the countdown permits it; otherwise the
        // dialog opens without a new request.
        if (this.signCodeHelper.canRequest()) {
            requestCode();
        }
        this.ll_pay_view.show();
    }

    public void dismiss() {
        CommonUtil.dismiss(this.ll_pay_view);
        // signCodeHelper is null if show never ran.
        if (this.signCodeHelper != null) {
            this.signCodeHelper.cancel();
        }
    }

    public boolean isShowing() {
        if (this.ll_pay_view != null) {
            return this.ll_pay_view.isShowing();
        }
        return false;
    }
}
