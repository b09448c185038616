/*
 * Runs the deposit screen, where an amount is paid into a chosen factoring product by bank card or
 * from the account balance. initContent binds the views, registers a close-broadcast receiver and
 * posts a trade-prepare request while a loading dialog shows. The card, balance, limit and
 * factoring-list fields are package-private, so the callback and listener objects built with this
 * activity can reach them, and refreshView renders them. The next button checks the agreement flag
 * and the amount. It then either pays from the balance through PayManager, or builds a PayBean and
 * sends it to card binding, token payment or plain payment. A binding result that comes back OK
 * finishes the screen with RESULT_OK.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.ActivityCloseReceiver;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.adapter.AccountPayAdapter;
import com.solravex.niubanjin.adapter.BaoLiAdapter;
import com.solravex.niubanjin.adapter.OnItemClickListener;
import com.solravex.niubanjin.bean.AccountBean;
import com.solravex.niubanjin.bean.BaoLiBean;
import com.solravex.niubanjin.bean.PayBean;
import com.solravex.niubanjin.deposit.MoneyEditText;
import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PayManager;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ImageOptions;
import com.solravex.niubanjin.utils.InputValidator;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.wallet.BindingActivity;
import com.solravex.niubanjin.widget.DropDownBoxFragment;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.PayMethodDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* <p>Title: DepositActivity</p>
* <p>Description: 充值</p>
 */
public class DepositActivity extends BaseActivity2 {
	static final String TAG = DepositActivity.class.getName();
	/**
	 * Created and registered first thing in initContent; onDestroy unregisters it only when it is
	 * non-null.
	 */
	private ActivityCloseReceiver closeReceiver;	// 关闭本activity的广播接收器

	RelativeLayout bankPayLayout, accountPayLayout;	// 银行卡充值和余额充值布局
	private TextView bankNameText;
	private TextView bankCardText;
	private ImageView bankLogoView;
	private TextView availMoneyText;
	TextView contentText;
	TextView dayRateText;
	private TextView limitedText;

	private View limitedDialogView;		// 充值信息弹框
	PayMethodDialog selectDialog;

	private View limitedHeaderView;

	private ImageView agreementIcon;	// 投资协议确定按钮
	private TextView amountText;
	private TextView detailView;	// 详情

	TextView companyNameText;
	TextView raisePercentText;
	TextView protocolTitleText;

	List<BaoLiBean> baoliList;	// 保理公司列表
	List<AccountBean> accountList;
	private RelativeLayout accountLayout;

	private App app;
	/**
	 * refreshView calls availBalance.length(), so availBalance must be non-null before refreshView
	 * runs; an empty value is then replaced with 0.00.
	 */
	String cardNo, bankName, bankCard, amount, availBalance, remind,  bankLogoUrl, limitTip, restLimit;
	String limitAmount;	// 限额充值
	/**
	 * When non-null and non-empty, card payment goes through payWithToken instead of pay.
	 */
	String payToken;

	/**
	 * Starts true; the agreement row flips it and the next button refuses to pay while it is
	 * false.
	 */
	private boolean agreed = true;
	Button nextButton;
	// 充值金额
	MoneyEditText moneyInput;
	/**
	 * Also used as the selected row of the payment dialog, whose list puts the card at index 0 and
	 * the balance at index 1.
	 */
	int payType = 0;	//表示选择的支付类型, 0: 银行卡支付 1:余额支付
	/**
	 * Base amount added in calcDailyInterest; since it stays 0.00 here, the result depends only on
	 * the amount passed in.
	 */
	private String defaultAmount = "0.00";//默认转入金额为0元

	private PayManager payManager;
	private PayCallback2 payCallback = new DepositPayListener(this);
	LoadingDialog loadingDialog;
	/**
	 * Index into baoliList; every read of it in onClick first checks that it lies within the
	 * list's bounds.
	 */
	int selectedIndex = 0; // 默认第一个保理公司
	private OnItemClickListener baoliListener = new DepositBankSelectListener(this);
	private OnItemClickListener accountListener = new DepositModeListener(this);

