/*
 * Opens CountyActivity for the tapped city, forwarding the city, its province and the intentFlag.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 城市列表项 点击跳转
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, CountyActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cityBean", activity.cities.get(position));
        b.putSerializable("provinceBean", activity.province);
        // Only flag 1 needs the deposit bean and ransom type from this screen's launch; they are
        // passed along so the county screen can hand them to its final destination, with -1 when
        // ransomType was absent.
        if (1 == activity.intentFlag) {
            b.putSerializable("buyDepositBean", activity.getIntent().getSerializableExtra("buyDepositBean"));
            b.putSerializable("ransomType", activity.getIntent().getIntExtra("ransomType", -1));
        }
        intent.putExtra("intentFlag", activity.intentFlag);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
