/*
 * Shows the user's wallet summary (total, cumulative and daily profit, rates, redeemable amount)
 * from values stored in ConfigStore, and posts a wallet-description request when the views are
 * built. Taps on the rows and buttons open record, coupon, income, protocol, deposit and redeem
 * screens or web pages. While the screen is resumed, a refresh listener is registered with
 * MainActivity's instance and removed again in onPause.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RefreshListener;
import com.solravex.niubanjin.account.coupon.CouponStatusActivity;
import com.solravex.niubanjin.account.wallet.WalletDetail.WalletRecordActivity;
import com.solravex.niubanjin.account.wallet.ransom.RansomRecordActivity;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.ToastUtil;

/**
 * 
* <p>Title: MyWalletActivity</p>
* <p>Description: 我的钱包页面</p>
 */
public class MyWalletActivity extends BaseActivity2 implements View.OnClickListener {

	private App app;
	String userId;
	private TextView totalText, todayProfitText, yesterdayProfitText;
	private TextView allIncomeText, yearIncomeText;		// 收益
	TextView introduceText;
	private TextView redeemText;	// 赎回
	private RelativeLayout totalLayout, profitLayout,agreeLayout, redeemDisableLayout;
	private Button inButton, outButton;

	/**
	 * Added to MainActivity in onResume and removed in onPause, so it is registered only while
	 * this screen is in the foreground.
	 */
	private RefreshListener mainListener = new MyWalletRefreshListener(this);
	/**
	 * 打开网页
	 * @param url
	 * @param title
	 */
	private void openWebPage(String url, String title) {
		// URLs that URLUtil does not accept as valid open nothing.
		if (URLUtil.isValidUrl(url)) {
			Intent intent = new Intent(this, MoreWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}

	private void initViews() {
		totalLayout = (RelativeLayout) findViewById(R.id.account_wallet_total_layout);
		totalLayout.setOnClickListener(this);
		profitLayout = (RelativeLayout) findViewById(R.id.account_wallet_profit_layout);
		profitLayout.setOnClickListener(this);
		agreeLayout = (RelativeLayout) findViewById(R.id.account_wallet_agree_layout);
		agreeLayout.setOnClickListener(this);
		redeemDisableLayout = (RelativeLayout) findViewById(R.id.account_wallet_redeem_disable_relativeLayout);
		redeemDisableLayout.setOnClickListener(this);

		totalText = (TextView) findViewById(R.id.account_wallet_total);
		allIncomeText = (TextView) findViewById(R.id.account_wallet_all_income);
		todayProfitText = (TextView) findViewById(R.id.account_wallet_today_profit);
		yesterdayProfitText = (TextView) findViewById(R.id.account_wallet_yesterday_profit);
		yearIncomeText = (TextView) findViewById(R.id.account_wallet_year_income);
		introduceText = (TextView) findViewById(R.id.account_wallet_introduce_disable_content);
		redeemText = (TextView) findViewById(R.id.account_wallet_redeem);

		inButton = (Button) findViewById(R.id.btn_in);
		inButton.setOnClickListener(this);
		outButton = (Button) findViewById(R.id.btn_out);
		outButton.setOnClickListener(this);

		// The stored values are shown at once; the description request then runs with
		// MyWalletDescriptionCallback, which is given this activity.
		refreshIncome();
		ApiPaths.post(ApiPaths.walletDescriptionPath, new FormEncodingBuilder(), new MyWalletDescriptionCallback(this));

		findViewById(R.id.account_wallet_year_income_layout).setOnClickListener(this);
		findViewById(R.id.account_wallet_redeem_rule_layout).setOnClickListener(this);
		findViewById(R.id.account_wallet_interest_way_layout).setOnClickListener(this);
	}

	/**
	 * 刷新钱包金额和收益显示
	 */
	final void refreshIncome() {
		double availBalance = Double.parseDouble(app.configStore.getWalletUsableAssets());
		double profitBalance = Double.parseDouble(app.configStore.getWalletFrozenAssets());
		totalText.setText(MoneyFormat.formatAmount(AppHelper.formatDouble(availBalance + profitBalance)));
		allIncomeText.setText(MoneyFormat.formatAmount(app.configStore.getWalletTotalProfit()));
		todayProfitText.setText(MoneyFormat.formatAmount(app.configStore.getTodayProfit()));
		yesterdayProfitText.setText(MoneyFormat.formatAmount(app.configStore.getYesterdayProfit()));
		// The two rates are joined as annual%+ticket%, e.g. 6%+1%, depending on formatFloat's
		// output.
		yearIncomeText.setText(AppHelper.formatFloat(app.configStore.getAnnualRate()) + "%" + 
								"+" + 
								AppHelper.formatFloat(app.configStore.getTicketRate()) + "%");
		redeemText.setText(MoneyFormat.formatAmount(app.configStore.getWalletFrozenAssets()));
	}

    @Override
    protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_wallet_main);
        userId = ConfigStore.getInstance(this).getCwd();
        setTitle(getResources().getString(R.string.account2_wallet));

		// app must be set before initViews, because refreshIncome reads app.configStore.
		app = (App) getApplication();
        initViews();
    }

    @Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.account_wallet_total_layout:
			startActivity(new Intent(this, WalletRecordActivity.class));
			break;
		case R.id.account_wallet_year_income_layout:
			startActivity(new Intent(this, CouponStatusActivity.class));
			break;
		case R.id.account_wallet_profit_layout:
			startActivity(new Intent(this, AddUpIncomeActivity.class));
			break;
		case R.id.account_wallet_redeem_disable_relativeLayout:
			startActivity(new Intent(this, RansomRecordActivity.class));
			break;
		case R.id.account_wallet_agree_layout:
			startActivity(new Intent(this, WalletProtocolActivity.class));
			break;
		case R.id.account_wallet_redeem_rule_layout:
			openWebPage("http://m.wallet-portal.example/v2.5_nqb_redeem.app.html", "");
			break;
		case R.id.account_wallet_interest_way_layout:
			openWebPage("http://m.wallet-portal.example/v2.5_nqb_interest_way.app.html", "");
			break;
		case R.id.btn_in:
			startActivity(new Intent(this, DepositActivity.class));
			break;
		case R.id.btn_out:
			// Float.valueOf throws on non-numeric text; a usable balance of zero or less shows a
			// toast and the redeem screen stays closed.
			Float availAmount = Float.valueOf(ConfigStore.getInstance(this).getWalletUsableAssets());
			if(availAmount <= 0) {
				ToastUtil.showToast("牛钱包可用余额不足，无法赎回");
			} else {
			    startActivity(new Intent(this, WalletRansomActivity.class));
			}
			break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MainActivity.getInstance() may return null, so the listener is touched only when an
		// instance exists.
		if (MainActivity.getInstance() != null) {
			MainActivity.getInstance().removeListener(mainListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MainActivity.getInstance() != null) {
			// Registers the listener and asks MainActivity to refresh notices when a user is
			// logged in.
			MainActivity.getInstance().addListener(mainListener);
			MainActivity.getInstance().refreshNoticeIfLoggedIn();
		}
	}
}
