/*
 * Shows one withdrawal record that the list screen passes in as a Serializable extra under the key
 * "WalletRansomRecordBean". onCreate reads the record and looks up the detail TextViews. bindData
 * then copies the record's fields into those views, adding the 元 unit to money values and turning
 * status codes into labels. The record must be in the intent before bindData runs.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;

/**
 * 提现记录详情
 *
 */
public class RansomRecordDetailActivity extends BaseActivity2 implements View.OnClickListener{

	private TextView nameText;//提现帐户
	private TextView wayText;//提现方式
	private TextView moneyText;//提现金额
	private TextView incomeText;//提现到账
	private TextView feeText;//手续费
	private TextView timeText;//提现申请时间
	private TextView statusText;//提现状态
	private TextView getTimeText;//提现到账时间
	
	private String title2;
	private String redeemAmount;private String redeemFee;private String requestDate;
	private String status;
	private String settleDate;

	private WalletRansomRecordBean record;
	
	private void initViews(){
		nameText = (TextView) findViewById(R.id.account_deposit_ransom_detail_name_disable);
		wayText = (TextView) findViewById(R.id.account_deposit_ransom_detail_way); 
		moneyText = (TextView) findViewById(R.id.account_deposit_ransom_detail_money); 
		incomeText = (TextView) findViewById(R.id.account_deposit_ransom_detail_income); 
		feeText = (TextView) findViewById(R.id.account_deposit_ransom_detail_fee); 
		timeText = (TextView) findViewById(R.id.account_deposit_ransom_detail_time); 
		statusText = (TextView) findViewById(R.id.account_deposit_ransom_detail_status); 
		getTimeText = (TextView) findViewById(R.id.account_deposit_ransom_detail_get_time); 
	}
	
	private void bindData(){
		title2 = record.getTitle();
		// Amounts are the raw strings with 元 appended, so "100.00" shows as "100.00元".
		redeemAmount = record.getRedeemAmount()+"元";
		redeemFee = record.getRedeemFee()+"元";
		requestDate = record.getRequestDate();
		settleDate = record.getSettleDate();
		status = record.getStatus();

		// Status "0" reads 未出账 and "1" reads 已出账. Any other code, such as "2", is shown unchanged.
		if(status.equals("0")){
			status = "未出账";
		}else if(status.equals("1")){
			status = "已出账";
		}
		
		nameText.setText(title2);
		moneyText.setText(redeemAmount);
		// The arrival amount comes from getAmount, which is separate from the requested redeem
		// amount shown in moneyText.
		incomeText.setText(record.getAmount()+"元");
		feeText.setText(redeemFee);
		timeText.setText(requestDate);
		statusText.setText(status);
		getTimeText.setText(settleDate);
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.account_wallet_ransom_detail);
		setTitle(getResources().getString(R.string.account_wallet_ransom_record_detail_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews and bindData, because bindData dereferences it.
		record = (WalletRansomRecordBean) getIntent().getSerializableExtra("WalletRansomRecordBean");
		
		initViews();
		bindData();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		Intent intent = new Intent();
		switch(v.getId()){
		
		}
	}

}
