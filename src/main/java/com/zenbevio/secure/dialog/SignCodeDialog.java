/*
 * Shows the main payment dialog with the order summary and a selected bank card, then verifies the
 * user before starting the payment request. startVerify branches on the cached verify type. For
 * "2" and "5" it opens the pattern-lock screen in VERIFY mode under request 4, and a successful
 * result stores patternCode and calls startRequest. For "1" it calls startRequest straight away.
 * The constructor caches the query result for these paths, while autoSelectCard and refreshCards
 * read the session each time. dismiss also closes the phone verification dialog when one exists.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.PayMainLayout;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.CommonUtil;

import java.util.List;
import java.util.Locale;

public class SignCodeDialog implements ActivityResultListener {
    BankCard selectedCard;
    PayCallback payCallback;
    SessionHolder session;
    /**
     * Empty until a pattern-lock result supplies it; sent as the second request parameter.
     */
    String patternCode;
    PhoneVerifyDialog phoneVerifyDialog;
    DialogHandler dialogHandler;
    BaseActivity ll_pay_activity = null;
    private ConfirmDialog ll_pay_view = null;
    PromptDialog promptDialog = null;
    PayDialog verifyListener;
    CardPickerDialog cardPicker;
    /**
     * Fourth request parameter; reset to "0" when the selection moves to a card with another
     * agreeNo.
     */
    String signType = "0";

    private QueryResult mQueryResult;
    private TextView amountView;
    private TextView cardNumberView;
    private View confirmView;

    /**
     * Caches the query result here, so it must already be set when startVerify and
     * onActivityResult read it later.
     */
    public SignCodeDialog(BaseActivity baseActivity, SessionHolder sessionHolder) {
        this.patternCode = "";
        this.payCallback = new PayMainCallback(this);
        this.ll_pay_activity = baseActivity;
        this.session = sessionHolder;
        this.mQueryResult = this.session.getQueryResult();
    }

    /**
     * The first selection, or re-selecting the same agreeNo, keeps signType; switching to another
     * agreement resets it to "0". The label shows the bank name, credit for cardType "1" or debit
     * otherwise, and the last four digits, or the whole number when it is shorter than four
     * characters.
     */
    final void selectCard(BankCard bankCard) {
        if (this.selectedCard != null && !this.selectedCard.agreeNo.equals(bankCard.agreeNo)) {
            this.signType = "0";
        }
        this.selectedCard = bankCard;
        String cardType = StringRes.debitCard;
        if (this.selectedCard.cardType.equals("1")) {
            cardType = StringRes.creditCard;
        }
        String cardNo = this.selectedCard.cardNo;
        this.cardNumberView.setText(String.format(Locale.getDefault(), StringRes.cardInfoFormat, this.selectedCard.bankName, cardType, cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo));
    }

    /**
     * Request parameters are the verify type, patternCode, an empty value and signType.
     */
    private void startRequest(BankCard bankCard) {
        new PayPrimaryCallback(this, this.ll_pay_activity, this.session, bankCard, StringRes.processing).startTask(new String[]{this.mQueryResult.verifyType, this.patternCode, "", this.signType});
    }

    private void buildDialog() {
        // Registers for request 4 results before startVerify can open the pattern-lock screen.
        this.ll_pay_activity.addResultListener(4, this);
        this.ll_pay_view = new ConfirmDialog(this.ll_pay_activity);
        View layout = new PayMainLayout(this.ll_pay_activity);
        this.amountView = (TextView) layout.findViewById(ViewIds.goodsInfoText);
        this.confirmView = layout.findViewById(ViewIds.cardSelectView);
        this.cardNumberView = (TextView) layout.findViewById(ViewIds.cardInfoText);
        // The order summary is skipped entirely when there is no order info.
        if (this.session.getOrderInfo() != null) {
            String key = "ll_googds_info";
            if (this.session.getOrderInfo().payProduct.equals("2")) {
                key = "ll_googds_info_prepay";
            }
            String goodsInfo = String.format(Locale.getDefault(), CommonUtil.getString(this.ll_pay_activity, key), "<font color='#fe5000'>" + this.session.getOrderInfo().moneyOrder + "元</font>", this.session.getOrderInfo().goodsName);
            this.amountView.setText(Html.fromHtml(goodsInfo));
        }
        if (this.session.getQueryResult() != null) {
            autoSelectCard();
        }
        this.ll_pay_view.addButton(new RetryClickListener(this), StringRes.submit, new ConfirmButton(this.ll_pay_activity));
        this.confirmView.setOnClickListener(new ShowDialogClickListener(this));
        this.ll_pay_view.showButtons();
        this.ll_pay_view.setTitle(CommonUtil.getString(this.ll_pay_activity, "ll_title"));
        this.ll_pay_view.setIcon(CommonUtil.getDrawableId(this.ll_pay_activity, "ll_dialog_logo"));
        this.ll_pay_view.setHelpButton(CommonUtil.getResourceId(this.ll_pay_activity, 300114), new HelpClickListener(this));
        this.ll_pay_view.setContent(layout);
        this.ll_pay_view.setOnCancelListener(new UserCancelListener(this));
    }

    // Prefers the last usable card with status "0", else the first usable card
    private void autoSelectCard() {
        BankCard card;
        BankCard preferredCard;
        List list = this.session.getQueryResult().cardList;
        // Walking from the end over [A usable with status "1", B usable with status "0", C usable
        // with status "0"], the scan stops at C. With no status-"0" card, fallbackCard ends as the
        // lowest-index usable card.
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

    final void startVerify() {
        String verifyType = this.mQueryResult.verifyType;
        // Matching ignores case. Any verify type other than "1", "2" or "5" does nothing.
        if (verifyType.equalsIgnoreCase("2") || verifyType.equalsIgnoreCase("5")) {
            Intent intent = new Intent(this.ll_pay_activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PatternLock");
            intent.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY");
            // The selected card is passed to the pattern-lock screen as an extra.
            intent.putExtra("SIGNCODE_SELECT_CARD", this.selectedCard);
            this.ll_pay_activity.startActivityForResult(intent, 4);
        } else if (verifyType.equalsIgnoreCase("1")) {
            startRequest(CommonUtil.resolveCard(this.selectedCard, this.session));
        }
    }

    public void show() {
        if (this.ll_pay_view == null) {
            buildDialog();
        }
        this.ll_pay_view.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful request-4 result that carries data is handled. patternCode is updated
        // before the type check, so it is stored even when the type is neither "2" nor "5".
        if (requestCode == 4 && -1 == resultCode && intent != null) {
            String verifyType = this.mQueryResult.verifyType;
            this.patternCode = intent.getStringExtra("");
            if (verifyType.equals("2")) {
                startRequest(CommonUtil.resolveCard(this.selectedCard, this.session));
            } else if (verifyType.equals("5")) {
                startRequest(CommonUtil.resolveCard(this.selectedCard, this.session));
            }
        }
    }

    public void dismiss() {
        CommonUtil.dismiss(this.ll_pay_view);
        CommonUtil.dismiss(this.promptDialog);
        if (this.phoneVerifyDialog != null) {
            this.phoneVerifyDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (this.ll_pay_view != null) {
            return this.ll_pay_view.isShowing();
        }
        return false;
    }

    /**
     * Unlike the scan in CardVerifyDialog, this loop stops at the first card whose agreeNo
     * matches. A match leaves the selection untouched. No match in a non-empty list triggers
     * autoSelectCard, which may reset signType through selectCard.
     */
    public void refreshCards() {
        BankCard match = null;
        if (this.selectedCard != null && this.session.getQueryResult() != null) {
            List list = this.session.getQueryResult().cardList;
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if (!((BankCard) list.get(i)).agreeNo.equals(this.selectedCard.agreeNo)) {
                    i++;
                } else {
                    match = (BankCard) list.get(i);
                    break;
                }
            }
            if (match == null && !list.isEmpty()) {
                autoSelectCard();
            }
        }
    }
}
