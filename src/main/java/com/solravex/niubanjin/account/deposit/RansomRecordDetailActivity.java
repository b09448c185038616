/*
 * Shows one redemption record, passed as a serialized RansomRecordBean in the "ransomRecordBean"
 * extra. onCreate finds the text views before bindData runs. bindData copies the bean's fields
 * into strings, appends 元 to the three amounts, trims the settle time and writes each value to its
 * view.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.RansomRecordBean;

public class RansomRecordDetailActivity extends BaseActivity2 implements View.OnClickListener {

	private TextView nameText,wayText,moneyText,incomeText,feeText,timeText;
	private TextView statusText,getTimeText;
	
	/**
	 * These are written only by bindData and hold the display text for each view.
	 */
	private String prodName,redeemType,redeemAmountText,redeemProfitText,redeemFeeText,gmtRedeem,gmtSettle,redeemStatus;
	private RansomRecordBean recordBean;

	
	
	private void initViews(){
		nameText=(TextView) findViewById(R.id.account_deposit_ransom_detail_name_disable);
		wayText=(TextView) findViewById(R.id.account_deposit_ransom_detail_way);
		moneyText=(TextView) findViewById(R.id.account_deposit_ransom_detail_money);
		incomeText=(TextView) findViewById(R.id.account_deposit_ransom_detail_income);
		feeText=(TextView) findViewById(R.id.account_deposit_ransom_detail_fee);
		timeText=(TextView) findViewById(R.id.account_deposit_ransom_detail_time);
		statusText=(TextView) findViewById(R.id.account_deposit_ransom_detail_status);
		getTimeText=(TextView) findViewById(R.id.account_deposit_ransom_detail_get_time);
	}
	
	private void bindData(){
		prodName=recordBean.getProdName();
		// Redeem type and redeem status are shown as the raw text the bean holds, with no mapping
		// to labels.
		redeemType=recordBean.getRedeemType();
		redeemAmountText=recordBean.getRedeemAmount()+"元";
		redeemProfitText=recordBean.getRedeemProfit()+"元";
		redeemFeeText=recordBean.getRedeemFee()+"元";
		gmtRedeem=recordBean.getGmtRedeem();
		// A settle time of exactly 19 characters is cut to its first 10, and any other length is
		// shown whole. getGmtSettle must not return null, since length() is called on it.
		if(recordBean.getGmtSettle().length()==19){
			gmtSettle=recordBean.getGmtSettle().substring(0,10);
		}else{
			gmtSettle=recordBean.getGmtSettle();
		}	
		redeemStatus=recordBean.getRedeemStatus();
		
		nameText.setText(prodName);
		wayText.setText(redeemType);
		moneyText.setText(redeemAmountText);
		incomeText.setText(redeemProfitText);
		feeText.setText(redeemFeeText);
		timeText.setText(gmtRedeem);
		statusText.setText(redeemStatus);
		getTimeText.setText(gmtSettle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// bindData reads this bean without a null check, so the extra must be present.
		recordBean = (RansomRecordBean) getIntent().getSerializableExtra("ransomRecordBean");
		
		initViews();
		bindData();
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
	
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_deposit_ransom_detail);
		setTitle(getResources().getString(R.string.account_deposit_ransom_detail_title));
	}
}
