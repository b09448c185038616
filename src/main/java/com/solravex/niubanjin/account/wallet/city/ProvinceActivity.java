/*
 * Lists the provinces handed over in the launching intent and starts the city screen for the one
 * tapped. Unlike the city and county screens, it makes no request: the provinceBeanList extra must
 * be present, since ProvinceAdapter calls size() on it.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表
 */
public class ProvinceActivity extends BaseActivity2 {

    private List<ProvinceBean> provinceItems = new ArrayList<>();

    private ListView listView;

    private ProvinceAdapter adapter;

    List<ProvinceBean> provinces;

    int intentFlag;

    // 监听器
    private void initViews() {
        listView.setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_province_main);
        Intent intent = getIntent();
        provinces = (List<ProvinceBean>) intent.getSerializableExtra("provinceBeanList");
        // intentFlag defaults to 2 and is passed down through the city and county screens.
        intentFlag = intent.getIntExtra("intentFlag", 2);
        listView = (ListView) findViewById(R.id.account_province_listview);
        initViews();
        adapter = new ProvinceAdapter(this, provinces);
        listView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.city_title));
    }
}
