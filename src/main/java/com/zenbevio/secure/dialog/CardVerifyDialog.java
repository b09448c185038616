/*
 * Shows a payment dialog that describes the order, holds one of the session's bank cards as the
 * selection, and collects an SMS code for a payment task. show builds the view once on first use,
 * then fetches countdown 1 and attaches the listener on every call. submitPayment sets up the code
 * input, starts the code request task and starts that countdown. submitCode checks the typed code
 * and starts the PayProcessCallback task. autoSelectCard fills selectedCard when the dialog is
 * built, and refreshCards repeats that choice when the card's agreeNo is no longer in the session
 * list.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.CardVerifyLayout;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.ui.SmsCodeEditText;
import com.zenbevio.secure.ui.SmsCountdown;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.CommonUtil;

import java.util.List;
import java.util.Locale;

public class CardVerifyDialog {
    BankCard selectedCard;
    PayCallback payCallback = new CardSwitchCallback(this);
    SessionHolder session;
    TextView phoneTipView;
    Button sendCodeButton;
    DialogHandler dialogHandler;
    PromptDialog promptDialog = null;
    PayDialog payDialog;
    CardPickerDialog cardPicker;
    /**
     * Sent as the fourth parameter of the code request in submitPayment.
     */
    String signType = "0";
    SmsCodeDialog smsCodeDialog = null;
    CountdownListener countdownListener = new CardCountdownListener(this);
    SmsCountdown countdown;

    Context ll_pay_activity = null;
    private ConfirmDialog ll_pay_view = null;
    private TextView amountView;
    private View backView;
    private TextView cardNumberView;
    SmsCodeEditText countDownView;

    public CardVerifyDialog(Context context, SessionHolder sessionHolder) {
        this.ll_pay_activity = context;
        this.session = sessionHolder;
    }

    /**
     * Needs cardNumberView from buildDialog. The label shows the bank name, credit for cardType
     * "1" or debit otherwise, and the last four digits: a number ending in 4321 shows 4321, and
     * one shorter than four characters is shown whole.
     */
    final void selectCard(BankCard bankCard) {
        this.selectedCard = bankCard;
        String cardType = StringRes.debitCard;
        if (this.selectedCard.cardType.equals("1")) {
            cardType = StringRes.creditCard;
        }
        String cardNo = this.selectedCard.cardNo;
        this.cardNumberView.setText(String.format(Locale.getDefault(), StringRes.cardInfoFormat, this.selectedCard.bankName, cardType, cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo));
    }

    /**
     * The views are looked up before autoSelectCard runs, because selectCard writes into
     * cardNumberView.
     */
    private void buildDialog() {
        this.ll_pay_view = new ConfirmDialog(this.ll_pay_activity);
        View layout = new CardVerifyLayout(this.ll_pay_activity);
        this.amountView = (TextView) layout.findViewById(ViewIds.goodsInfoText);
        this.backView = layout.findViewById(ViewIds.cardSelectView);
        this.cardNumberView = (TextView) layout.findViewById(ViewIds.cardInfoText);
        this.countDownView = (SmsCodeEditText) layout.findViewById(ViewIds.smsCodeInput);
        this.sendCodeButton = (Button) layout.findViewById(ViewIds.sendCodeButton);
        this.phoneTipView = (TextView) layout.findViewById(ViewIds.phoneTipText);
        String key = "ll_googds_info";
        // Prepay orders (payProduct "2") use the prepay goods-info text.
        if (this.session.getOrderInfo().payProduct.equals("2")) {
            key = "ll_googds_info_prepay";
        }
        // The amount is wrapped in a colored font tag with the currency suffix, so Html.fromHtml
        // renders an amount of 12.50 as a highlighted 12.50元 inside the text.
        String goodsInfo = String.format(Locale.getDefault(), CommonUtil.getString(this.ll_pay_activity, key), "<font color='#fe5000'>" + this.session.getOrderInfo().moneyOrder + "元</font>", this.session.getOrderInfo().goodsName);
        this.amountView.setText(Html.fromHtml(goodsInfo));
        if (this.session.getQueryResult() != null) {
            autoSelectCard();
        }
        this.ll_pay_view.addButton(new ReloadClickListener(this), StringRes.submit, new ConfirmButton(this.ll_pay_activity));
        this.backView.setOnClickListener(new OpenDetailClickListener(this));
        this.sendCodeButton.setOnClickListener(new FocusClickListener(this));
        this.ll_pay_view.showButtons();
        this.ll_pay_view.setTitle(CommonUtil.getString(this.ll_pay_activity, "ll_title"));
        this.ll_pay_view.setIcon(CommonUtil.getDrawableId(this.ll_pay_activity, "ll_dialog_logo"));
        this.ll_pay_view.setHelpButton(CommonUtil.getResourceId(this.ll_pay_activity, 300114), new TipClickListener(this));
        this.ll_pay_view.setContent(layout);
        this.ll_pay_view.setOnCancelListener(new CancelPayListener(this));
    }

    // Prefers the last usable card with status "0", else the first usable card
    private void autoSelectCard() {
        BankCard card;
        BankCard preferredCard;
        List list = this.session.getQueryResult().cardList;
        // Example, walking from the end over [A usable with status "1", B invalid, C usable with
        // status "1"]: index 2 keeps C, index 1 skips B and still holds C, and index 0 replaces it
        // with A, so A is selected. An empty list selects nothing and leaves the label as it was.
        int index = list.size() - 1;
        BankCard fallbackCard = null;
        while (true) {
            if (index >= 0) {
                card = (BankCard) list.get(index);
                if (!CardUtils.isCardInvalid(card) && !CardUtils.isCardExcluded(this.session.getQueryResult(), card)) {
                    if (card.status.equals("0")) {
                        preferredCard = card;
                        break;
                    }
                } else {
                    card = fallbackCard;
                }
            } else {
                card = fallbackCard;
                preferredCard = null;
                break;
            }
            index--;
            fallbackCard = card;
        }
        if (preferredCard != null) {
            selectCard(preferredCard);
        } else if (card != null) {
            selectCard(card);
        }
    }

    /**
     * Whitespace-only input trims to empty and only shows a toast. Otherwise the task receives the
     * verify type, an empty value, the code and "1".
     */
    final void submitCode() {
        BankCard card = CommonUtil.resolveCard(this.selectedCard, this.session);
        String code = this.countDownView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CommonUtil.showToast(this.ll_pay_activity, StringRes.emptyCodeTip, 0);
        } else {
            new PayProcessCallback(this, this.ll_pay_activity, this.session, card, StringRes.processing).startTask(new String[]{this.session.getQueryResult().verifyType, "", code, "1"});
        }
    }

    /**
     * Must follow show, which assigns countdown. The request gets the verify type, two empty
     * values and signType, and the countdown starts as soon as the task is launched.
     */
    final void submitPayment() {
        String phone = CommonUtil.formatPhone(this.selectedCard.bindMobile);
        this.countDownView.setKeywords(CommonUtil.formatCardNo(this.selectedCard.cardNo), this.session.getOrderInfo().moneyOrder);
        new CardSmsRequestTask(this, this.ll_pay_activity, this.session, CommonUtil.resolveCard(this.selectedCard, this.session), 0, phone).startTask(new String[]{this.session.getQueryResult().verifyType, "", "", this.signType});
        this.countdown.start();
    }

    /**
     * The built views and the selection persist across calls; only the countdown is fetched and
     * re-linked each time.
     */
    public void show() {
        if (this.ll_pay_view == null) {
            buildDialog();
        }
        this.countdown = SmsCountdown.get(1);
        this.countdown.setListener(this.countdownListener);
        this.ll_pay_view.show();
    }

    public void dismiss() {
        CommonUtil.dismiss(this.ll_pay_view);
        CommonUtil.dismiss(this.promptDialog);
        if (this.countdown != null) {
            this.countdown.cancel();
        }
    }

    public boolean isShowing() {
        if (this.ll_pay_view != null) {
            return this.ll_pay_view.isShowing();
        }
        return false;
    }

    /**
     * This loop visits every entry, so match ends as the last card with the same agreeNo. A match
     * keeps the current selection and label. A missing match in a non-empty list makes
     * autoSelectCard choose again. Nothing happens without a selection or a query result.
     */
    public void refreshCards() {
        BankCard match = null;
        if (this.selectedCard != null && this.session.getQueryResult() != null) {
            List list = this.session.getQueryResult().cardList;
            for (int i = 0; i < list.size(); i++) {
                match = ((BankCard) list.get(i)).agreeNo.equals(this.selectedCard.agreeNo) ? (BankCard) list.get(i) : match;
            }
            if (match == null && !list.isEmpty()) {
                autoSelectCard();
            }
        }
    }
}
