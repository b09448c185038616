/*
 * Starts CityActivity with the tapped province and the current intentFlag.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 省份列表项 点击跳转
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, CityActivity.class);
        Bundle b = new Bundle();
        // The province is looked up by position in the same list the adapter shows, since item ids
        // are all 0.
        b.putSerializable("provinceBean", activity.provinces.get(position));
        // With flag 1, the deposit bean and ransom type (default -1) from this screen's launch are
        // copied on, so they reach the county screen's RansomAdvanceActivity step.
        if (1 == activity.intentFlag) {
            b.putSerializable("buyDepositBean", activity.getIntent().getSerializableExtra("buyDepositBean"));
            b.putSerializable("ransomType", activity.getIntent().getIntExtra("ransomType", -1));
        }
        intent.putExtra("intentFlag", activity.intentFlag);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
