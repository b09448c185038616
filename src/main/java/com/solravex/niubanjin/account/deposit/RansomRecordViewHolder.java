/*
 * Holds the name, date and amount text views of one redemption row. They are looked up once from
 * the inflated item view, so onBindViewHolder can set them without searching again.
 */
package com.solravex.niubanjin.account.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

/**
 * item的操作以及界面元素的封装
 */
class RansomRecordViewHolder extends BaseViewHolder{
	final RansomRecordAdapter parentAdapter;
    TextView nameText,dateText,moneyText;
    
    public RansomRecordViewHolder(RansomRecordAdapter adapter, View view) {
        super(view);
        this.parentAdapter=adapter;
        nameText= (TextView) view.findViewById(R.id.account_deposit_income_name);
        dateText=(TextView) view.findViewById(R.id.account_deposit_income_date);
        moneyText=(TextView) view.findViewById(R.id.account_deposit_income_money);
    }

}
