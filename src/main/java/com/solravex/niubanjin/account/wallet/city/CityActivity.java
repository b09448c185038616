/*
 * Shows the cities of one province as a tappable list. initContent reads the province and
 * intentFlag from the launching intent and attaches CityAdapter to the shared cities list. It
 * fills the list at once from JSON cached under the province name, then always posts a request by
 * province id. CityRequestCallback caches the reply and applies it through updateCities. Taps go
 * to CityItemClickListener, which opens the county list.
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
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityActivity extends BaseActivity2 {

    // 城市列表
    List<CityBean> cities = new ArrayList<>();

    private ListView listView;

    private CityAdapter adapter;

    // 城市缓存
    private String cachedJson;

    // 对应的省份
    ProvinceBean province;

    LoadingDialog loadingDialog;

    // 跳转标记
    int intentFlag;

    // 更新城市列表
    final void updateCities(String json) {
        Gson gson = new Gson();
        List<CityBean> cityBeans = gson.fromJson(json.toString(), new CityTypeToken(this).getType());
        // The list is cleared and refilled in place rather than replaced, because CityAdapter
        // holds this same list object; the adapter must already exist, which initContent ensures
        // before reading the cache.
        cities.clear();
        cities.addAll(cityBeans);
        adapter.notifyDataSetChanged();
    }

    // 监听器
    private void initViews() {
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    // 网络请求
    private void requestCities() {
        FormEncodingBuilder forms = new FormEncodingBuilder();
        /* 参数 */
        forms.add("provinceId", "" + Long.valueOf(province.getProvinceId()));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.getCityPath, forms, new CityRequestCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_province_main);
        Intent intent = getIntent();
        province = (ProvinceBean) intent.getSerializableExtra("provinceBean");
        // A missing intentFlag defaults to 2; the value travels unchanged to the county screen,
        // where it picks the destination.
        intentFlag = intent.getIntExtra("intentFlag", 2);
        listView = (ListView) findViewById(R.id.account_province_listview);
        initViews();
        adapter = new CityAdapter(this, cities);
        listView.setAdapter(adapter);
        // Cached JSON, if any, is shown first so the list is not empty while the network request
        // below runs.
        cachedJson = FileCache.getInstance().getAsString(province.getProvinceName());
        if (cachedJson != null) {
            updateCities(cachedJson);
        }
        requestCities();
        setTitle(getResources().getString(R.string.city_title));
    }
}
