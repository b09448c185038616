/*
 * Withdraws money from the wallet to the bound bank card. With a "flag" extra the screen rebuilds
 * its state from the saved amount, cached account detail and region extras; otherwise it posts to
 * the withdraw-info endpoint, but only when a card is bound. The commit button checks the amount
 * and the region, then posts the amount to the password-page endpoint. The confirm dialog,
 * trade-password submission and success dialog follow, each handing this activity to a callback or
 * listener object. All these steps share the account detail, succType and province list kept in
 * fields.
 */
package com.solravex.niubanjin.account.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.deposit.MoneyEditText;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.MarqueeTextView;
import com.solravex.niubanjin.widget.RollOutDialog;
import com.solravex.niubanjin.widget.RollOutSuccessDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现金额界面
 */
public class RollOutActivity extends BaseActivity2 {
	String totalAmount;
	String rollOutAmount;
	String receivableAmount;
	
	LoadingDialog loadingDialog;
	RollOutDialog confirmDialog;
	RollOutSuccessDialog tipDialog;

	private String cityName;
	private String countyName;
	private int succType = 0;
	private List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	private Button commitButton;
	private RelativeLayout rangeDisableLayout;
	private MoneyEditText moneyInput;
	private MarqueeTextView moneyRangeText;
	private String rangeText;
	private TextView currentAmountText;
	private TextView bankNameText;
	private TextView bankCardEndText;
	private String withdrawAmount;
	private String cardNo;

	private ProvinceBean selectedProvince;
	private CityBean selectedCity;
	private CountyBean selectedCounty;

	private String usableAmount;
	private String bankName;
	private String cardTail;
	private String provinceName;
	private JSONObject accountDetail;

	/**
	 * Copies the account detail into fields and refreshes the views. If provList is absent,
	 * optString gives an empty string, which Gson turns into null; provinces is then null, so the
	 * region click shows a toast instead of opening the picker.
	 */
	void applyAccountDetail(JSONObject detail) {
		usableAmount = AppHelper.formatMoney(detail.optString("curUsableAmount"));
		bankName = detail.optString("bankName");
		cardNo = detail.optString("cardNo");
		// Shows a fixed prefix plus the last five characters, e.g. 1234567890 gives 67890; a
		// cardNo shorter than five characters makes substring throw
		// StringIndexOutOfBoundsException.
		cardTail = "\u5c3e\u53f7" + cardNo.substring(cardNo.length() - 5, cardNo.length());
		// succType steers later steps: 1 hides the region row and skips the region check, and 2
		// adds region fields to the submission.
		succType = detail.optInt("succType");
		refreshAccountViews();

		provinces = new Gson().fromJson(
				detail.optString("provList"),
				new ProvinceListTypeToken2(this).getType());
	}