	/**
	 * 打开网页
	 * @param url
	 * @param title
	 */
	private void openWebPage(String url, String title) {
		// A null or empty URL opens nothing.
		if (url != null && url.length() > 0) {
			Intent intent = new Intent(this, MoreWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}

	// 日收益 = 年利率 / 36500 * (默认金额 + 充值金额)
	final String calcDailyInterest(String amount) {
		Float annualRate = app.configStore.getTicketRate() + app.configStore.getAnnualRate();
		Float availBalance = Float.valueOf(defaultAmount);
		Float depositAmount = Float.valueOf(com.github.mikephil.charting.e.l.a(amount));
		return AppHelper.formatFloat(annualRate.floatValue() / 36500.0F * (availBalance.floatValue() + depositAmount.floatValue()));
	}

	/**
	 * Same formula without the defaultAmount base: rate 6 and amount 5000 give 6 / 36500 * 5000,
	 * about 0.822.
	 */
	final String calcDailyInterestValue(String amount) {
		Float annualRate = Float.valueOf(app.configStore.getTicketRate() + app.configStore.getAnnualRate());
		Float depositAmount = Float.valueOf(com.github.mikephil.charting.e.l.a(amount));
		return AppHelper.formatFloat(annualRate.floatValue() / 36500.0F * depositAmount.floatValue());
	}

	private void registerCloseReceiver() {
		closeReceiver = new ActivityCloseReceiver(DepositActivity.this);
		// Only broadcasts carrying this exact action reach the receiver, which is given this
		// activity.
		IntentFilter filter = new IntentFilter("com.solravex.niubanjin.account.wallet.DepositActivity.ACTION_CLOSE");
		registerReceiver(closeReceiver, filter);
	}

    final void refreshView() {
		// Without a card number, the account row and the reminder text are hidden instead of
		// filled.
		if (!TextUtils.isEmpty(cardNo)) {
			accountLayout.setVisibility(View.VISIBLE);
			bankNameText.setText(bankName);
			bankCardText.setText(bankCard);
			availMoneyText.setText("可用余额:" + availBalance + "元");
			contentText.setText(remind);
		} else {
			accountLayout.setVisibility(View.GONE);
			contentText.setVisibility(View.GONE);
		}
		if (bankLogoUrl != null) {
			ImageLoader.getInstance().displayImage(bankLogoUrl, bankLogoView, ImageOptions.loadOptions());
		}
		// Shows the daily interest for a zero amount, which is 0 while defaultAmount stays 0.00.
		dayRateText.setText(MoneyFormat.formatAmount(calcDailyInterest("0")));
		if(availBalance.length() <= 0) {
			availBalance = "0.00";
		}
		// Shows entry 0, which matches the default selectedIndex; an empty or null list leaves
		// these views unchanged.
		if(baoliList != null && baoliList.size() > 0) {
			companyNameText.setText(baoliList.get(0).getOrgName());
			raisePercentText.setText(baoliList.get(0).getPcsPercent());
			protocolTitleText.setText("\u300A" + baoliList.get(0).getOrgName() + "\u6295\u8D44\u534F\u8BAE\u300B");
		}

		amountText.setText(amount);
		// Inflates new limit views on every refresh, so the detail drop-down always shows the
		// latest limit values.
		initLimitViews();
	}

	/**
	 * Both layouts are inflated without a parent, so they can be attached later to the drop-down
	 * fragment in onClick.
	 */
	private void initLimitViews() {
			limitedText.setText(limitAmount);
			LayoutInflater layoutInflater = getLayoutInflater();

			limitedDialogView = layoutInflater.inflate(R.layout.dialog_wallet_limited_detail_content_view, null);

		limitedHeaderView = layoutInflater.inflate(R.layout.wallet_buy_detail_header_view, null);
			TextView messageView = (TextView) limitedDialogView.findViewById(R.id.dialog_tv_remind);
			TextView tvTitle = (TextView) limitedDialogView.findViewById(R.id.dialog_wallet_tv_current_limited);
			TextView tvContent = (TextView) limitedDialogView.findViewById(R.id.dialog_wallet_tv_rest_money);

			TextView currentLimitedView = (TextView) limitedHeaderView.findViewById(R.id.account_deposit_tv_limited);
			Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ransom_triangle_white_up);
			// setCompoundDrawables uses the drawable's bounds as they are, so they must be set
			// first or the icon is drawn with no size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			((TextView) limitedHeaderView.findViewById(R.id.account_deposit_tv_detail)).setCompoundDrawables(null, null, drawable, null);
			messageView.setText(limitTip);
			// Fills the two format strings with the current limit and the remaining limit.
			tvTitle.setText(String.format(getString(R.string.wallet_current_limited_tip), limitAmount));
			tvContent.setText(String.format(getString(R.string.wallet_rest_limited_tip), restLimit));
			currentLimitedView.setText(limitAmount);
	}

	/**
	 * Builds a new two-row list every time: row 0 is the bound card and row 1 is the balance,
	 * matching payType 0 and 1. The adapter's selected position comes from payType, not from the
	 * card row's selected flag.
	 */
	private void showAccountDialog() {
		AccountBean item1 = new AccountBean();
        item1.setSelected(true);
        item1.setBankLogoUrl(bankLogoUrl);
        item1.setBankName(bankName);
        item1.setBankCard("(" + bankCard + ")");
		item1.setRemind(remind);

        AccountBean item2 = new AccountBean();
        item2.setBalanceMoneyValue(availBalance);
        item2.setBalanceMoney(getString(R.string.balance_avail_money) + availBalance + getString(R.string.account_deposit_unit));
        item2.setRemind(getString(R.string.balance_avail_money) + availBalance + getString(R.string.account_deposit_unit));

        accountList = new ArrayList<AccountBean>();
        accountList.add(item1);
        accountList.add(item2);

        final AccountPayAdapter accountAdapter = new AccountPayAdapter(this);
        accountAdapter.setOnItemClickListener(accountListener);
        accountAdapter.setSelectedPosition(payType);
        accountAdapter.setItems(accountList);

    	selectDialog = PayMethodDialog.newInstance();
    	selectDialog.setAdapter(accountAdapter);
    	selectDialog.setTitle("支付方式选择");
    	selectDialog.show(getFragmentManager(), "accountDialog");
	}

    private void finishWithResult() {
    	setResult(RESULT_OK);
    	finish();
    }

    /**
     * 请求充值页面数据
     */
    private void requestBaoliList() {
    	// prodType 1 matches the product type sent later in PayBean and payByBalance.
    	FormEncodingBuilder formBuilder = new FormEncodingBuilder();
    	formBuilder.add("prodType", "1");

    	// Kept in a package-private field, so code outside this method can reach it once the
    	// response arrives.
    	loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
    	ApiPaths.post(ApiPaths.tradePreparePath, formBuilder, new DepositRequestCallback(this));
    }

    @Override
	protected void initContent(Bundle savedInstanceState) {
		// Registered before anything else, so onDestroy's unregister applies to it even if later
		// setup fails.
		registerCloseReceiver();
		setContentView(R.layout.account_deposit);

		app = (App) this.getApplication();

		nextButton = (Button) findViewById(R.id.account_deposit_btn_next);
		moneyInput = (MoneyEditText) findViewById(R.id.account_deposit_met_buy_in);
		moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
		amountText = (TextView) findViewById(R.id.account_deposit_tv_amount);
		dayRateText = (TextView) findViewById(R.id.account_deposit_tv_day_rate_value);
		nextButton.setOnClickListener(this);

		setTitle(getResources().getString(R.string.account_deposit));

		payManager = new PayManager(this);
		payManager.setPayCallback(payCallback);

		findViewById(R.id.acount_deposit_layout_baoli).setOnClickListener(this);

		companyNameText = (TextView) findViewById(R.id.acount_deposit_tv_company_name);
		raisePercentText = (TextView) findViewById(R.id.acount_deposit_tv_raise_percent);
		protocolTitleText = (TextView) findViewById(R.id.account_deposit_tv_protocol_title);
		// The protocol title gets focus at start.
		protocolTitleText.requestFocus();
		protocolTitleText.setOnClickListener(this);
		findViewById(R.id.account_deposit_layout_agreement).setOnClickListener(this);
		agreementIcon = (ImageView) findViewById(R.id.account_deposit_iv_agreement_icon);

		findViewById(R.id.account_deposit_wallet_detail_html).setOnClickListener(this);

		detailView = (TextView) findViewById(R.id.account_deposit_tv_detail);
		detailView.setOnClickListener(this);

		accountLayout = (RelativeLayout) findViewById(R.id.account_deposit_layout_account);
        accountLayout.setOnClickListener(this);

        bankPayLayout = (RelativeLayout) findViewById(R.id.framelayout_layout_bank_pay);
        bankPayLayout.setOnClickListener(this);
        accountPayLayout = (RelativeLayout) findViewById(R.id.framelayout_layout_account_pay);
        accountPayLayout.setOnClickListener(this);

        bankNameText = (TextView) findViewById(R.id.framelayout_tv_bank_name);
        bankCardText = (TextView) findViewById(R.id.framelayout_tv_bank_cardno);
        bankLogoView = (ImageView) findViewById(R.id.framelayout_iv_bank_logo);
        availMoneyText = (TextView) findViewById(R.id.framelayout_tv_avail_money);
        contentText = (TextView) findViewById(R.id.account_deposit_tv_content);

        limitedText = (TextView) findViewById(R.id.account_deposit_tv_limited);

        // Sent last, after every view has been bound, because rendering the response writes into
        // those views.
        requestBaoliList();
	}

	@Override
	protected void onLeftClick() {
		// The back action returns the same RESULT_OK as a finished deposit.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the card-binding screen and ends this screen only on RESULT_OK; request 2
		// ends it whatever the result.
		if ((requestCode == 1 && resultCode == RESULT_OK) || requestCode == 2) {
			finishWithResult();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		PayBean req;
		switch (v.getId()) {
		// All three rows open the same payment-method dialog.
		case R.id.account_deposit_layout_account:
		case R.id.framelayout_layout_bank_pay:
		case R.id.framelayout_layout_account_pay:
			Logger.logDebug(TAG, "account_deposit_layout_account");
			showAccountDialog();
			break;
		case R.id.acount_deposit_layout_baoli:
			// With no factoring list loaded, the tap does nothing.
			if (baoliList != null && baoliList.size() > 0) {
				final BaoLiAdapter adapter = new BaoLiAdapter(this, 1001);
				adapter.setItems(baoliList);
				adapter.setSelectedPosition(selectedIndex);
				adapter.setOnItemClickListener(baoliListener);

				selectDialog = PayMethodDialog.newInstance();
				selectDialog.setTitle("保理公司选择");
				selectDialog.setAdapter(adapter);
				selectDialog.show(getFragmentManager(), "BaoliDialog");
			}
			break;
		case R.id.account_deposit_wallet_detail_html:
			if (baoliList != null && selectedIndex >= 0 && selectedIndex < baoliList.size()) {
				String url = "http://m.wallet-portal.example/v2.5_nqg_project_detail.app.html?prodId=" + baoliList.get(selectedIndex).getProdId();
				openWebPage(url, "");
			}
			break;
		case R.id.account_deposit_btn_next:
			// 需要判断是否同意投资，同意的话才能进行。
			if(!agreed) {
				ToastUtil.showToast(getString(R.string.investment_agreement_tip));
				break;
			}

			// The amount is read again on each tap and also kept in the amount field.
			amount = moneyInput.getValue();
			// The first check passes null as the second argument; the balance branch checks again
			// with availBalance.
			if (InputValidator.getInstance().checkDepositAmount(amount, null)) {
				if (baoliList != null && selectedIndex >= 0 && selectedIndex < baoliList.size()) {
					/*
					* 余额支付
					* */
					if (payType == 1) {
						if (InputValidator.getInstance().checkDepositAmount(amount, availBalance)) {
							payManager.payByBalance(baoliList.get(selectedIndex).getProdId(), "1", amount, "3", availBalance);
						}
					} else {
                        req = new PayBean();
                        req.setProdId("" + baoliList.get(selectedIndex).getProdId());
                        req.setTradeType("2");
                        req.setAmountFee(amount);
                        req.setCardNo(cardNo);
                        req.setBankName(bankName);
                        req.setProdType("1");

                        //判断是否需要绑卡
                        if (!app.configStore.isCardBinding()) {
                            Intent intent = new Intent(this, BindingActivity.class);
                            intent.putExtra("payBean", req);

                            startActivityForResult(intent, 1);
                        } else if (payToken != null && !payToken.equals("")) {
                            payManager.payWithToken(req, payToken);
                        } else {
                            payManager.pay(req);
                        }
                    }

				} else {
					ToastUtil.showToast("请选择保理公司");
				}
			}
			break;
		case R.id.account_deposit_layout_agreement:
			// Sets the icon for the new state before flipping the flag: tapping while agreed shows
			// the unchecked icon and sets agreed to false.
			if(agreed) {
				agreementIcon.setImageResource(R.mipmap.icon_deposit_agreement_check);
			} else {
				agreementIcon.setImageResource(R.mipmap.icon_deposit_agreement_checked);
			}
			agreed = !agreed;
			break;
		case R.id.account_deposit_tv_protocol_title:
			if(baoliList != null && baoliList.size() > 0 && selectedIndex >= 0 && selectedIndex < baoliList.size()) {
				// The agreement page gets the user id, token and selected product id as query
				// parameters.
				String query = "?userId=" + ConfigStore.getInstance(DepositActivity.this).getUid()
						+ "&token=" + ConfigStore.getInstance(DepositActivity.this).getToken()
						+ "&prodId=" + baoliList.get(selectedIndex).getProdId();
				String url2 = "https://m.wallet-portal.example/v2.5_new_nqb_agreement.app.html" + query;
				openWebPage(url2, "");
			} else {
				ToastUtil.showToast("请选择保理公司");
			}
			break;
		case R.id.account_deposit_tv_detail:
			// Both views exist only after refreshView has run initLimitViews, so before the data
			// arrives the tap does nothing.
			if (limitedDialogView != null && limitedHeaderView != null) {
				DropDownBoxFragment fragment = DropDownBoxFragment.newInstance(v,  null);
				fragment.setContentView(limitedHeaderView);
				fragment.setHeaderView(limitedDialogView);
				fragment.show(getFragmentManager(), "CustDrawDownBox");
			}
			break;
			default:
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
	}
}
