/*
 * Lists the user's wallet products, with overall totals above them. initContent shows total
 * assets, profit and frozen assets from ConfigStore and attaches a RecordAdapter that reads this
 * activity's records. It then calls initViews, which shows a LoadingDialog and posts an empty form
 * to the product-list path, with WalletRecordCallback handling the reply. applyResponse turns a
 * JSON array into records. Tapping the totals block opens WalletDetailActivity without a product,
 * so that screen hides its product header.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletProductBean;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WalletRecordActivity extends BaseActivity2 implements View.OnClickListener
{
    private TextView totalView, incomeView, otherIncomeView;
    
    private RecordAdapter adapter;
    
    private ListView recordList;
    
    /**
     * Package-visible so RecordAdapter can read it directly; applyResponse replaces the list
     * object rather than its contents.
     */
    List<WalletProductBean> records = new ArrayList<WalletProductBean>();
    
    /**
     * Created and shown in initViews just before the request is posted.
     */
    LoadingDialog loadingDialog;
    
    /**
     * Replaces records with the parsed array and notifies the adapter, which reads
     * activity.records on each call, so the new list shows at once. A JSON null leaves records
     * null, and getCount treats that as empty.
     */
    final void applyResponse(String result)
    {
        Gson gson = new Gson();
        records = gson.fromJson(result, new ProductListType(this).getType());
        adapter.notifyDataSetChanged();
    }
    
    private void initViews()
    {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The product-list request sends no form fields.
        FormEncodingBuilder params = new FormEncodingBuilder();
        ApiPaths.post(ApiPaths.walletProductListPath,
            params,
            new WalletRecordCallback(this));
    }
    
    @Override
    protected void initContent(Bundle savedInstanceState)
    {
        setContentView(R.layout.account_wallet_record);
        setTitle(getString(R.string.title_wallet_record));
        findViewById(R.id.account_wallet_detail_total_disable_relativeLayout).setOnClickListener(this);
        totalView = (TextView)findViewById(R.id.account_wallet_detail_total);
        incomeView = (TextView)findViewById(R.id.account_wallet_detail_income);
        otherIncomeView = (TextView)findViewById(R.id.account_wallet_detail_income_other);
        // These totals come from ConfigStore, not from the product-list request, so they show
        // before any reply arrives.
        totalView.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getWalletTotalAssets()));
        incomeView.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getWalletTotalProfit()));
        otherIncomeView.setText(MoneyFormat.formatAmount(ConfigStore.getInstance(this).getWalletFrozenAssets()));
        adapter = new RecordAdapter(this);
        recordList=(ListView)findViewById(R.id.account_wallet_record_listview);
        recordList.setAdapter(adapter);
        recordList.setOnItemClickListener(new WalletRecordItemClickListener(this));
        initViews();
    }
    
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.account_wallet_detail_total_disable_relativeLayout:
                // No WalletProductBean extra is added, so WalletDetailActivity hides its
                // per-product header.
                startActivity(new Intent(this, WalletDetailActivity.class));
                break;
            
            default:
                break;
        }
    }
}
