/*
 * Runs the new-card pay screen. Typing a number calls checkCardNo, which starts the card check
 * once ten digits are present. fillCard shows the bank and type found or chosen from the channel
 * dialog. pay then uses the signed card matching the number, or builds a new BankCard from the
 * checked entry, the phone input and the order's holder details, before starting NewCardPayTask.
 * The session, looked up by the host's key in onCreate, supplies the order and the signed-card
 * list used by both pickers and by pay.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.dialog.AgreementListDialog;
import com.zenbevio.secure.dialog.ListDialog;
import com.zenbevio.secure.dialog.PaymentChannelDialog;
import com.zenbevio.secure.layout.Column;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay with a new card (proxy PayMain): the number typed is checked (6015) and the bank and card
 * type filled in from the entry whose length fits; the bank may also be chosen by channel, or a
 * signed card picked from the list; then the card pays (7003, the gateway signs it on success).
 */
public class CardSelectStep extends BaseStep {

    OrderInfo orderInfo;
    SessionHolder session;
    EditText cardNoInput;
    View inputView;
    View matchedHint;
    View unmatchedHint;
    TextView cardTailView;
    /**
     * checkCardNo skips a number equal to this value.
     */
    String lastCardNo = "";
    String bankCode = "";
    /**
     * Used by pay when the number field is empty.
     */
    String selectedCardNo = "";
    boolean checking;
    /**
     * Raw list of BankCard2 entries that showChannels splits into credit and debit.
     */
    List cardList = new ArrayList();
    /**
     * While non-null, checkCardNo starts no further check.
     */
    CardnoCheckCallback cardCheckTask;
    /**
     * The last entry given to fillCard; pay refuses a new card while it is null.
     */
    private BankCard2 card;
    private TextView bankView;
    private EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session must exist for this key; the order and query result below come from it.
        session = SessionManager.obtain(activity.sessionKey);
        orderInfo = session.getOrderInfo();
        setTitle(CommonUtil.getString(activity, "ll_title"));
        Column root = new Column(activity);
        // Taps on empty space of the column close the keyboard.
        root.setOnClickListener(new HideKeyboardListener(this));
        cardNoInput = root.add(new EditText(activity), 0);
        cardNoInput.setHint("请输入银行卡号");
        cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView = cardNoInput;
        // Views created with id 0 are kept in fields, not looked up by id.
        unmatchedHint = root.text(0, "输入卡号后自动识别发卡银行");
        matchedHint = root.text(0, "未能识别该卡号，请选择发卡银行");
        matchedHint.setVisibility(View.GONE);
        bankView = root.text(0, "");
        root.button(0, "选择银行").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannels();
            }
        });
        cardTailView = root.text(0, "");
        root.button(0, "已签约的卡").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignedCards();
            }
        });
        phoneInput = root.add(new EditText(activity), 0);
        phoneInput.setHint("银行预留手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        root.text(0, StringRes.PAY_AGREEMENT_PRODUCT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AgreementListDialog(activity, null, session).show();
            }
        });
        root.button(0, "下一步").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        setContentView(root);
        // The watcher is added after the layout is built and before the preset number is filled
        // in, so a preset number of ten or more digits triggers the check.
        cardNoInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCardNo();
            }
        });
        if (!CommonUtil.isEmpty(orderInfo.cardNo)) {
            setCardNo(orderInfo.cardNo);
        }
    }

    /**
     * Spaces are stripped, so "6222 0202 0000" gives "622202020000".
     */
    String getInputCardNo() {
        return cardNoInput.getText().toString().replace(" ", "");
    }

    /**
     * Setting equal text is skipped, which avoids firing the watcher again for the same number.
     */
    void setCardNo(String cardNo) {
        if (!cardNo.equals(getInputCardNo())) {
            cardNoInput.setText(cardNo);
        }
    }

    /** A number long enough and not checked yet goes to the card check. */
    private void checkCardNo() {
        String cardNo = getInputCardNo();
        // Example: a nine-digit entry does nothing; the tenth digit starts a check, unless the
        // number equals lastCardNo or a task is already held in cardCheckTask.
        if (cardNo.length() >= 10 && !cardNo.equals(lastCardNo) && cardCheckTask == null) {
            cardCheckTask = new CardnoCheckCallback(this, activity, session, 0);
            cardCheckTask.execute(new String[]{cardNo, "1"});
        }
    }

    /** The bank and type of the card (source 1: the card check, 2: chosen by channel). */
    void fillCard(BankCard2 card, int source) {
        this.card = card;
        bankCode = card.bankCode;
        // Only "1" shows as credit; any other value, including "", shows as debit.
        String type = "1".equals(card.cardType) ? StringRes.creditCard : StringRes.debitCard;
        bankView.setText(card.bankName + " " + type);
        matchedHint.setVisibility(View.GONE);
        // After the card check (source 1) the recognition hint is hidden; after a channel choice
        // it stays visible.
        unmatchedHint.setVisibility(source == 1 ? View.GONE : View.VISIBLE);
    }

    /** The order names the card: it can't be changed here. */
    void showPresetCardInfo() {
        cardNoInput.setEnabled(false);
        phoneInput.setVisibility(View.VISIBLE);
    }

    void showCardInfoInput() {
        cardNoInput.setEnabled(true);
        phoneInput.setVisibility(View.VISIBLE);
    }

    /**
     * Entries with cardType "1" go to the credit list and all others to the debit list. The
     * current card is passed so the dialog can mark it.
     */
    private void showChannels() {
        List credit = new ArrayList();
        List debit = new ArrayList();
        for (Object o : cardList) {
            BankCard2 c = (BankCard2) o;
            ("1".equals(c.cardType) ? credit : debit).add(c);
        }
        PaymentChannelDialog.show(activity, credit, debit, card, new CardInfoCallback(this));
    }

    private void showSignedCards() {
        List<BankCard> signed = session.getQueryResult().cardList;
        // Each item is a pair: the full card number, and a label of bank name plus the formatted
        // number.
        String[][] items = new String[signed.size()][];
        for (int i = 0; i < items.length; i++) {
            BankCard c = signed.get(i);
            items[i] = new String[]{c.cardNo, c.bankName + " 尾号" + CommonUtil.formatCardNo(c.cardNo)};
        }
        ListDialog dialog = new ListDialog();
        dialog.setItems(items);
        dialog.show(activity, new CardItemSelectListener(this));
    }

    private void pay() {
        // A typed number takes precedence; the card picked from the list is used only when the
        // field is empty.
        String cardNo = getInputCardNo().length() > 0 ? getInputCardNo() : selectedCardNo;
        BankCard signed = null;
        // No break, so if two signed cards share the number, the later one in the list is used.
        for (BankCard c : session.getQueryResult().cardList) {
            if (c.cardNo.equals(cardNo)) {
                signed = c;
            }
        }
        // A signed card passes without more checks. A new card needs a checked entry, at least 14
        // digits and an 11-character phone, so a 16-digit number with a 10-digit phone only shows
        // the toast.
        if (signed == null && (card == null || cardNo.length() < 14 || phoneInput.getText().length() != 11)) {
            CommonUtil.showToast(activity, "请填写完整的银行卡信息", Toast.LENGTH_SHORT);
            return;
        }
        // The new card takes bank data from the checked entry and holder name and ID from the
        // order, not from user input.
        if (signed == null) {
            signed = new BankCard();
            signed.cardNo = cardNo;
            signed.bankCode = card.bankCode;
            signed.bankName = card.bankName;
            signed.cardType = card.cardType;
            signed.bindMobile = phoneInput.getText().toString();
            signed.acctName = orderInfo.acctName;
            signed.idType = orderInfo.idType;
            signed.idNo = orderInfo.idNo;
        }
        // The query result's verifyType is passed as the first argument, followed by three fixed
        // values.
        new NewCardPayTask(this, signed).startTask(new String[]{session.getQueryResult().verifyType, "", "", "0"});
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so no key is consumed by this screen.
        return false;
    }
}
