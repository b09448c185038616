/*
 * Runs the withdrawal screen. On creation it fetches the bank card, balance, limit texts and
 * province list, which bindWithdrawInfo shows. The user may pick a bank address through
 * ProvinceActivity; the typed amount is kept in ConfigStore across that trip and restored in
 * initViews when the intent carries "flag". Submitting checks the amount and address and posts
 * them, WithdrawCommitCallback then calls showWithdrawDetailDialog, whose password dialog feeds
 * TradePwdWatcher, and a confirmed password leads to showWithdrawSuccessDialog, which finishes the
 * activity. The package-private fields loadingDialog, pwdDialog, balanceInoutId and detailButton
 * are shared with those helper classes.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.deposit.MoneyEditText;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ImageOptions;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.DropDownBoxFragment;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.MarqueeTextView;
import com.solravex.niubanjin.widget.RollOutSuccessDialog;
import com.solravex.niubanjin.widget.UpdateCallback;
import com.solravex.niubanjin.widget.WithdrawDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity2 implements View.OnClickListener {

    private static final String TAG = WithdrawActivity.class.getSimpleName();
    private MoneyEditText moneyInput; //提取金额edittext
    private ImageView bankLogoView;  //银行logo
    private TextView currentBalanceView; //当前余额
    private TextView bankNameView;    //银行名称
    private TextView bankCardEndView; //储蓄卡后四位
    /**
     * Package-private so that DrawDownListener can set its arrow icon; clicking it opens the limit
     * drop-down.
     */
    TextView detailButton;
    private TextView freeWithdrawCountView; //当前免费提现次数
    private MarqueeTextView bankAddressView;  //银行省,市,县显示textview

    private RelativeLayout bankAddressLayout; //选择银行地址省,市,县布局
    private RelativeLayout detailLayout;//免费提现记录布局

    ///////////////////////开户省,市,县信息
    private ProvinceBean selectedProvince;
    private CityBean selectedCity;
    private CountyBean selectedCounty;

    /**
     * 从服务器端获取到的提现信息
     */
    private String logoUrl;
    private String bankName;
    private String cardNo;
    /**
     * "1" hides the bank address row and removes the address from the checks and from the
     * submitted form. Any other value, including an empty one, requires province, city and county.
     */
    private String successType;
    private String balanceAmount;
    private String limitNote;
    private String totalCount;//提现总次数
    private String remainCount;//剩余的免费提现次数
    /**
     * Stays null until bindWithdrawInfo runs, and the address row will not open ProvinceActivity
     * while it is null or empty.
     */
    private List<ProvinceBean> provinceList;

    /**
     * A new instance is created for each request, so each callback dismisses the most recent one.
     */
    LoadingDialog loadingDialog;//loading动画对话框

    WithdrawDialog pwdDialog;
    /**
     * Set from the detail response and read by TradePwdWatcher when it submits the password.
     */
    Long balanceInoutId = null;

    /**
     * Created on the first detail click and reused after that.
     */
    private DropDownBoxFragment dropDownBox;
    private View headerView;                        //下拉对话框头显示部分
    private View limitedDetailView;

    /**
     * The initializer only stores a reference to this activity, so it touches no views during
     * construction.
     */
    private UpdateCallback drawDownListener = new DrawDownListener(this);

    Drawable getDrawableWithBounds(int resId) {
        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws a drawable inside its own bounds, which are empty until they
        // are set here, so without this step the icon would not appear; the drawable's minimum
        // size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /***
     * 布局初始化方法
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
        setTitle(getResources().getString(R.string.title_activity_withdraw));
        setRightButtonText(getResources().getString(R.string.title_activity_withdraw_record));
        //控件初始化
        moneyInput = (MoneyEditText) findViewById(R.id.activity_withdraw_money);
        bankLogoView = (ImageView) findViewById(R.id.activity_withdraw_bank_logo);
        currentBalanceView = (TextView) findViewById(R.id.activity_withdraw_current);
        bankNameView = (TextView) findViewById(R.id.activity_withdraw_bank_disable);
        bankCardEndView = (TextView) findViewById(R.id.activity_withdraw_bank_end);
        bankAddressView = (MarqueeTextView) findViewById(R.id.activity_withdraw_bank_address);
        freeWithdrawCountView = (TextView) findViewById(R.id.tv_current_free_withdraw_count);
        detailButton = (TextView) findViewById(R.id.tv_see_detail_action);
        detailButton.setOnClickListener(this);

        findViewById(R.id.activity_withdraw_commit).setOnClickListener(this);

        bankAddressLayout = (RelativeLayout) findViewById(R.id.activity_withdraw_bank_address_relativeLayout);
        bankAddressLayout.setOnClickListener(this);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_show_detail);

        // Views are looked up first because bindWithdrawInfo writes into them, including
        // detailLayout and bankAddressLayout, when the reply arrives. initViews reads only the
        // intent and does not wait for the reply.
        requestWithdrawInfo();

        initViews();
    }

    final void bindWithdrawInfo(String dataRaw) {
        // A fresh list is made on each call, so a repeated call does not duplicate provinces and a
        // parse failure leaves the list empty, which makes the address row show its toast.
        provinceList = new ArrayList<>();
        try {
            // Only this constructor can throw JSONException here, so a malformed dataRaw leaves
            // every field and view unchanged and provinceList empty.
            JSONObject data = new JSONObject(dataRaw);
            // optString returns an empty string for a missing key, so these fields are never null
            // once parsing starts.
            bankName = data.optString("bankName");
            cardNo = data.optString("cardNo");
            logoUrl = data.optString("logoUrl");
            successType = data.optString("succType");
            balanceAmount = data.optString("balanceAmount");
            limitNote = data.optString("withdrawLimitNote");
            totalCount = data.optString("totalCount");
            remainCount = data.optString("remainCount");
            // Only "0" shows the free-withdrawal detail row; a missing value or any other value
            // hides it.
            if ("0".equals(data.optString("showStatus"))) {
                detailLayout.setVisibility(View.VISIBLE);
            } else {
                detailLayout.setVisibility(View.GONE);
            }


            // An absent provList gives Gson an empty string, from which it returns no list, hence
            // the null check below.
            List<ProvinceBean> list = new Gson().fromJson(data.optString("provList"),
                    new ProvinceListToken(this).getType());
            if (list != null) {
                provinceList.addAll(list);
            }

            if ("1".equals(successType)) {
                bankAddressLayout.setVisibility(View.GONE);
            }

            // Keeps the last four characters, so "1234567890123456" becomes "3456". Numbers of
            // four or fewer characters are shown whole.
            if (cardNo.length() > 4) {
                cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
            }

            bankNameView.setText(bankName);
            bankCardEndView.setText(String.format(getString(R.string.bank_card_number_end), cardNo));
            ImageLoader.getInstance().displayImage(logoUrl, bankLogoView, ImageOptions.loadOptions());
            currentBalanceView.setText(MoneyFormat.formatAmount(balanceAmount));
            freeWithdrawCountView.setText(String.format(getString(R.string.count_of_current_free_withdraw), remainCount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void showWithdrawDetailDialog(String data) {
        //成功获取到了信息,显示对话框输入交易密码
        try {
            JSONObject responseJson = new JSONObject(data);
            // optLong gives 0 when the key is missing, so balanceInoutId is never null once this
            // has run.
            balanceInoutId = responseJson.optLong("balanceInoutId");
            String withdrawAmount = responseJson.optString("withdrawAmount");
            String actualAmount = responseJson.optString("actualAmount");
            String withdrawFee = responseJson.optString("withdrawFee");
            String note = responseJson.optString("note");

            // A new dialog is made for each submission. The watcher is attached to this instance's
            // input before it is shown, so the six-character check is active from the first
            // keystroke.
            pwdDialog = new WithdrawDialog(this);
            pwdDialog.setCanceledOnTouchOutside(true);
            pwdDialog.setMoney(withdrawAmount);
            pwdDialog.setRealMoney(actualAmount);
            pwdDialog.setCharges(withdrawFee);
            // optString yields an empty string for a missing note, so the remind line appears only
            // for a non-empty note.
            if (note != null && note.length() > 0) {
                pwdDialog.showRemind(note);
            }

            pwdDialog.passwordInput.addTextChangedListener(new TradePwdWatcher(this));
            pwdDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The saved amount and address are restored only when the intent carries "flag". In that
        // case all three address beans must be present, because their names are read without null
        // checks.
        if (getIntent().hasExtra("flag")) {
            if (ConfigStore.getInstance(this).getString2("withdrawMoneyString", null) != null) {
                moneyInput.setText(ConfigStore.getInstance(this).getString2("withdrawMoneyString", null));
                // Places the cursor after the restored amount.
                moneyInput.setSelection(moneyInput.getText().length());
            }

            selectedProvince = (ProvinceBean) getIntent().getSerializableExtra("provinceBean");
            selectedCity = (CityBean) getIntent().getSerializableExtra("cityBean");
            selectedCounty = (CountyBean) getIntent().getSerializableExtra("countyBean");
            String province = selectedProvince.getProvinceName();
            String city = selectedCity.getCityName();
            String county = selectedCounty.getCountyName();
            bankAddressView.setText(province + "  " + city + "  " + county);
        }
    }

    private void requestWithdrawInfo() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Posts an empty form. BankInfoCallback binds the reply and closes this loading dialog.
        ApiPaths.post(ApiPaths.balanceToWithdrawPath, new FormEncodingBuilder(), new BankInfoCallback(this));
    }

    /**
     * 点击事件统一处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_see_detail_action:
                if (dropDownBox == null) {
                    // Created once with detailButton and drawDownListener, which switches the
                    // arrow as the box changes state.
                    dropDownBox = DropDownBoxFragment.newInstance(detailButton, drawDownListener);
                }
                // Both views have their text rewritten each time the box opens, so the counts and
                // note match the latest bindWithdrawInfo.
                dropDownBox.setContentView(getHeaderView());
                dropDownBox.setHeaderView(getLimitedDetailView());
                dropDownBox.show(getFragmentManager(), "drawDownBox");
                Drawable drawable = getDrawableWithBounds(R.mipmap.ransom_triangle_white_up);
                // The upward arrow marks the box as open, and DrawDownListener puts the plain
                // arrow back.
                detailButton.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.activity_withdraw_bank_address_relativeLayout:
                if (provinceList != null && provinceList.size() > 0) {
                    // The typed amount is saved so that initViews can restore it when the screen
                    // opens again with the chosen address.
                    ConfigStore.getInstance(this).saveString("withdrawMoneyString", moneyInput.getText().toString());
                    Intent intent = new Intent();
                    intent.setClass(this, ProvinceActivity.class);
                    intent.putExtra("intentFlag", 3);
                    Bundle bundle = new Bundle();
                    // The cast holds because bindWithdrawInfo always makes provinceList an
                    // ArrayList, which is Serializable.
                    bundle.putSerializable("provinceBeanList", (Serializable) provinceList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Shown when the province list has not arrived yet or came back empty.
                    ToastUtil.showToast(getResources().getString(R.string.city_toast));
                }
                break;
            case R.id.activity_withdraw_commit:
                //提交按钮
                submitWithdraw();
                break;
        }
    }

    /**
     * 点击右上角按钮事件，进入提现记录
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent i = new Intent();
        i.setClass(this, WithdrawRecordActivity.class);
        startActivity(i);
    }

    private View getHeaderView() {
        HeaderViewHolder holder = null;
        if (headerView == null) {
            // Inflated once with no parent, with the holder stored in the tag so that later calls
            // skip findViewById.
            headerView = getLayoutInflater().inflate(R.layout.item_with_draw_draw_down_header, null);
            holder = new HeaderViewHolder(this, headerView);
            headerView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) headerView.getTag();
        }
        // remainCount is null until the info reply is bound, and in that case String.format prints
        // "null".
        holder.freeCountText.setText(String.format(getString(R.string.count_of_current_free_withdraw), remainCount));
        return headerView;
    }

    private View getLimitedDetailView() {
        LimitedDetailViewHolder holder = null;
        if (limitedDetailView == null) {
            limitedDetailView = getLayoutInflater().inflate(R.layout.dialog_wallet_limited_detail_content_view, null);
            holder = new LimitedDetailViewHolder(this, limitedDetailView);
            limitedDetailView.setTag(holder);
        } else {
            holder = (LimitedDetailViewHolder) limitedDetailView.getTag();
        }
        // The texts are rewritten on every call from the latest fields, as in getHeaderView.
        holder.remindText.setText(limitNote);
        holder.currentLimitText.setText(String.format(getString(R.string.total_times_per_month), totalCount));
        holder.restMoneyText.setText(String.format(getString(R.string.rest_times_per_month), remainCount));
        return limitedDetailView;
    }

    private void submitWithdraw() {
        String soValue = moneyInput.getValue();
        // soValue must parse as a float. Any amount below 1, such as "0.5", stops here with a
        // toast before the other checks run.
        if (Float.valueOf(soValue) < 1) {
            ToastUtil.showToast(App.getInstance().getResources().getString
                    (R.string.account_roll_out_money_toast4));
            return;
        }
        // The address is required only when successType is not "1".
        if (!"1".equals(successType) && (selectedProvince == null || selectedCity == null
                || selectedCounty == null)) {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.no_choice_bank_address_tip));
            return;
        }
        //判断用户输入的提现金额 是否符合条件
        if (InputValidator.getInstance().checkWithdrawAmount(soValue)) {
            // Reached only when InputValidator accepts the amount; otherwise the method ends with
            // no request and no loading dialog.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("withdrawAmount", soValue);
            // Uses the same condition as the address check above, so the ids are added only when
            // the three beans were required and present.
            if (!"1".equals(successType)) {
                builder.add("provinceId", selectedProvince.getProvinceId());
                builder.add("cityId", selectedCity.getCityId());
                builder.add("countyId", selectedCounty.getCountyId());
            }
            // WithdrawCommitCallback closes this loading dialog and opens the detail dialog with
            // the returned amounts and fee.
            ApiPaths.post(ApiPaths.balanceToVerifyPwdPagePath, builder, new WithdrawCommitCallback(this));
        }
    }

    final void showWithdrawSuccessDialog() {
        RollOutSuccessDialog successDialog = new RollOutSuccessDialog(this);
        // Touching outside cannot close the dialog, so the only way out is the button, whose
        // listener also finishes the activity.
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.title.setText(getString(R.string.withdraw_success_title));
        String remind1 = getString(R.string.withdraw_success_remind_1);
        successDialog.time.setText(remind1);
        String remind2 = getString(R.string.withdraw_success_remind_2);
        successDialog.showRemind(remind2);
        successDialog.commitButton.setOnClickListener(new SuccessDialogClickListener(this, successDialog));
        successDialog.show();
    }
}
