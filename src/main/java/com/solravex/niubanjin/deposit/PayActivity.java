/*
 * Runs the payment screen for a Plan passed as the serializable "plan" extra, with the amount
 * fixed to the plan's and not editable. initContent posts to the trade-prepare path, and
 * BankInfoCallback, like the other helper listeners and callbacks, receives this activity and
 * works through its package-private fields and methods. buildAccounts fills the two payment
 * choices, showPayMethodDialog lists them and selectPayMethod shows the chosen one. Paying from
 * balance uses checkBalanceAndPay, submitPrepay, showPayConfirm and startPayment, while submitPay
 * hands a PayBean with the card number and bank name to PayManager.
 */
package com.solravex.niubanjin.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.adapter.AccountPayAdapter;
import com.solravex.niubanjin.bean.AccountBean;
import com.solravex.niubanjin.bean.PayBean;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PayManager;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.PayMethodDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 【摘    要】 付款页
 */
public class PayActivity extends BaseActivity2 {
    final static String TAG = PayActivity.class.getSimpleName();

    private MoneyEditText amountEdit;
    Plan plan;
    String bankName, notice;
    /**
     * -1 means no method has been shown yet, so the first selectPayMethod call always updates the
     * views.
     */
    int selectedIndex = -1;
    private LinearLayout optionLayout;

    private TextView bankNameText, balanceText, remindText;
    String balance, cardNo;
    private Button payButton;

    List<AccountBean> accounts;
    AccountBean selectedAccount;
    AccountPayAdapter accountAdapter;
    private View.OnClickListener optionClickListener = new PayClickListener(this);
    LoadingDialog loadingDialog;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ImageView bankIcon;
    PayMethodDialog payMethodDialog;
    private PayManager payClient;
    private PayCallback2 payCallback = new PaySuccessCallback(this);
    private TextView noticeText;