	/**
	 * Sends the trade password with the amount, card number and succType. With succType 2 the
	 * three region beans are dereferenced, so they must have arrived through the flag extras or
	 * this throws NullPointerException.
	 */
	final void submitRollOut(String tradePassword) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("tradePassword", tradePassword);
		builder.add("withdrawAmount", withdrawAmount);
		builder.add("cardNo", cardNo);
		builder.add("succType", "" + succType);
		if (succType == 2) {
			builder.add("provinceId", selectedProvince.getProvinceId());
			builder.add("provinceName", selectedProvince.getProvinceName());
			builder.add("cityId", selectedCity.getCityId());
			builder.add("cityName", selectedCity.getCityName());
			builder.add("countyId", selectedCounty.getCountyId());
			builder.add("countyName", selectedCounty.getCountyName());
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.verifyTradePasswdPath, builder, new WithdrawCallback(this));
	}
	
	// 手续费按 0.25% 计算,最低 1.00
	private String calcFee(String withdrawAmount) {
		// Example: 1000 gives 2.5, which goes through formatMoney; 200 gives 0.5, below the floor,
		// so "1.00" is returned.
		Double fee = Float.valueOf(withdrawAmount) * 0.0025;
		if (fee < 1.0 ) {
			return "1.00";
		} else {
			return AppHelper.formatMoney("" + fee);
		}
	}

	private void initViews() {
		// Reports RESULT_OK to the caller and closes the screen; onActivityResult calls this when
		// request 1001 returns.
		setResult(Activity.RESULT_OK);
		finish();
	}

	private void refreshAccountViews() {
		currentAmountText.setText(MoneyFormat.formatAmount(usableAmount));
		bankNameText.setText(bankName);
		bankCardEndText.setText(cardTail);
		// Only succType 1 hides the region row; the default 0, used before any detail arrives, and
		// 2 both show it.
		if (succType == 1) {
			rangeDisableLayout.setVisibility(View.GONE);
		} else {
			rangeDisableLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Posts an empty form; RollOutDetailCallback receives this activity. Each request replaces the
	 * loadingDialog field with a new dialog.
	 */
	private void loadAccountInfo() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.toWithdrawPath, builder, new RollOutDetailCallback(this));
	}

	/**
	 * Posts only the formatted amount; the trade password is sent later by submitRollOut.
	 */
	private void requestRollOut() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("amount", withdrawAmount);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.toVerifyPwdPagePath, builder, new RollOutFeeCallback(this));
	}

	/**
	 * Reads rollOutAmount, receivableAmount and totalAmount, which this class never assigns, so
	 * they must be set before the call; calcFee throws if rollOutAmount is not numeric.
	 */
	final void showConfirmDialog() {
		confirmDialog = new RollOutDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		DialogUtil.showDialog(confirmDialog, this);
		confirmDialog.money.setText(MoneyFormat.formatAmount(
				AppHelper.formatMoney(rollOutAmount)));
		confirmDialog.realMoney.setText(MoneyFormat.formatAmount(
				AppHelper.formatMoney(receivableAmount)));
		// The fee is recomputed here from the requested amount, while feeRealText shows
		// totalAmount formatted.
		confirmDialog.feeText.setText(calcFee(rollOutAmount));
		confirmDialog.feeRealText.setText(AppHelper.formatMoney(totalAmount));

		confirmDialog.closeButton.setOnClickListener(new DismissDialogClickListener(this));
		confirmDialog.passwordInput.addTextChangedListener(new AmountTextWatcher(this));
	}


	final void showTipDialog() {
		tipDialog = new RollOutSuccessDialog(this);
		tipDialog.setCanceledOnTouchOutside(false);
		DialogUtil.showDialog(tipDialog, this);

		// The commit and close buttons each get their own listener object holding this activity.
		tipDialog.commitButton.setOnClickListener(new RollOutFinishListener(this));
		tipDialog.closeButton.setOnClickListener(new RollOutBackListener(this));
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_roll_out);
		commitButton = (Button) findViewById(R.id.account_roll_out_commit);
		rangeDisableLayout = (RelativeLayout) findViewById(R.id.account_roll_out_money_range_disable_relativeLayout);
		moneyInput = (MoneyEditText) findViewById(R.id.account_roll_out_money);
		moneyRangeText = (MarqueeTextView) findViewById(R.id.account_roll_out_money_range);
		currentAmountText = (TextView) findViewById(R.id.account_roll_out_current);
		bankNameText = (TextView) findViewById(R.id.account_roll_out_bank);
		bankCardEndText = (TextView) findViewById(R.id.account_roll_out_bank_end);

		commitButton.setOnClickListener(this);
		rangeDisableLayout.setOnClickListener(this);
		
		// With the flag extra, state comes from saved values and extras instead of a new request:
		// the amount saved before ProvinceActivity opened, the cached detail and the three region
		// beans.
		if (getIntent().hasExtra("flag")) {
			if (ConfigStore.getInstance(this)
					.getString2("rollOutMoneyString", null) != null) {
				moneyInput.setText(
						ConfigStore.getInstance(this)
						.getString2("rollOutMoneyString", null));
				// Puts the cursor after the restored amount.
				moneyInput.setSelection(
						moneyInput.getText().length());
			}
			
			accountDetail = FileCache.getInstance().getAsJSON("rollout_detail");
			if (accountDetail != null) {
				applyAccountDetail(accountDetail);
			}

			// All three extras must be present, because each bean is dereferenced just below.
			selectedProvince = (ProvinceBean) getIntent().getSerializableExtra("provinceBean");
			selectedCity = (CityBean) getIntent().getSerializableExtra("cityBean");
			selectedCounty = (CountyBean) getIntent().getSerializableExtra("countyBean");
			provinceName = selectedProvince.getProvinceName();
			cityName = selectedCity.getCityName();
			countyName = selectedCounty.getCountyName();
			// 获取名字存放到页面
			moneyRangeText.setText(provinceName + "  " + cityName
					+ "  " + countyName);
		} else {
			// Without a bound card only a toast is shown and no request is sent, so the account
			// fields stay unset.
			if(!((App) getApplication()).configStore.isCardBinding()) {
				ToastUtil.showToast("\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
			} else {
				loadAccountInfo();
			}
		}
		
		setTitle(getResources().getString(R.string.account_roll_out));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1001 ends this screen with RESULT_OK, whatever the result code.
		if (requestCode == 1001) {
			initViews();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.account_roll_out_money_range_disable_relativeLayout:
			// The typed amount is saved so the flag path can restore it when this screen is
			// started again after the region choice.
			withdrawAmount = moneyInput.getValue();
			if (provinces != null) {
				ConfigStore.getInstance(this).saveString("rollOutMoneyString", withdrawAmount);
				intent.setClass(this, ProvinceActivity.class);
				intent.putExtra("intentFlag", 2);
				Bundle bundle = new Bundle();
				bundle.putSerializable("provinceBeanList", (Serializable)provinces);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				ToastUtil.showToast(getResources().getString(R.string.city_toast));
			}
			break;
		case R.id.account_roll_out_commit:
			withdrawAmount = moneyInput.getValue();
			// Amounts under 1.0, e.g. 0.99, stop here with a toast; Float.valueOf throws on an
			// empty or non-numeric value.
			if (Float.valueOf(withdrawAmount) < 1.0F) {
				ToastUtil.showToast(App.getInstance().getResources().getString(R.string.account_roll_out_money_toast4));
				break;
			}
			withdrawAmount = AppHelper.formatMoney(withdrawAmount);
			rangeText = moneyRangeText.getText().toString().trim();

			// succType 不为 1 时须先选择开户地区
			if (succType != 1) {
				// If the region label reads the same as this prompt string, that string is shown
				// as a toast and the click stops.
				if (rangeText.trim().equals(App.getInstance().getResources().getString(R.string.account_roll_out_money_toast2))) {
					ToastUtil.showToast(App.getInstance().getResources().getString(R.string.account_roll_out_money_toast2));
					break;
				}
			}

			// Only an amount that InputValidator accepts reaches the network request.
			if (InputValidator.getInstance().checkRollOutAmount(withdrawAmount)) {
				requestRollOut();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
