/*
 * Binds a bank card and a deposit amount. The page shows the user's real name, an amount field, a
 * bank picker, a card-number field and a tip line with expected earnings. If the config store says
 * the user is not authenticated, initContent first starts AuthenticationActivity with request code
 * 1, and onActivityResult closes this page when that page returns RESULT_CANCELED. The bank list
 * is requested on start through BankListCallback and picked from a wheel view. Click, focus, text
 * and wheel events go to helper classes that receive this activity and use its package-private
 * fields. A plan or payBean passed in the intent fixes the amount, and a close-action broadcast
 * receiver is registered in initContent and unregistered in onDestroy.
 */
package com.solravex.niubanjin.wallet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.ActivityCloseReceiver;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.PayBean;
import com.solravex.niubanjin.deposit.MoneyEditText;
import com.solravex.niubanjin.entity.Bank;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PayManager;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.DialogBuilder;
import com.solravex.niubanjin.widget.wheel.WheelListener;
import com.solravex.niubanjin.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * 绑定银行卡
 */
public class BindingActivity extends BaseActivity2 {

    static final String TAG = BindingActivity.class.getName();

    // UI references.
    private EditText cardEdit;
    private MoneyEditText countEdit;

    private Button okButton;
    private RelativeLayout bankLayout;
    private TextView nameText;
    private TextView tipText;
    private TextView sugarText;
    private TextView remindText;//温馨提示的控件
    /**
     * Lower bound checked in validateInput. Appended with + "", it prints as "100.0" in the toast.
     */
    private float minAmount = 100f;
    private ActivityCloseReceiver closeReceiver;
    TextView bankText;
    String amount;
    String cardNumber;
    Bank bank;

    LinearLayout bankLimitLayout;
    private LinearLayout bankLimitClose;
    TextView bankLimitText;
    WheelView wheelView;
    BankWheelAdapter bankPicker;
    ArrayList<Bank> bankList = new ArrayList<Bank>();
    InputMethodManager inputMethodManager;

    private View.OnClickListener clickListener = new BindingClickListener(this);

    App app;

    /**
     * 从 Intent 携带来的方案
     */
    Plan plan;

    /**
     * 支付
     */
    PayManager payHelper;
    /**
     * 支付回调
     */
    private PayCallback2 payCallback = new PayResultListener(this);
    /**
     * 支付参数
     */
    PayBean payBean;

    /**
     * 根据钱数算日化收益
     *
     * @param value
     * @return
     */
    final String calcDailyInterest(String value) {
        // Adds the ticket rate and the annual rate, then scales by the amount over 36500. For
        // rates 5 and 1 and value "10000", the raw result is 6 / 36500 × 10000 ≈ 1.64 before
        // AppHelper.formatFloat formats it. value must parse as a float, or Float.valueOf throws
        // NumberFormatException.
        Float rate = app.configStore.getTicketRate() + app.configStore.getAnnualRate();
        Float amount = Float.valueOf(value);
        return AppHelper.formatFloat(rate / 36500f * amount);
    }

    /**
     * 根据钱数和方案算总收益
     *
     * @param value
     * @return
     */
    final String calcPlanInterest(String value) {
        // Parses and sums the plan's two rate strings, multiplies by the amount and the plan
        // length, and divides by 36500. Base "6", float "2", value "1000" and length 30 give 8 ×
        // 1000 × 30 / 36500 ≈ 6.58 before formatting.
        String earning = AppHelper.formatFloat((Float.parseFloat(plan.getBaseRate()) + Float.parseFloat(plan.getFloatRate())) * Float.parseFloat(value) * plan.getLength() / 36500f);
        return earning;
    }

    /**
     * 显示输入密码对话框
     *
     * @param cash
     */
    final void showPasswordDialog(String cash) {
        // The cash string becomes the dialog message. DismissDialogListener receives this activity
        // and handles the confirm button.
        new DialogBuilder(this)
                .setLayoutResId(R.layout.dialog_input_password)
                .setMessage(cash)
                .setLineSpacingMultiplier(2.0f)
                .setPositiveButton(R.string.confirm, new DismissDialogListener(this))
                .show();
    }