    /**
     * The amount goes out as the exact decimal text of the edit value, with at least one decimal
     * place. Example: 1000 is sent as "1000.0". Each call
     * replaces loadingDialog with a new one.
     */
    private void submitPrepay(float amount) {
        FormEncodingBuilder fBuilder = new FormEncodingBuilder();
        fBuilder.add("prodId", plan.getId() + "");
        // stripTrailingZeros alone turns "1000.00" into 1E+3 with scale -3; raising the scale to 1
        // and using toPlainString is what yields "1000.0", while "12.50" stays "12.5".
        BigDecimal fee = new BigDecimal(amountEdit.getValue().trim()).stripTrailingZeros();
        if (fee.scale() < 1) {
            fee = fee.setScale(1);
        }
        fBuilder.add("amountFee", fee.toPlainString());
        fBuilder.add("payPlatform", "3");
        fBuilder.add("prodType", "2");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.tradeInitBalancePath, fBuilder, new CheckoutCallback(this, amount));
    }

    void showPayConfirm(float amount, String balance) {
        String amountText = getString(R.string.plan_amount_postfix, amountEdit.getValue());
        // Shows the two rates side by side rather than summed; base "6" and float "1" give
        // "6%+1%".
        String rateText = plan.getBaseRate() + "%+" + plan.getFloatRate() + "%";
        String profitText = getString(R.string.plan_amount_postfix, calcInterest(amountEdit.getValue()));
        PasswordDialogFragment dialog =
                PasswordDialogFragment.newInstance(getString(R.string.pay_local_title, plan.getTitle()), amountText, rateText, profitText);
        // The listener keeps the amount and balance this call received, not values read later.
        dialog.setListener(new PasswordConfirmListener(this, amount, balance));

        dialog.show(getFragmentManager(), "local");
    }

    void startPayment(float dealBalance, String ret, String password) {
        payClient.payWithPassword(dealBalance, ret, password);
    }

    void selectPayMethod(int index) {
        // Only the index is compared; the views are then filled from selectedAccount, which must
        // be non-null, and buildAccounts sets it to the bank entry.
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        String icon = selectedAccount.getBankLogoUrl();
        String text = TextUtils.isEmpty(selectedAccount.getBankCard()) ? "" : selectedAccount.getBankCard();
        bankNameText.setText(selectedAccount.getBankName());
        // An account without a card number is shown by its balance text instead, and its remind
        // text is cleared so the line below stays hidden.
        if (TextUtils.isEmpty(text)) {
            text = selectedAccount.getBalanceMoney();
            selectedAccount.setRemind("");
        }
        balanceText.setText(text);

        remindText.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(selectedAccount.getRemind())) {
            remindText.setVisibility(View.VISIBLE);
            remindText.setText(selectedAccount.getRemind());
        }
        payButton.setVisibility(View.VISIBLE);

        noticeText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(selectedAccount.getNotice())) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(selectedAccount.getNotice());
        }

        if (!TextUtils.isEmpty(icon)) {
            imageLoader.displayImage(icon, bankIcon, displayOptions);
        } else {
            bankIcon.setImageResource(R.mipmap.icon_account_pay);
        }
    }

    void buildAccounts(String customerName, String bankLogo, String bankCard) {

        // Rebuilds the list from scratch, so after each call it holds exactly two entries: the
        // bank account first, marked selected and made selectedAccount, then the balance account
        // whose remind line repeats its usable-amount text.
        accounts.clear();

        AccountBean bankAccount = new AccountBean();
        bankAccount.setBankName(bankName);
        bankAccount.setBankCard(bankCard);
        bankAccount.setRemind(customerName);
        bankAccount.setNotice(notice);
        bankAccount.setBankLogoUrl(bankLogo);
        bankAccount.setSelected(true);
        selectedAccount = bankAccount;
        AccountBean balanceAccount = new AccountBean();
        balanceAccount.setBalanceMoney(getString(R.string.pay_usable_amount, balance));
        balanceAccount.setBalanceMoneyValue(balance);
        balanceAccount.setBankName(getString(R.string.account_deposit_account_pay));
        balanceAccount.setRemind(getString(R.string.pay_usable_amount, balance));

        accounts.add(bankAccount);
        accounts.add(balanceAccount);
    }

    final String calcInterest(String amountText) {
        float amount = Float.parseFloat(amountText);
        float baseRate = Float.parseFloat(plan.getBaseRate());
        float floatRate = Float.parseFloat(plan.getFloatRate());
        // Amount times the summed percentage rates, times the plan length, divided by 365: 10000
        // at 6 plus 1 percent with length 90 gives 10000 times 7 / 100 times 90 / 365, about
        // 172.60, before formatting. Rates that are not numbers throw NumberFormatException.
        float profit = amount * (baseRate + floatRate) / 100 * plan.getLength() / 365;
        return AppHelper.formatFloat(profit);
    }

    final void showPayMethodDialog() {
        // The dialog and adapter are made once and reused; each call only points the adapter at
        // the current accounts list again and refreshes it.
        if (payMethodDialog == null) {
            payMethodDialog = PayMethodDialog.newInstance();
        }
        if (accountAdapter == null) {
            accountAdapter = new AccountPayAdapter(this);
            accountAdapter.setOnItemClickListener(new PayAccountSelectListener(this));
        }

        payMethodDialog.setAdapter(accountAdapter);
        accountAdapter.setItems(accounts);
        payMethodDialog.setTitle(getString(R.string.dialog_select_pay_method));
        accountAdapter.notifyDataSetChanged();
        payMethodDialog.show(getFragmentManager(), "payMethod");
    }

    private void bindViews() {
        optionLayout = (LinearLayout) findViewById(R.id.option_1);
        optionLayout.setOnClickListener(optionClickListener);
        bankNameText = (TextView) findViewById(R.id.option_1_text_1);
        balanceText = (TextView) findViewById(R.id.option_1_text_2);
        remindText = (TextView) findViewById(R.id.tv_pay_method_remind);
    }

    final void checkBalanceAndPay() {
        // balance must hold numeric text or parseFloat throws; with 300 available and 500 entered,
        // the dialog shows a shortfall of 200.
        float balanceAmount = Float.parseFloat(balance);
        float currentAmount = Float.parseFloat(amountEdit.getValue());
        if (balanceAmount >= currentAmount) {
            submitPrepay(currentAmount);
            return;
        }

        InsufficientBalanceDialog dialog =
                InsufficientBalanceDialog.newInstance(getString(R.string.plan_amount_postfix, amountEdit.getValue()),
                        getString(R.string.plan_amount_postfix, balance),
                        getString(R.string.plan_amount_postfix, AppHelper.formatFloat(currentAmount - balanceAmount)));
        dialog.show(getFragmentManager(), "bank");
        dialog.setListener(new PayActivityStateListener(this));
    }

    final void onPayClick() {
        submitPay();
    }

    private void submitPay() {
        PayBean payBean = new PayBean();
        payBean.setProdId(plan.getId());
        payBean.setTradeType("2");
        payBean.setAmountFee(amountEdit.getValue());
        payBean.setCardNo(cardNo);
        payBean.setBankName(bankName);
        payBean.setProdType("2");
        // A non-empty notice selects the PayManager overload that also takes the notice.
        if (notice != null && !notice.equals("")) {
            payClient.pay(payBean, plan, notice);
        } else {
            payClient.pay(payBean, plan);
        }
    }

    private void loadAccounts() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        FormEncodingBuilder fBuilder = new FormEncodingBuilder();
        fBuilder.add("prodType", "2");

        ApiPaths.post(ApiPaths.tradePreparePath, fBuilder, new BankInfoCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        setTitle(getString(R.string.title_activity_pay));
        // The intent must carry extras with a "plan"; if getExtras() returns null this line
        // throws.
        plan = (Plan) getIntent().getExtras().getSerializable("plan");
        payButton = (Button) findViewById(R.id.btn_ok);
        // The pay button and the option row share one PayClickListener.
        payButton.setOnClickListener(optionClickListener);
        bankIcon = (ImageView) findViewById(R.id.icon_bank);
        amountEdit = (MoneyEditText) findViewById(R.id.pay_amount);
        noticeText = (TextView) findViewById(R.id.account_deposit_pay_yi_notice);
        amountEdit.setText(plan.getAmount());
        // The field is neither clickable nor focusable, so the paid amount is always the plan's.
        amountEdit.setClickable(false);
        amountEdit.setFocusable(false);
        payClient = new PayManager(this);
        payClient.setPayListener(payCallback);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).build();
        accounts = new ArrayList<>();
        // loadAccounts starts the request before bindViews looks up the option row and its texts,
        // which stay null until bindViews returns.
        loadAccounts();
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 end this screen with RESULT_OK whatever resultCode the child
        // returned; super still runs afterwards.
        if (requestCode == 1 || requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
