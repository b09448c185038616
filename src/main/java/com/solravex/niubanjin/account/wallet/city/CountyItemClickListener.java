/*
 * Ends the province, city and county pick by opening the screen chosen by intentFlag and passing
 * it the three selected beans.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solravex.niubanjin.account.deposit.RansomAdvanceActivity;
import com.solravex.niubanjin.account.wallet.WalletRansomActivity;
import com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity;

/**
 * 城市的地区（区/县）列表项 点击跳转
 */
class CountyItemClickListener implements AdapterView.OnItemClickListener {

    final CountyActivity activity;

    CountyItemClickListener(CountyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Flag 1 opens RansomAdvanceActivity and also forwards the deposit bean and ransom type
        // carried down through the picker screens; 2 opens WalletRansomActivity and 3 opens
        // WithdrawActivity.
        switch (activity.intentFlag) {
            case 1:
                intent.setClass(activity, RansomAdvanceActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("buyDepositBean", activity.getIntent().getSerializableExtra("buyDepositBean"));
                b.putSerializable("ransomType", activity.getIntent().getIntExtra("ransomType", -1));
                intent.putExtras(b);
                break;
            case 2:
                intent.setClass(activity, WalletRansomActivity.class);
                break;
            case 3:
                intent.setClass(activity, WithdrawActivity.class);
                break;
        }
        intent.putExtra("flag", true);
        intent.putExtra("provinceBean", activity.province);
        intent.putExtra("cityBean", activity.city);
        intent.putExtra("countyBean", activity.counties.get(position));

        // With CLEAR_TOP, an instance of the destination already in the task receives this intent,
        // and the picker screens above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }
}
