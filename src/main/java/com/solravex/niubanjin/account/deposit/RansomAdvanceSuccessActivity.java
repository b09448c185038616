/*
 * Shows the outcome of an early redemption from a JSON string passed in the "result" extra.
 * onCreate parses it into string fields, then binds and fills the views, in that order, because
 * fillViews reads both. The confirm button, the title bar's left action and the back key each open
 * AccountDepositActivity with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task,
 * the screens above it are closed instead of being left on the back stack.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.utils.MoneyFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class RansomAdvanceSuccessActivity extends BaseActivity2 implements View.OnClickListener {

	private TextView goText, timeText, moneyText, incomeText;
	private TextView feeText, getMoneyText;
	private Button sureButton;

	/**
	 * These are written only by parseResult and hold the raw strings from the reply.
	 */
	private String result,bankCardInfo, redeemAmount,redeemProfit,redeemFee,realRedeemAmount,settleDate;
	

	
	/**
	 * 解析结果
	 */
	private void parseResult(String result) {
		try {
			// Every key is read with getString, so a missing key throws at that point and the
			// fields after it stay null.
			JSONObject jsonObject=new JSONObject(result);
			bankCardInfo=jsonObject.getString("bankCardInfo");
			redeemAmount=jsonObject.getString("redeemAmount");
			redeemProfit=jsonObject.getString("redeemProfit");
			redeemFee=jsonObject.getString("redeemFee");
			realRedeemAmount=jsonObject.getString("realRedeemAmount");
			settleDate=jsonObject.getString("settleDate");
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化view涉及的控件
	 */
	private void initViews() {
		goText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_go);
		timeText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_time);
		moneyText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_money);
		incomeText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_income);
		feeText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_fee);
		getMoneyText=(TextView) findViewById(R.id.account_deposit_ransom_advance_success_get_money);
		

		sureButton=(Button) findViewById(R.id.account_deposit_ransom_before_sure);
		sureButton.setOnClickListener(this);
	}
	
	/**
	 * 填充数据
	 */
	private void fillViews() {
		// The bank card text and settle date are shown as received, with no formatting.
		goText.setText(bankCardInfo);
		timeText.setText(settleDate);
		// The four amounts go through MoneyFormat.formatAmount and get the 元 suffix appended.
		moneyText.setText(MoneyFormat.formatAmount(redeemAmount)+"元");
		incomeText.setText(MoneyFormat.formatAmount(redeemProfit)+"元");
		feeText.setText(MoneyFormat.formatAmount(redeemFee)+"元");
		getMoneyText.setText(MoneyFormat.formatAmount(realRedeemAmount)+"元");
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.account_deposit_ransom_before_sure:
			intent.setClass(this, AccountDepositActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onLeftClick() {
		Intent intent = new Intent();
		intent.setClass(RansomAdvanceSuccessActivity.this,
						AccountDepositActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    result = getIntent().getStringExtra("result");
	    parseResult(result);

		initViews();
		fillViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled here. Returning true stops the
		// default back action, which would just finish this screen.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			Intent intent = new Intent();
			intent.setClass(RansomAdvanceSuccessActivity.this,
							AccountDepositActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_ransom_advance_success);
		setTitle(getResources().getString(R.string.account_deposit_ransom_advance_success_title));
	}
}
