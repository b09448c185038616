/*
 * Shows the districts or counties of the city picked on CityActivity and forwards the final
 * choice. initContent reads the city, province and intentFlag from the intent, binds CountyAdapter
 * to the shared counties list, fills it from JSON cached under the city name, then always requests
 * fresh data by cityId. CountyRequestCallback caches the reply and applies it through
 * updateCounties. Taps are handled by CountyItemClickListener.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市的地区（区/县）列表
 */
public class CountyActivity extends BaseActivity2 {

    // 地区的列表
    List<CountyBean> counties = new ArrayList<>();

    private ListView listView;

    private CountyAdapter adapter;

    // 城市
    CityBean city;

    // 地区的列表的缓存
    private String cachedJson;

    // 跳转标记
    int intentFlag;

    // 对应的省份
    ProvinceBean province;

    LoadingDialog loadingDialog;

    // 更新地区的列表
    final void updateCounties(String json) {
        Gson gson = new Gson();
        List<CountyBean> countyBeans = gson.fromJson(json.toString(), new CountyTypeToken(this).getType());
        // The list is cleared and refilled in place because CountyAdapter shares this list object;
        // replacing it would leave the adapter showing the old entries.
        counties.clear();
        counties.addAll(countyBeans);
        adapter.notifyDataSetChanged();
    }

    // 监听器
    private void initViews() {
        listView.setOnItemClickListener(new CountyItemClickListener(this));
    }

    // 网络请求
    private void requestCounties() {
        FormEncodingBuilder forms = new FormEncodingBuilder();
        forms.add("cityId", city.getCityId());
        // The dialog is assigned before the post so the callback can dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.getCountyPath, forms, new CountyRequestCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_province_main);
        Intent intent = getIntent();
        city = (CityBean) intent.getSerializableExtra("cityBean");
        province = (ProvinceBean) intent.getSerializableExtra("provinceBean");
        intentFlag = intent.getIntExtra("intentFlag", 2);
        listView = (ListView) findViewById(R.id.account_province_listview);
        initViews();
        adapter = new CountyAdapter(this, counties);
        listView.setAdapter(adapter);
        // The cache key is the city name, matching what CountyRequestCallback writes after a
        // successful reply.
        cachedJson = FileCache.getInstance().getAsString(city.getCityName());
        if (cachedJson != null) {
            updateCounties(cachedJson);
        }
        requestCounties();
        setTitle(getResources().getString(R.string.city_title));
    }
}
