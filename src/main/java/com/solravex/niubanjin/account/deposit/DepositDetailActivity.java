/*
 * Shows one held deposit product from the BuyDepositBean passed in the intent, and links to its
 * related pages. onCreate reads the bean and the isWhiteGold flag. initViews finds the views and
 * makes the six rows and the redeem button clickable, and bindData fills them from the bean.
 * onClick and the right title button each start another screen, passing the bean or its product
 * fields along.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MoneyFormat;

/**
 * 持有产品详情页面
 */
public class DepositDetailActivity extends BaseActivity2 implements
		View.OnClickListener {

	private TextView nameText, statusText, moneyText, unsettledText,
			annualYieldText, timeText, wayText, collectTimeText,
			interestTimeText, expireTimeText, introText, agreementText,
			arrangeText;
	private RelativeLayout ruleLayout, introLayout, agreementLayout,
			interestWayLayout, arrangeLayout;
	private Button redeemButton;
	/**
	 * Defaults to false when the extra is missing; this screen only forwards it to
	 * RansomAdvanceActivity.
	 */
	private boolean isWhiteGold;
	private BuyDepositBean buyDepositBean;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		nameText = (TextView) findViewById(R.id.account_deposit_detail_name);
		statusText = (TextView) findViewById(R.id.account_deposit_detail_status);
		moneyText = (TextView) findViewById(R.id.account_deposit_detail_money);
		unsettledText = (TextView) findViewById(R.id.account_deposit_detail_not);
		annualYieldText = (TextView) findViewById(R.id.account_deposit_detail_annual_yield);
		timeText = (TextView) findViewById(R.id.account_deposit_detail_time);
		wayText = (TextView) findViewById(R.id.account_deposit_detail_way);
		collectTimeText = (TextView) findViewById(R.id.account_deposit_detail_collect_time);
		interestTimeText = (TextView) findViewById(R.id.account_deposit_detail_interest_time);
		expireTimeText = (TextView) findViewById(R.id.account_deposit_detail_expire_time);
		introText = (TextView) findViewById(R.id.account_deposit_detail_intro);
		agreementText = (TextView) findViewById(R.id.account_deposit_detail_agreement);
		agreementLayout = (RelativeLayout) findViewById(R.id.account_deposit_detail_agreement_relativeLayout);
		interestWayLayout = (RelativeLayout) findViewById(R.id.account_deposit_detail_interest_way_relativeLayout);
		ruleLayout = (RelativeLayout) findViewById(R.id.account_deposit_detail_rule_relativeLayout);
		introLayout = (RelativeLayout) findViewById(R.id.account_deposit_detail_intro_relativeLayout);
		arrangeLayout = (RelativeLayout) findViewById(R.id.account_deposit_detail_arrange_relativeLayout);
		arrangeText = (TextView) findViewById(R.id.account_deposit_detail_arrange);
		redeemButton = (Button) findViewById(R.id.account_deposit_detail_called_away);

		agreementLayout.setOnClickListener(this);
		interestWayLayout.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		redeemButton.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		arrangeLayout.setOnClickListener(this);
	}

	/**
	 * 对控件进行数据初始化
	 */
	private void bindData() {
		// Only statuses "1", "2" and "4" set text; any other value leaves statusText as the layout
		// defined it.
		switch (buyDepositBean.getProdStatus()) {
		case "1": {
			statusText.setText(getString(R.string.account_deposit_list_collect));
		}
			break;
		case "2": {
			statusText
					.setText(getString(R.string.account_deposit_list_interest));
		}
			break;
		case "4": {
			statusText.setText(getString(R.string.account_deposit_list_finish));
		}
			break;
		}

		// isRedeem 0 hides the redeem button and 1 shows it; other values leave the layout's
		// visibility.
		switch (buyDepositBean.getIsRedeem()) {
		case 0: {
			redeemButton.setVisibility(View.GONE);
		}
			break;
		case 1: {
			redeemButton.setVisibility(View.VISIBLE);
		}
			break;
		}

		// Profit types "1" to "3" choose the interest-way text; other values leave it unset.
		switch (buyDepositBean.getProfitType()) {
		case "1": {
			wayText.setText(getString(R.string.account_deposit_detail_way));
		}
			break;
		case "2": {
			wayText.setText(getString(R.string.account_deposit_detail_way_2));
		}
			break;
		case "3": {
			wayText.setText(getString(R.string.account_deposit_detail_way_3));
		}
			break;
		}

		// "1" shows the special-terms row and "2" hides it. That row opens
		// DepositConventionActivity.
		if (buyDepositBean.getIsConvention().equals("1")) {
			arrangeLayout.setVisibility(View.VISIBLE);
		} else if (buyDepositBean.getIsConvention().equals("2")) {
			arrangeLayout.setVisibility(View.GONE);
		}

		agreementText.setText(buyDepositBean.getProdName() + "理财协议");
		nameText.setText(buyDepositBean.getProdName());
		moneyText
				.setText(MoneyFormat
						.formatAmount(buyDepositBean.getRemainAmount())
						+ "元");
		unsettledText.setText(MoneyFormat.formatAmount(buyDepositBean
				.getUnsettlementProfit()) + "元");
		// An annualRate of 6.5 and a floatRate of 1.0 show as "6.5%+1.0%". Amounts go through
		// MoneyFormat.formatAmount with "元" appended.
		annualYieldText.setText(buyDepositBean.getAnnualRate() + "%+"
				+ buyDepositBean.getFloatRate() + "%");
		timeText.setText(buyDepositBean.getEffectDays() + "天");
		collectTimeText.setText(buyDepositBean.getGmtOnline());
		interestTimeText.setText(buyDepositBean.getProfitDate());
		expireTimeText.setText(buyDepositBean.getDueDate());
		introText.setText(buyDepositBean.getProdName() + "详情");
		arrangeText.setText(buyDepositBean.getProdName() + "特别约定");
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_detail);
		setTitle(getResources()
				.getString(R.string.account_deposit_detail_title));
		// The right title button opens the asset detail screen, handled in onRightClick.
		setRightButtonText(getResources().getString(
				R.string.account_deposit_asset_detail_title));
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The whole bean is passed as a Serializable extra under buyDepositBean, the same key
		// onCreate reads it from.
		bundle.putSerializable("buyDepositBean", buyDepositBean);
		intent.putExtras(bundle);
		intent.setClass(DepositDetailActivity.this,
				RansomAdvanceAssetDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the redeem branch uses this Intent, adding its extras and setting the target with
		// setClass. The other branches replace it with a new explicit Intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.account_deposit_detail_agreement_relativeLayout: {
			intent = new Intent(DepositDetailActivity.this,
					DepositProtocolActivity.class);
			// DepositProtocolActivity receives both prodId and the numeric depositType.
			intent.putExtra("prodId", buyDepositBean.getProdId());
			intent.putExtra("depositType", buyDepositBean.getDepositType());
			startActivity(intent);
		}
			break;
		case R.id.account_deposit_detail_interest_way_relativeLayout: {
			intent = new Intent(DepositDetailActivity.this,
					MoreWebViewActivity.class);
			intent.putExtra("title",
					getString(R.string.account_deposit_detail_interest_way));
			ConfigStore.getInstance(DepositDetailActivity.this);
			String url = "http://m.app.example/v2.5_nqg_interest_rules.app.html";
			// depositType 4 switches to the second interest-rules page; any other type keeps the
			// first.
			if (buyDepositBean.getDepositType() == 4) {
				ConfigStore.getInstance(DepositDetailActivity.this);
				url = "http://m.app.example/v2.5_bjn_interest_rules.app.html";
			}
			intent.putExtra("url", url);
			startActivity(intent);
		}
			break;
		case R.id.account_deposit_detail_rule_relativeLayout: {
			intent = new Intent(DepositDetailActivity.this,
					MoreWebViewActivity.class);
			intent.putExtra("title",
					getString(R.string.account_deposit_detail_rule));
			ConfigStore.getInstance(DepositDetailActivity.this);
			String url = "http://m.app.example/v2.5_nqg_rules.app.html";
			// Same rule as the interest-way row: type 4 gets the second rules page.
			if (buyDepositBean.getDepositType() == 4) {
				ConfigStore.getInstance(DepositDetailActivity.this);
				url = "http://m.app.example/v2.5_bjn_rules.app.html";
			}
			intent.putExtra("url", url);
			startActivity(intent);
		}
			break;
		case R.id.account_deposit_detail_intro_relativeLayout: {
			intent = new Intent(DepositDetailActivity.this,
					MoreWebViewActivity.class);
			// The product id goes into the query string, so prodId P100 gives prodId=P100 after
			// the '?'.
			String param = "prodId=" + buyDepositBean.getProdId();
			ConfigStore.getInstance(DepositDetailActivity.this);
			String url = "http://m.app.example/v2.5_nqg_project_detail.app.html?" + param;
			intent.putExtra("url", url);
			startActivity(intent);
		}
			break;
		case R.id.account_deposit_detail_arrange_relativeLayout: {
			intent = new Intent(DepositDetailActivity.this,
					DepositConventionActivity.class);
			// DepositConventionActivity reads this prodId in onCreate and sends it with its list
			// request.
			intent.putExtra("prodId", buyDepositBean.getProdId());
			startActivity(intent);
		}
			break;
		case R.id.account_deposit_detail_called_away: {
			Bundle bundle = new Bundle();
			bundle.putSerializable("buyDepositBean", buyDepositBean);
			intent.putExtras(bundle);
			// RansomAdvanceActivity receives the bean, the product name and the isWhiteGold flag
			// read in onCreate.
			intent.putExtra("name", buyDepositBean.getProdName());
			intent.putExtra("isWhiteGold", isWhiteGold);
			intent.setClass(DepositDetailActivity.this,
					RansomAdvanceActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		isWhiteGold = intent.getBooleanExtra("isWhiteGold", false);
		// The bean must be present: bindData reads it at once, and each click branch uses it
		// later.
		buyDepositBean = (BuyDepositBean) intent
				.getSerializableExtra("buyDepositBean");
		// initViews has to run before bindData, which writes into the views that initViews finds.
		initViews();
		bindData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