    /**
     * 格式化银行支付限额提示，金额使用万元
     *
     * @param limit
     * @return
     */
    final String formatBankLimit(String limit) {
        String result;
        try {
            // Takes whole units of ten thousand by truncation. "50000" gives 5 and uses holder_1.
            // "8000", or any negative value, gives 0 or less and falls back to holder_2, as does
            // text that is not a number.
            double d = Double.parseDouble(limit);
            int i1 = (int) (d / 10000.0f);
            if (i1 <= 0.0f)
                result = getString(R.string.bank_limit_holder_2);
            else
                result = getString(R.string.bank_limit_holder_1, i1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = getString(R.string.bank_limit_holder_2);
        }
        return result;
    }


    private void initReceiver() {
        // Registered in initContent before the layout is set. onDestroy unregisters this same
        // receiver, so the two calls must stay paired.
        closeReceiver = new ActivityCloseReceiver(this);
        //注册广播
        registerReceiver(closeReceiver, new IntentFilter("com.solravex.niubanjin.wallet.BindingActivity.ACTION_CLOSE"));
    }

    /**
     * 将方案、日化收益显示到提示布局
     */
    final void refreshTip() {
        // Called from initContent and from onResume, and both branches parse the amount field's
        // current value. With a plan, the tip shows total plan earnings; without one, it shows the
        // daily figure and the calcMaxAmount figure.
        if (plan != null) {
            // 如果有方案
            String param = calcPlanInterest(countEdit.getValue());
            tipText.setText(Html.fromHtml(getString(R.string.binding_text_5, param)));
        } else {
            String earning = calcDailyInterest(countEdit.getValue());
            String max = calcMaxAmount();
            tipText.setText(Html.fromHtml(getString(R.string.binding_text_4, earning, max)));
        }
    }

    /**
     * 检查表单输入内容，包括金额、银行和银行卡，返回是否通过
     *
     * @return
     */
    final boolean validateInput() {
        boolean result = false;
        amount = countEdit.getValue();
        // Checks run in the order amount, bank, card, and the first failure shows one toast and
        // returns false. An amount below 100, for example "50", stops here.
        if (Float.parseFloat(amount) < minAmount) {
            ToastUtil.showToast(getString(R.string.binding_count_limit_min, minAmount + ""));
            return result;
        } else if (Float.parseFloat(amount) < 0.01f) {
            ToastUtil.showToast(getString(R.string.binding_count_limit_min, "0.01"));
            return result;
        }

        cardNumber = cardEdit.getText().toString().trim();
        String bankName = bankText.getText().toString().trim();
        // An empty label, or one still equal to the hint text, means no bank has been picked from
        // the wheel.
        if (bankName.equals("") || bankName.equals(getString(R.string.binding_bank_hint))) {
            ToastUtil.showToast(R.string.binding_bank_hint);
            return result;
        }

        // Only the length of the trimmed card number is checked: 12 characters fail, and 13 or
        // more pass.
        if (cardNumber.length() < 13) {
            ToastUtil.showToast(R.string.binding_card_empty);
            return result;
        }

        result = true;
        return result;
    }

    private String calcMaxAmount() {
        Float rate = app.configStore.getTicketRate() + app.configStore.getAnnualRate();
        // Divides the summed rate by 0.25: rates 5 and 1 give 6 / 0.25 = 24 before formatting.
        float amount = rate / 0.25f;
        return AppHelper.formatFloat(amount);
    }

    /**
     * 请求银行列表
     */
    private void requestBankLimit() {
        // Posts an empty form. BankListCallback receives this activity so it can fill in the bank
        // data.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        ApiPaths.post(ApiPaths.tradeBankListV2Path, builder, new BankListCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        initReceiver();
        app = (App) getApplication();
        // The extras are read before the layout is built because the plan and payBean checks
        // further down decide whether the amount field is locked.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("plan"))
                plan = (Plan) getIntent().getExtras().get("plan");
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("payBean"))
                payBean = (PayBean) getIntent().getExtras().get("payBean");

        // The authentication page is started without returning, so the binding layout is still
        // built beneath it. Its result arrives in onActivityResult with request code 1.
        if (!app.configStore.isAuthenticated()) {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            startActivityForResult(intent, 1);
        }

        setContentView(R.layout.activity_binding);
        setTitle(getString(R.string.title_activity_binding));

        okButton = (Button) findViewById(R.id.binding_btn_ok);
        okButton.setOnClickListener(clickListener);

        bankLayout = (RelativeLayout) findViewById(R.id.binding_btn_bank);
        bankLayout.setOnClickListener(clickListener);

        sugarText = (TextView) findViewById(R.id.binding_sugar);
        String holder1 = getString(R.string.binding_text_1_holder_1);
        String holder2 = getString(R.string.binding_text_1_holder_2);
        sugarText.setText(Html.fromHtml(getString(R.string.binding_text_1, holder1, holder2)));

        nameText = (TextView) findViewById(R.id.binding_name);
        nameText.setText(app.configStore.getRealname());

        tipText = (TextView) findViewById(R.id.binding_tip);
        bankText = (TextView) findViewById(R.id.binding_bank);
        cardEdit = (EditText) findViewById(R.id.binding_card);
        // DropdownFocusListener receives this activity and reacts to focus changes on the card
        // field.
        cardEdit.setOnFocusChangeListener(new DropdownFocusListener(this));
        countEdit = (MoneyEditText) findViewById(R.id.binding_count);

        if (plan != null) {
            countEdit.setText(plan.getAmount());
            countEdit.setClickable(false);
            countEdit.setFocusable(false);
        }
        // Applied after the plan block, so when both extras are present the payBean amount wins.
        // Either way, the field can no longer be clicked or focused.
        if (payBean != null) {
            countEdit.setText(payBean.getAmountFee());
            countEdit.setClickable(false);
            countEdit.setFocusable(false);
        }

        // Added after any prefill, so the setText calls above do not reach InputWatcher.
        countEdit.addTextChangedListener(new InputWatcher(this));

        bankLimitLayout = (LinearLayout) findViewById(R.id.bank_limit_layout);
        bankLimitClose = (LinearLayout) findViewById(R.id.bank_limit_close);
        bankLimitClose.setOnClickListener(clickListener);
        bankLimitText = (TextView) findViewById(R.id.bank_limit);

        wheelView = (WheelView) findViewById(R.id.wheel);
        // wheelListener is a field initializer declared at the end of the class. Field
        // initializers run when the activity object is constructed, so it is already set here.
        wheelView.setWheelListener(wheelListener);

        // 支付管理
        payHelper = new PayManager(this);
        payHelper.setPayListener(payCallback);

        // Runs after countEdit may have been prefilled, so the first tip uses the plan or payBean
        // amount.
        refreshTip();

        // 请求银行列表
        requestBankLimit();
        //初始化
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        remindText = (TextView) findViewById(R.id.activity_binding_tv_remind_content);
        String investLimit = ConfigStore.getInstance(this).getWalletInvestLimit();
        // When the configured limit is empty, the layout's own reminder text is kept. Otherwise
        // the limit is placed into the sentence as a count of 万元.
        if (!"".equals(investLimit)) {
            remindText.setText("" + "银行卡只可以使用实名认证同名借记卡。移动端存入有限额，具体金额以银行为准。为了更多人享受示例应用带来的便利，每人上限总额" + investLimit + "万元。");
        }
    }

    @Override
    protected void onLeftClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 处理实名认证及后续页面的返回结果
     *
     * @param requestCode 1 为实名认证页
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled authentication page closes this page with RESULT_CANCELED too. An OK result
        // from authentication only goes to super, so the user stays here to bind a card. An OK
        // result from any other request is passed up as RESULT_OK and closes this page.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initReceiver.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key always reports RESULT_CANCELED, matching the toolbar's onLeftClick. It
        // returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the tip and the stored real name, so changes made while another page was in
        // front, such as the authentication page, show up here.
        refreshTip();
        nameText.setText(app.configStore.getRealname());
    }

    /**
     * 银行卡列表滚轮监听器
     */
    private WheelListener wheelListener = new BankWheelListener(this);
}
