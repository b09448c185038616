/*
 * Shows a ConfirmDialog that asks for the card fields addPayPara names: the expiry row appears
 * when the string contains "validate", and the CVV input when it contains "cvv2". Tapping the date
 * row opens a date picker whose listener is built on this dialog. Text changes in the date row
 * call updateState, and the CVV input's watcher and focus listener are also built on this dialog.
 * While the form is open, the submit button is enabled only when each visible field is filled.
 * submit copies the fields onto the resolved card and starts a pay request carrying the query id
 * and the sign code.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.layout.Column;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SimpleTextWatcher;

import java.util.Calendar;

/**
 * Asks for the card data the gateway still needs (reply ...777777): the expiry date and / or the
 * CVV2, as add_pay_para lists them ("validate", "cvv2"), then pays again with them.
 */
public class PayDialog {

    final Context context;
    /**
     * Holds the session passed in, and it is the session that the pay request in submit receives.
     */
    final SessionHolder callback;
    /**
     * This file only reads it, for the picker's starting year and month; MONTH is 0-based, hence
     * the +1.
     */
    final Calendar calendar = Calendar.getInstance();
    final TextView dateView;
    boolean notifyCancel = true;
    VerifyCallback stepListener;
    private final BankCard card;
    private final String queryId;
    private final String signCode;
    private final EditText cvvInput;
    private final Button confirmButton;
    private final ConfirmDialog dialog;

    public PayDialog(Context context, SessionHolder session, BankCard card, String queryId, String signCode,
                     String addPayPara) {
        this.context = context;
        this.callback = session;
        // submit writes validDate and cvv2 onto this resolved card object.
        this.card = CommonUtil.resolveCard(card, session);
        this.queryId = queryId;
        this.signCode = signCode;
        // A null addPayPara counts as empty, so both fields stay hidden and the form is ready at
        // once.
        String para = addPayPara == null ? "" : addPayPara;
        Column body = new Column(context);
        body.text(0, "请补充银行卡信息");
        dateView = body.text(0, "");
        dateView.setHint("有效期（月/年）");
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialogs.show(PayDialog.this.context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        new ExpiryDateListener(PayDialog.this));
            }
        });
        dateView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });
        dateView.setVisibility(para.contains("validate") ? View.VISIBLE : View.GONE);
        cvvInput = body.add(new EditText(context), 0);
        cvvInput.setHint("卡背面后3位安全码");
        cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        cvvInput.addTextChangedListener(new InputWatcher(this));
        cvvInput.setOnFocusChangeListener(new FocusRefreshListener(this));
        cvvInput.setVisibility(para.contains("cvv2") ? View.VISIBLE : View.GONE);
        body.text(0, "支付说明").setOnClickListener(new PayIntroClickListener(this));
        dialog = new ConfirmDialog(context);
        dialog.setTitle(CommonUtil.getString(context, "ll_title"));
        dialog.setIcon(CommonUtil.getDrawableId(context, "ll_dialog_logo"));
        dialog.setContent(body);
        confirmButton = new ConfirmButton(context);
        dialog.addButton(new ConfirmClickListener(this), StringRes.submit, confirmButton);
        dialog.showButtons();
        dialog.setOnCancelListener(new PayCancelListener(this));
    }

    public void setCallback(VerifyCallback callback) {
        this.stepListener = callback;
    }

    public void show() {
        // Refreshed before showing, so the button state matches which fields start out visible.
        updateState();
        dialog.show();
    }

    public void dismiss() {
        CommonUtil.dismiss(dialog);
    }

    private boolean dateMissing() {
        // A hidden field never counts as missing.
        return dateView.getVisibility() == View.VISIBLE && dateView.getText().length() == 0;
    }

    private boolean cvvMissing() {
        // Exactly three characters are needed; the length filter caps input at 3, so 1 or 2 digits
        // fail.
        return cvvInput.getVisibility() == View.VISIBLE && cvvInput.getText().length() != 3;
    }

    /** Both asked fields filled; otherwise says what is missing. */
    boolean isReady() {
        // The date is checked first, so when both fields are missing only the date toast shows.
        if (dateMissing()) {
            CommonUtil.showToast(context, "请选择信用卡有效期", Toast.LENGTH_SHORT);
            return false;
        }
        if (cvvMissing()) {
            CommonUtil.showToast(context, "请输入卡背面后3位安全码", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    void updateState() {
        // Runs the same tests as isReady but without toasts, so it can run on every text change.
        confirmButton.setEnabled(!dateMissing() && !cvvMissing());
    }

    /** Pays again with the expiry (MMYY) and the CVV2. */
    void submit() {
        String date = dateView.getText().toString();
        // For a seven-character text such as 05/2027, this keeps the first two and last two
        // characters and gives 0527; any other length leaves card.validDate as it was.
        if (date.length() == 7) {
            card.validDate = date.substring(0, 2) + date.substring(5);
        }
        // The CVV text is copied whether or not its input is visible.
        card.cvv2 = cvvInput.getText().toString();
        new PayRequestCallback(this, context, callback, card, StringRes.processing)
                .startTask(new String[]{queryId, signCode, "", "1"});
    }
}
