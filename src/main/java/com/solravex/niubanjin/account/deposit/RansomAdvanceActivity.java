/*
 * Runs the early redemption of a fixed-term product, or of a white-gold product when whiteGold is
 * set. onCreate reads the product and whiteGold from the intent, binds the views, and when the
 * page is reopened with a "flag" extra it restores the amount, the way and the region. It then
 * posts the product id through loadRansomInfo. parseRansomInfo stores the limits, the redeem type
 * and the province list, and updateView lays out the page from them. The confirm button checks the
 * amount before requestRansom posts it, parseRedeemDetail fills the detail dialog,
 * submitWithPassword sends the trade password with the same amount and way, and handleRedeemResult
 * opens the success page.
 */
package com.solravex.niubanjin.account.deposit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.MarqueeTextView;
import com.solravex.niubanjin.widget.RansomDetailDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定期理财提前赎回
 *
 */
public class RansomAdvanceActivity extends BaseActivity2 implements
		View.OnClickListener {
	// 产品信息bean
	private BuyDepositBean buyDepositBean;
	// 页面显示控件
	private TextView nameText, totalMoneyText, goText, way2Text;
	/**
	 * wayText shows the chosen way when redeemType is 2, and its label is compared against the
	 * three way strings to pick the redeemType field sent to the server.
	 */
	TextView wayText, maxMoneyText;
	// 输入金额具体数值
	private EditText useMoneyEdit;
	// 确定按钮
	private Button sureButton;
	// 赎回方式布局
	private RelativeLayout wayDisableLayout, wayLayout;
	// 加载进度弹窗
	LoadingDialog progressDialog;
	// 三角标志
	private ImageView triangleImage;
	// 赎回详情弹窗
	RansomDetailDialog detailDialog;
	// 产品名称
	private String prodName;
	// 剩余可用赎回额度
	private String remainAmount;
	// 七日赎回限额
	String sevenDayMaxAmount;
	// 一日赎回限额
	String oneDayMaxAmount;
	// 赎回银行卡信息
	private String bankCardInfo;
	// 赎回类型
	int redeemType = -1;
	// 赎回成功类型
	private int succType = 0;
	// 网点查询地址的省份集合
	private List<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
	/**
	 * The three region beans are assigned only in initViews, from intent extras, and
	 * submitWithPassword reads all of them when succType is 2.
	 */
	private ProvinceBean provinceBean;
	private CityBean cityBean;
	private CountyBean countyBean;
	// 赎回网点选择参数
	private RelativeLayout rangeDisableLayout;
	/**
	 * Holds "province  city  county" joined by two spaces. When succType is 2, the confirm button
	 * refuses to proceed while this text is blank.
	 */
	private MarqueeTextView rangeText;
	private String provinceName, cityName, countyName;
	// 从地址选择页返回时带回的赎回类型
	private int ransomType = -1;
	// 赎回金额和赎回详情参数
	private String ransomMoney, redeemAmount, redeemProfit, redeemFee,
			realRedeemAmount, settleDate, advanceRedeemAnnualRate,
			maxRedeemAmount;
	// 是否为白金产品
	private boolean whiteGold;
	/**
	 * Set to true only by updateView when redeemType is 2; it gates the way selector in onClick.
	 */
	boolean canSelectWay = false;

	/**
	 * getString and getInt throw JSONException for a missing key, so the fields read before that
	 * key keep their new values and updateView is skipped. succType and provList use opt reads, so
	 * missing keys give 0 and "". Gson returns null for "", which leaves provinceList null, and
	 * the region row then shows a toast instead of opening the picker.
	 */
	void parseRansomInfo(JSONObject response) {
		try {
			remainAmount = response.getString("remainAmount");
			oneDayMaxAmount = response.getString("tOneMaxRedeemAmount");
			sevenDayMaxAmount = response.getString("tSevenMaxRedeemAmount");
			bankCardInfo = response.getString("bankCardInfo");
			// updateView handles 1, 2 and 5; every other value, including the initial -1, falls to
			// its default branch.
			redeemType = response.getInt("redeemType");
			succType = response.optInt("succType");
			String provinceData = response.optString("provList");
			Gson gson = new Gson();
			provinceList = gson.fromJson(provinceData,
					new RansomProvinceTypeToken(this).getType());
			maxRedeemAmount = response.getString("maxRedeemAmount");
			// 更新页面
			updateView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All six fields are required; a missing one throws before showDetailDialog, so no dialog
	 * appears.
	 */
	void parseRedeemDetail(JSONObject response) {
		try {
			redeemAmount = response.getString("redeemAmount");
			redeemProfit = response.getString("redeemProfit");
			redeemFee = response.getString("redeemFee");
			realRedeemAmount = response.getString("realRedeemAmount");
			settleDate = response.getString("settleDate");
			advanceRedeemAnnualRate = response
					.getString("advanceRedeemAnnualRate");
			showDetailDialog();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * White-gold requests carry no redeemType. A fixed redeemType of 1 always sends "1"; otherwise
	 * wayText's label maps way0/way1/way2 to "0"/"1"/"2", and a label matching none of them sends
	 * no redeemType at all.
	 */
	private void requestRansom(String ransomMoney) {
		String path = whiteGold ? ApiPaths.whiteGoldConfirmAdvanceRedeemPath
				: ApiPaths.regularConfirmAdvanceRedeemPath;
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("prodId", buyDepositBean.getProdId());
		params.add("redeemAmount", ransomMoney);
		if (!whiteGold) {
			if (redeemType == 1) {
				params.add("redeemType", "1");
			} else {
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way0))) {
					params.add("redeemType", "0");
				}
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way1))) {
					params.add("redeemType", "1");
				}
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way2))) {
					params.add("redeemType", "2");
				}
			}
		}
		// A new LoadingDialog is created for each request, and the field is overwritten with it.
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		ApiPaths.post(path, params, new RansomAdvanceSecondCallback(this));
	}

	void handleRedeemResult(JSONObject response) {
		openSuccessPage(response.toString());
	}

	/**
	 * The amount sent is the ransomMoney stored by the last confirm click, not a fresh read of the
	 * input field. The redeemType mapping is the same as in requestRansom, and succType is added
	 * only for non-white-gold products.
	 */
	final void submitWithPassword(String password) {
		String path = whiteGold ? ApiPaths.whiteGoldAdvanceRedeemHandlePath
				: ApiPaths.regularAdvanceRedeemHandlePath;
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("tradePwd", password);
		params.add("redeemAmount", ransomMoney);
		params.add("prodId", buyDepositBean.getProdId());
		if (!whiteGold) {
			if (redeemType == 1) {
				params.add("redeemType", "1");
			} else {
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way0))) {
					params.add("redeemType", "0");
				}
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way1))) {
					params.add("redeemType", "1");
				}
				if (wayText
						.getText()
						.toString()
						.equals(getString(R.string.account_deposit_ransom_before_way2))) {
					params.add("redeemType", "2");
				}
			}
			params.add("succType", "" + succType);
		}
		// The region fields are added whenever succType is 2, even for white gold. This needs the
		// three beans, which initViews sets only when the page was opened with the "flag" extra.
		if (succType == 2) {
			params.add("provinceId", provinceBean.getProvinceId());
			params.add("provinceName", provinceBean.getProvinceName());
			params.add("cityId", cityBean.getCityId());
			params.add("cityName", cityBean.getCityName());
			params.add("countyId", countyBean.getCountyId());
			params.add("countyName", countyBean.getCountyName());
		}
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		ApiPaths.post(path, params, new RansomAdvanceStatusCallback(this));
	}

	private void openSuccessPage(String response) {
		// detailDialog is created in showDetailDialog, so this must be reached after that dialog
		// exists.
		detailDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(this, RansomAdvanceSuccessActivity.class);
		// The full response JSON text is handed to the success page as the "result" extra.
		intent.putExtra("result", response.toString());
		startActivity(intent);
	}

	/**
	 * The "flag" extra marks a reopened page. whiteGold and the typed amount come back from
	 * ConfigStore, where onClick saved them before opening ProvinceActivity, and ransomType and
	 * the region beans come from the intent. The stored whiteGold overrides the intent value read
	 * in onCreate, which is why the way row is hidden again here.
	 */
	private void initViews() {
		if (getIntent().hasExtra("flag")) {
			whiteGold = ConfigStore.getInstance(this).getBoolean("isWhiteGold",
					false);
			if (whiteGold) {
				wayDisableLayout.setVisibility(View.GONE);
			}
			if (ConfigStore.getInstance(this).getString2("ransomMoneyString",
					null) != null) {
				useMoneyEdit.setText(ConfigStore.getInstance(this).getString2(
						"ransomMoneyString", null));
				// Moves the cursor to the end of the restored amount.
				useMoneyEdit.setSelection(useMoneyEdit.getText().length());
			}
			// ransomType defaults to -1; updateView only checks it for the value 1.
			ransomType = getIntent().getIntExtra("ransomType", -1);
			provinceBean = (ProvinceBean) getIntent().getSerializableExtra(
					"provinceBean");
			cityBean = (CityBean) getIntent().getSerializableExtra("cityBean");
			countyBean = (CountyBean) getIntent().getSerializableExtra(
					"countyBean");
			provinceName = provinceBean.getProvinceName();
			cityName = cityBean.getCityName();
			countyName = countyBean.getCountyName();
			// For example, the names A, B and C display as "A  B  C".
			rangeText.setText(provinceName + "  " + cityName + "  "
					+ countyName);
		}

	}

	/**
	 * Hides the way row using whiteGold from the intent; initViews may hide it again using the
	 * stored value.
	 */
	private void initViews7() {
		wayDisableLayout = (RelativeLayout) findViewById(R.id.account_deposit_ransom_before_way_disable_relativeLayout);
		if (whiteGold) {
			wayDisableLayout.setVisibility(View.GONE);
		}
		wayLayout = (RelativeLayout) findViewById(R.id.account_deposit_ransom_before_way_relativeLayout);
		sureButton = (Button) findViewById(R.id.account_deposit_ransom_before_sure);
		totalMoneyText = (TextView) findViewById(R.id.account_deposit_ransom_before_total_money);
		nameText = (TextView) findViewById(R.id.account_deposit_ransom_before_name);
		wayText = (TextView) findViewById(R.id.account_deposit_ransom_before_way);
		goText = (TextView) findViewById(R.id.account_deposit_ransom_before_go);
		maxMoneyText = (TextView) findViewById(R.id.account_deposit_ransom_before_max_money);
		way2Text = (TextView) findViewById(R.id.account_deposit_ransom_before_way2);
		useMoneyEdit = (EditText) findViewById(R.id.account_deposit_ransom_before_use_money);
		triangleImage = (ImageView) findViewById(R.id.ransom_triangle);
		rangeDisableLayout = (RelativeLayout) findViewById(R.id.account_roll_out_money_range_disable_relativeLayout);
		rangeText = (MarqueeTextView) findViewById(R.id.account_roll_out_money_range);

		// Only the confirm button, the way row and the region row react to clicks.
		sureButton.setOnClickListener(this);
		wayDisableLayout.setOnClickListener(this);
		rangeDisableLayout.setOnClickListener(this);
	}

	/**
	 * The redeem type picks the layout. For 1, the way is fixed to way1 and the one-day cap is
	 * shown. For 2, the way is selectable, preset to way1 with the one-day cap when ransomType is
	 * 1, or way2 with the seven-day cap otherwise. For 5, maxRedeemAmount is shown. Any other
	 * value fixes the way to way0 and disables both the input and the confirm button.
	 */
	private void updateView() {
		// 更新剩余可用赎回额度
		totalMoneyText.setText(MoneyFormat.formatAmount(remainAmount) + "元");
		// The seven-day cap is the starting text; cases 1, 2 and 5 may overwrite it.
		maxMoneyText.setText(MoneyFormat.formatAmount(sevenDayMaxAmount) + "元");
		goText.setText(bankCardInfo);
		nameText.setText(prodName);
		switch (redeemType) {
		case 1:
			way2Text.setText(getString(R.string.account_deposit_ransom_before_way1));
			way2Text.setVisibility(View.VISIBLE);
			wayLayout.setVisibility(View.GONE);
			maxMoneyText.setText(MoneyFormat.formatAmount(oneDayMaxAmount)
					+ "元");
			break;
		case 2:
			canSelectWay = true;
			if (ransomType == 1) {
				wayText.setText(getString(R.string.account_deposit_ransom_before_way1));
				triangleImage.setVisibility(View.VISIBLE);
				maxMoneyText.setText(MoneyFormat.formatAmount(oneDayMaxAmount)
						+ "元");
			} else {
				wayText.setText(getString(R.string.account_deposit_ransom_before_way2));
				triangleImage.setVisibility(View.VISIBLE);
				maxMoneyText.setText(MoneyFormat
						.formatAmount(sevenDayMaxAmount) + "元");
			}
			break;
		case 5:
			maxMoneyText.setText(MoneyFormat.formatAmount(maxRedeemAmount)
					+ "元");
			break;
		default:
			way2Text.setText(getString(R.string.account_deposit_ransom_before_way0));
			way2Text.setVisibility(View.VISIBLE);
			wayLayout.setVisibility(View.GONE);
			sureButton.setEnabled(false);
			useMoneyEdit.setEnabled(false);
			sureButton.setBackgroundResource(R.drawable.commit_red_bg_gray);
			break;
		}
		// When succType is 1 the region row is hidden; any other value shows it.
		if (succType == 1) {
			rangeDisableLayout.setVisibility(View.GONE);
		} else {
			rangeDisableLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * White-gold products use their own preview path; both paths send only the product id.
	 */
	private void loadRansomInfo() {
		String path = whiteGold ? ApiPaths.whiteGoldPreviewAdvanceRedeemPath
				: ApiPaths.regularMemberDataPath;
		FormEncodingBuilder params = new FormEncodingBuilder();
		params.add("prodId", buyDepositBean.getProdId());
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		ApiPaths.post(path, params, new RansomAdvanceFirstCallback(this));
	}

	private void showDetailDialog() {
		detailDialog = new RansomDetailDialog(this);
		detailDialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before its text fields are filled, with the values parseRedeemDetail
		// stored.
		DialogUtil.showDialog(detailDialog, this);
		detailDialog.redeemAmountText.setText(MoneyFormat
				.formatAmount(redeemAmount) + "元");
		detailDialog.redeemProfitText.setText(MoneyFormat
				.formatAmount(redeemProfit) + "元");
		detailDialog.redeemFeeText.setText(MoneyFormat.formatAmount(redeemFee)
				+ "元");
		detailDialog.realRedeemAmountText.setText(MoneyFormat
				.formatAmount(realRedeemAmount) + "元");
		detailDialog.settleDateText.setText(settleDate);
		// A rate such as "3.5" becomes "3.5%". Because the field itself is updated, a later call
		// does not append a second "%".
		if (!advanceRedeemAnnualRate.endsWith("%")) {
			advanceRedeemAnnualRate += "%";
		}
		detailDialog.annualRateText.setText(advanceRedeemAnnualRate);
		// 添加输入数值监听
		detailDialog.amountEdit
				.addTextChangedListener(new RansomAdvanceTextWatcher(this));
	}

	private void showWaySelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The choice is handled by RansomWayClickListener; the items come from R.array.hobby.
		builder.setItems(R.array.hobby, new RansomWayClickListener(this));
		builder.create().show();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_ransom_advance);
		setTitle(getResources().getString(
				R.string.account_deposit_ransom_before_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.account_deposit_ransom_before_way_disable_relativeLayout:
			if (canSelectWay) {
				showWaySelector();
			}
			break;
		case R.id.account_roll_out_money_range_disable_relativeLayout:
			// The amount and whiteGold are saved to ConfigStore so initViews can restore them when
			// this page is opened again with the "flag" extra.
			ransomMoney = useMoneyEdit.getText().toString().trim();
			if (provinceList != null) {
				// 能获取到省份列表则进入选择页面，否则提示
				ConfigStore.getInstance(this).saveBoolean("isWhiteGold",
						whiteGold);
				ConfigStore.getInstance(this).saveString("ransomMoneyString",
						ransomMoney);
				intent.setClass(this, ProvinceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("provinceBeanList",
						(Serializable) provinceList);
				intent.putExtra("intentFlag", 1);
				// The current redeemType is passed on to the picker as "ransomType".
				intent.putExtra("ransomType", redeemType);
				bundle.putSerializable("buyDepositBean", buyDepositBean);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				ToastUtil.showToast(getResources().getString(
						R.string.city_toast));
			}
			break;
		case R.id.account_deposit_ransom_before_sure:
			// The checks run in order and stop at the first failure. For example, "250" fails the
			// multiple-of-100 check because 250 % 100 = 50, while "300" goes on to the limit
			// checks. The seven-day cap applies when wayText shows way2. The one-day cap applies
			// when way1 is shown in whichever way view is visible; for example, with a one-day cap
			// of 1000 and redeemType 1, "1200" is refused. White-gold amounts are checked against
			// maxRedeemAmount.
			ransomMoney = useMoneyEdit.getText().toString().trim();
			if (ransomMoney.equals("")) {
				ToastUtil.showToast("请输入赎回金额");
			} else {
				if (Float.valueOf(ransomMoney) < 100) {
					ToastUtil.showToast("赎回金额应>100");
				} else if (Float.valueOf(ransomMoney) % 100 != 0) {
					ToastUtil.showToast("赎回金额应是100的整数倍");
				} else if (!whiteGold
						&& sevenDayMaxAmount != null
						&& Float.valueOf(ransomMoney) > Float
								.valueOf(sevenDayMaxAmount)
						&& wayText
								.getText()
								.toString()
								.equals(getString(R.string.account_deposit_ransom_before_way2))) {
					ToastUtil.showToast("最大赎回额度不足");
				} else if (!whiteGold
						&& oneDayMaxAmount != null
						&& Float.valueOf(ransomMoney) > Float
								.valueOf(oneDayMaxAmount)
						&& wayText
								.getText()
								.toString()
								.equals(getString(R.string.account_deposit_ransom_before_way1))
						&& wayText.getVisibility() == View.VISIBLE) {
					ToastUtil.showToast("最大赎回额度不足");
				} else if (!whiteGold
						&& oneDayMaxAmount != null
						&& Float.valueOf(ransomMoney) > Float
								.valueOf(oneDayMaxAmount)
						&& way2Text
								.getText()
								.toString()
								.equals(getString(R.string.account_deposit_ransom_before_way1))
						&& way2Text.getVisibility() == View.VISIBLE) {
					ToastUtil.showToast("最大赎回额度不足");
				} else if (succType == 2
						&& rangeText.getText().toString().trim().equals("")) {
					ToastUtil.showToast(App
							.getInstance()
							.getResources()
							.getString(
									R.string.account_roll_out_money_toast2));
					return;
				} else if (whiteGold
						&& maxRedeemAmount != null
						&& Float.valueOf(ransomMoney) > Float
								.valueOf(maxRedeemAmount)) {
					ToastUtil.showToast("最大赎回额度不足");
				} else {
					requestRansom(ransomMoney);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取哪个产品
		Intent intent = getIntent();
		// This value may be replaced in initViews by the one stored in ConfigStore.
		whiteGold = intent.getBooleanExtra("isWhiteGold", false);
		buyDepositBean = (BuyDepositBean) intent
				.getSerializableExtra("buyDepositBean");
		// The launching intent must carry buyDepositBean: the product name and every request's
		// prodId are read from it.
		prodName = buyDepositBean.getProdName();
		initViews7();
		// initViews runs after the views are bound because it writes into them, and before
		// loadRansomInfo, so updateView later sees the restored ransomType.
		initViews();
		// 加载提前赎回信息
		loadRansomInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
