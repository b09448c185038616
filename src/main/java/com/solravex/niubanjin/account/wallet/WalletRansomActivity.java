/*
 * Screen for redeeming wallet money from a chosen product to the bound bank card. initContent
 * either restores earlier input and a chosen region, when the intent carries "flag", or requests
 * the redemption detail. The response handlers call back into bindDetail, which runs refreshViews
 * and then inflateDetailViews. Submitting validates the amount and posts a fee request.
 * WithdrawFeeResponseHandler fills the quote fields and opens the password dialog.
 * verifyTradePassword hands its reply to WithdrawResultResponseHandler, which opens the success
 * dialog. The handlers read and write this activity's package-private fields directly.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.adapter.BaoLiAdapter;
import com.solravex.niubanjin.bean.BaoLiBean;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.bean.RansomProductsBean;
import com.solravex.niubanjin.deposit.MoneyEditText;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.ImageOptions;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.DropDownBoxFragment;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.MarqueeTextView;
import com.solravex.niubanjin.widget.PayMethodDialog;
import com.solravex.niubanjin.widget.RollOutSuccessDialog;
import com.solravex.niubanjin.widget.WithdrawDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WalletRansomActivity extends BaseActivity2 {
	/**
	 * These are filled by WithdrawFeeResponseHandler from the fee quote. showPasswordDialog
	 * displays them, and verifyTradePassword sends balanceInoutId as balanceInoutStreamId.
	 */
	String withdrawFee;
	String withdrawAmount;
	String actualAmount;
	String balanceInoutId;
	String note;
	
	/**
	 * When this request code comes back, onActivityResult sets RESULT_OK and closes the screen.
	 */
	private static final int LOCATION_REQUEST = 1001;

	private Button commitButton; // 赎回提交按钮

	private RelativeLayout rangeDisableLayout;
	private MoneyEditText moneyInput; // 赎回金额
	private MarqueeTextView rangeText; // 费用范围

	private TextView bankNameText; // 银行名称
	private TextView bankEndText; // 银行尾号
	private ImageView bankLogoView; // 银行logo

	private JSONObject ransomDetail; // 赎回数据缓存

	private String rollOutMoney; // 赎回金额
	private String rangeString; // 地区费用
	private String bankName; // 银行名称
	private String cardNo; // 卡号
	private String cardTail; // 银行尾号
	private String logoUrl; // Logo URL

	private String provinceName;
	private String cityName;
	private String countyName;
	private ProvinceBean province;
	private CityBean city;
	private CountyBean county;

	/**
	 * These arrive from the detail JSON through optString and are shown as they are. A missing key
	 * gives an empty string.
	 */
	private String remainCount; // 当月赎回剩余次数
	private String totalCount; // 当月总次数
	private String withdrawLimitNote; // 提示信息

	private TextView remainTimesText; // 当月赎回剩余次数

	private View detailContentView;
	private View detailHeaderView;

	private RelativeLayout detailTipLayout; // 赎回详情附加的提示

	/**
	 * bindDetail keeps this list instance and refills it with clear then addAll.
	 * BaoliSelectListener, the selection dialog and the submit path therefore all read the same
	 * current list.
	 */
	List<RansomProductsBean> ransomProducts = new ArrayList<>();

	TextView productNameText;

	TextView availMoneyText;

	/**
	 * Index into ransomProducts. It can be restored from ConfigStore, and refreshViews resets it
	 * to 0 when it falls outside the list.
	 */
	int selectedProductIndex = 0;

	/**
	 * Each request creates a new instance here. The response handlers dismiss whichever instance
	 * is current.
	 */
	LoadingDialog loadingDialog;
	WithdrawDialog passwordDialog;
	RollOutSuccessDialog confirmDialog;
	PayMethodDialog baoliDialog;

	/**
	 * Set from "succType" in the detail. A value of 1 hides the region picker and skips the region
	 * check on submit. A value of 2 makes submitWithdraw also send province, city and county ids.
	 */
	private int succType = 0;

	private List<ProvinceBean> provinceList = new ArrayList<>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_wallet_ransom);

		commitButton = (Button) findViewById(R.id.account_roll_out_commit);
		rangeDisableLayout = (RelativeLayout) findViewById(R.id.account_roll_out_money_range_disable_relativeLayout);
		moneyInput = (MoneyEditText) findViewById(R.id.account_roll_out_money);
		rangeText = (MarqueeTextView) findViewById(R.id.account_roll_out_money_range);
		bankNameText = (TextView) findViewById(R.id.account_roll_out_bank);
		bankEndText = (TextView) findViewById(R.id.account_roll_out_bank_end);
		bankLogoView = (ImageView) findViewById(R.id.bank_nong);

		commitButton.setOnClickListener(this);
		rangeDisableLayout.setOnClickListener(this);
		findViewById(R.id.account_wallet_random_layout_baoli)
				.setOnClickListener(this);

		productNameText = (TextView) findViewById(R.id.account_wallet_random_tv_baoli_name);
		availMoneyText = (TextView) findViewById(R.id.account_wallet_random_tv_baoli_avail_money);
		findViewById(R.id.layout_see_detail).setOnClickListener(this);

		remainTimesText = (TextView) findViewById(R.id.header_tv_random_times_value);
		detailTipLayout = (RelativeLayout) findViewById(R.id.layout_detail_tip);

		// The "flag" path restores the amount and product index saved before ProvinceActivity was
		// opened. It then reads the chosen province, city and county from the intent. All three
		// beans are dereferenced directly, so this path needs all three extras present.
		if (getIntent().hasExtra("flag")) {
			if (ConfigStore.getInstance(this).getString2("rollOutMoneyString",
					null) != null) {
				moneyInput.setText(ConfigStore.getInstance(this).getString2(
						"rollOutMoneyString", null));
				moneyInput.setSelection(moneyInput.getText().length());
			}

			// -1 marks that no index was saved, which leaves the default of 0.
			if (-1 != ConfigStore.getInstance(this).getInt(
					"walletRansomProductPosition", -1)) {
				selectedProductIndex = ConfigStore.getInstance(this).getInt(
						"walletRansomProductPosition", -1);
			}

			// When the cached detail exists, it is bound without a network call. Only a missing
			// cache triggers a new request.
			ransomDetail = FileCache.getInstance().getAsJSON(
					"wallet_ransom_detail");
			if (ransomDetail != null) {
				bindDetail(ransomDetail);
			} else {
				requestRansomDetail();
			}

			province = (ProvinceBean) getIntent().getSerializableExtra(
					"provinceBean");
			city = (CityBean) getIntent().getSerializableExtra("cityBean");
			county = (CountyBean) getIntent().getSerializableExtra("countyBean");
			provinceName = province.getProvinceName();
			cityName = city.getCityName();
			countyName = county.getCountyName();
			rangeText.setText(provinceName + "  " + cityName + "  "
					+ countyName);
		} else {
			// Without a bound card, only a toast is shown and no detail is requested, so bank and
			// product views keep their layout defaults.
			boolean isBinded = ((App) getApplication()).configStore.isCardBinding();
			if (!isBinded) {
				ToastUtil.showToast("请先绑定银行卡");
			} else {
				requestRansomDetail();
			}
		}
		setTitle(getResources().getString(R.string.account_wallet_ransom_title));
	}

	void bindDetail(JSONObject result) {
		// 界面数据
		bankName = result.optString("bankName");
		cardNo = result.optString("cardNo");
		// The whole cardNo string is appended. For example, "1234" gives "尾号1234".
		cardTail = "尾号" + cardNo;
		logoUrl = result.optString("logoUrl");
		succType = result.optInt("succType");
		withdrawLimitNote = result.optString("withdrawLimitNote");
		totalCount = result.optString("totalCount");
		remainCount = result.optString("remainCount");

		Gson gson = new Gson();
		
		// Gson returns null for an empty string, so a missing "provList" leaves provinceList null.
		// The region click then shows the city_toast message instead of opening ProvinceActivity.
		provinceList = gson.fromJson(result.optString("provList"),
				new ProvinceListTypeToken(this).getType());
		List<RansomProductsBean> proList = gson.fromJson(
				result.optString("products"),
				new RansomProductsTypeToken(this).getType());

		ransomProducts.clear();
		ransomProducts.addAll(proList);

		String showStatus = result.optString("showStatus");
		// Only "0" shows the extra tip. Any other value, including an empty string for a missing
		// key, hides it.
		if ("0".equals(showStatus)) {
			detailTipLayout.setVisibility(View.VISIBLE);
		} else {
			detailTipLayout.setVisibility(View.GONE);
		}

		refreshViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A LOCATION_REQUEST reply closes the screen with RESULT_OK whatever resultCode it
		// carries.
		if (requestCode == LOCATION_REQUEST) {
			initViews();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		setResult(RESULT_OK);
		finish();
	}

	private void refreshViews() {
		bankNameText.setText(bankName);
		bankEndText.setText(cardTail);
		ImageLoader.getInstance().displayImage(logoUrl, bankLogoView,
				ImageOptions.loadOptions());
		if (succType == 1) {
			rangeDisableLayout.setVisibility(View.GONE);
		} else {
			rangeDisableLayout.setVisibility(View.VISIBLE);
		}

		// A saved index from an earlier, longer product list is reset to 0. For example, index 3
		// with two products becomes 0.
		if (selectedProductIndex >= ransomProducts.size()) {
			selectedProductIndex = 0;
		}
		if (!ransomProducts.isEmpty()) {
			productNameText.setText(ransomProducts.get(selectedProductIndex)
					.getProdName());
			availMoneyText.setText(getString(R.string.wallet_avail_money)
					+ ransomProducts.get(selectedProductIndex).getWalletAmount());
		}
		inflateDetailViews();
	}

	/**
	 * Inflates fresh, detached copies of the detail views on every refresh. They are shown later
	 * in DropDownBoxFragment. remainTimesText in the main layout receives the same remaining
	 * count.
	 */
	private void inflateDetailViews() {
		LayoutInflater inflater = getLayoutInflater();
		detailContentView = inflater.inflate(
				R.layout.dialog_wallet_limited_detail_content_view, null);
		detailHeaderView = inflater.inflate(
				R.layout.wallet_random_layout_detail_header, null);

		TextView remindTextView = (TextView) detailContentView
				.findViewById(R.id.dialog_tv_remind);
		TextView restTextView = (TextView) detailContentView
				.findViewById(R.id.dialog_wallet_tv_rest_money);
		TextView totalTextView = (TextView) detailContentView
				.findViewById(R.id.dialog_wallet_tv_current_limited);
		TextView restTimesValueTextView = (TextView) detailHeaderView
				.findViewById(R.id.header_tv_random_times_value);
		ImageView upArrowImageView = (ImageView) detailHeaderView
				.findViewById(R.id.iv_arrow);

		upArrowImageView.setImageResource(R.mipmap.ransom_triangle_white_up);

		remindTextView.setText(withdrawLimitNote);
		restTimesValueTextView.setText(remainCount);
		restTextView.setText(String.format(
				getString(R.string.rest_times_per_month), remainCount));
		totalTextView.setText(String.format(
				getString(R.string.total_times_per_month), totalCount));

		remainTimesText.setText("" + remainCount);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent mIntent = new Intent();
		switch (v.getId()) {
		// Checks run in this order: the amount is not blank, it is at least 1, a product is
		// selected, and it does not exceed that product's walletAmount (a blank amount counts as
		// 0). Then the amount is formatted and the region check and InputValidator run. For
		// example, "0.5" fails with toast4, and "200" against a walletAmount of "150" fails with
		// toast5.
		case R.id.account_roll_out_commit:
			rollOutMoney = moneyInput.getValue();
			if (rollOutMoney == null || "".equals(rollOutMoney.trim())) {
				ToastUtil.showToast("请输入赎回金额");
				return;
			}

			if (Float.valueOf(rollOutMoney) < 1) {
				ToastUtil.showToast(App.getInstance().getResources().getString(
						R.string.account_roll_out_money_toast4));
				return;
			}

			if (ransomProducts == null || ransomProducts.size() == 0
					|| selectedProductIndex >= ransomProducts.size()) {
				ToastUtil.showToast("未选择保理公司");
				return;
			}

			String walletAmount = ransomProducts.get(selectedProductIndex)
					.getWalletAmount();
			float walletFloat = (walletAmount == null || "".equals(walletAmount
					.trim())) ? 0 : Float.valueOf(walletAmount);
			if (Float.valueOf(rollOutMoney) > walletFloat) {
				ToastUtil.showToast(App.getInstance().getResources().getString(
						R.string.account_roll_out_money_toast5));
				return;
			}
			rollOutMoney = AppHelper.formatMoney(rollOutMoney);

			// If the region text still equals the account_wallet_ransom_range placeholder, no
			// region was chosen. This check applies only when succType is not 1.
			rangeString = rangeText.getText().toString().trim();
			// 如果没有地区费用范围，则提示
			if (succType != 1
					&& rangeString.trim().equals(
							App.getInstance().getResources().getString(
									R.string.account_wallet_ransom_range))) {
				ToastUtil
						.showToast(App.getInstance().getResources().getString(
								R.string.account_wallet_ransom_range));
				return;
			} else {
				if (InputValidator.getInstance()
						.checkRollOutAmount(rollOutMoney)) {
					submitWithdraw();
				}
			}

			break;

		// The amount and product index are saved to ConfigStore first, so the "flag" branch of
		// initContent can restore them after the region is picked.
		case R.id.account_roll_out_money_range_disable_relativeLayout:
			rollOutMoney = moneyInput.getValue();
			if (provinceList != null) {
				ConfigStore.getInstance(this).saveString(
						"rollOutMoneyString", rollOutMoney);
				ConfigStore.getInstance(this).saveInt(
						"walletRansomProductPosition", selectedProductIndex);
				mIntent.setClass(this, ProvinceActivity.class);

				Bundle mBundle = new Bundle();
				mBundle.putSerializable("provinceBeanList",
						(Serializable) provinceList);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			} else {
				ToastUtil.showToast(getResources().getString(
						R.string.city_toast));
			}
			break;

		case R.id.layout_see_detail:
			// The detail views exist only after bindDetail has run. Until then this tap does
			// nothing.
			if (detailContentView == null || detailHeaderView == null) {
				return;
			}
			DropDownBoxFragment dropDownBox = DropDownBoxFragment
					.newInstance(v, null);
			dropDownBox.setHeaderView(detailContentView);
			dropDownBox.setContentView(detailHeaderView);
			dropDownBox.show(getFragmentManager(), "CustDrawDownBox");
			break;

		case R.id.account_wallet_random_layout_baoli:
			showBaoliSelectDialog();
			break;
		}
	}

	/**
	 * Builds one BaoLiBean per product, holding its name and an "available amount plus unit" text.
	 * The current index is marked as selected, and BaoliSelectListener applies the user's pick.
	 */
	private void showBaoliSelectDialog() {
		List<BaoLiBean> baolis = new ArrayList<>();
		for (int i = 0; i < ransomProducts.size(); i++) {
			BaoLiBean bean = new BaoLiBean();
			bean.setOrgName(ransomProducts.get(i).getProdName());
			bean.setPcsPercent(getString(R.string.wallet_avail_money)
					+ ransomProducts.get(i).getWalletAmount()
					+ getString(R.string.account_deposit_unit));
			baolis.add(bean);
		}
		BaoLiAdapter adapter = new BaoLiAdapter(this, 1002);
		adapter.setItems(baolis);
		adapter.setSelectedPosition(selectedProductIndex);
		adapter.setOnItemClickListener(new BaoliSelectListener(this));
		// A new dialog is created on each open. BaoliSelectListener updates the labels only when
		// this field is non-null.
		baoliDialog = PayMethodDialog.newInstance();
		baoliDialog.setTitle(getString(R.string.title_select_baoli));
		baoliDialog.setAdapter(adapter);
		baoliDialog.show(getFragmentManager(), "BaoliSelectedDialog");
	}

	/**
	 * Posts an empty form to walletToWithdrawPath. RansomDetailResponseHandler caches the reply
	 * and binds it.
	 */
	private void requestRansomDetail() {
		FormEncodingBuilder params = new FormEncodingBuilder();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.walletToWithdrawPath, params,
				new RansomDetailResponseHandler(this));
	}

	/**
	 * Sends the formatted amount and the selected product's prodId. Region ids are added only when
	 * succType is 2, using the province, city and county beans set on the "flag" path.
	 */
	private void submitWithdraw() {
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("withdrawAmount", rollOutMoney);
		params.add("prodId",
				ransomProducts.get(selectedProductIndex).getProdId());
		if (succType == 2) {
			params.add("provinceId", province.getProvinceId());
			params.add("cityId", city.getCityId());
			params.add("countyId", county.getCountyId());
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.walletToVerifyPwdPagePath, params,
				new WithdrawFeeResponseHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sends the password together with balanceInoutId from the fee quote. The fee quote must
	 * therefore arrive before this is called.
	 */
	final void verifyTradePassword(String password) {
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("tradePwd", password);
		params.add("balanceInoutStreamId", balanceInoutId);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiPaths.post(ApiPaths.walletVerifyTradePasswdPath, params,
				new WithdrawResultResponseHandler(this));
	}

	/**
	 * The amounts come from the most recent fee quote. The note is shown only when it is
	 * non-empty. WithdrawPasswordWatcher is attached to the password field.
	 */
	final void showPasswordDialog() {
		passwordDialog = new WithdrawDialog(this);
		passwordDialog.setCanceledOnTouchOutside(true);
		DialogUtil.showDialog(passwordDialog, this);

		passwordDialog.setMoney(withdrawAmount);
		passwordDialog.setRealMoney(actualAmount);
		passwordDialog.setCharges(withdrawFee);

		if (!TextUtils.isEmpty(note)) {
			passwordDialog.showRemind(note);
		}

		passwordDialog.passwordInput
				.addTextChangedListener(new WithdrawPasswordWatcher(this));
	}

	/**
	 * Touching outside does not dismiss this dialog. Both of its buttons finish the activity.
	 */
	final void showConfirmDialog() {
		confirmDialog = new RollOutSuccessDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		DialogUtil.showDialog(confirmDialog, this);

		confirmDialog.commitButton
				.setOnClickListener(new DialogPositiveClickListener(this));
		confirmDialog.closeButton
				.setOnClickListener(new DialogNegativeClickListener(this));
	}
}
