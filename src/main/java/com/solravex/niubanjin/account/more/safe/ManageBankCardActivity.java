/*
 * Shows a bank card passed in through the bankName and bankCardNumber extras, with an icon looked
 * up in a JSON map from bank name to drawable id. initContent reads the map from FileCache under
 * "mange_bank". If the map is absent, initBankIcons builds it and stores it back, so later
 * launches reuse the cached copy.
 */
package com.solravex.niubanjin.account.more.safe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.FileCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageBankCardActivity extends BaseActivity2 {

    /**
     * Keys are bank display names, which must match the bankName extra exactly. Values are mipmap
     * resource ids.
     */
    JSONObject bankIcons;

    private String bankCardNumber;

    private String bankName;

    private ImageView bankIconView;

    private TextView bankNameText;

    private Intent intent;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.safe_manage_bankcard2);
        this.initViews();
        this.bankIcons = FileCache.getInstance().getAsJSON("mange_bank");
        // Only a null from the cache triggers a rebuild, so a cached map without a newly added
        // bank is used unchanged.
        if (this.bankIcons == null)
            this.initBankIcons();
        this.setTitle(this.getResources().getString(R.string.safe_manage_bankcard));
    }

    private void initViews() {
        this.bankIconView = (ImageView) findViewById(R.id.manage_bank_type);
        this.bankNameText = (TextView) findViewById(R.id.safe_manage_bankcard_name);
    }

    private void loadExtras() {
        this.intent = this.getIntent();
        this.bankName = this.intent.getStringExtra("bankName");
        this.bankCardNumber = this.intent.getStringExtra("bankCardNumber");
    }

    private void showBank() {
        try {
            // getInt throws for a bank name not in the map; the card number is already shown then.
            this.bankNameText.setText(this.bankCardNumber);
            this.bankIconView.setImageResource(this.bankIcons.getInt(this.bankName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initBankIcons() {
        // Replaces whatever the cache returned. Every key here is a non-null literal, so the catch
        // below is not expected to run.
        this.bankIcons = new JSONObject();
        try {
            this.bankIcons.put("中国农业银行", R.mipmap.bank_nongye);
            this.bankIcons.put("上海浦东发展银行", R.mipmap.bank_pufa);
            this.bankIcons.put("交通银行", R.mipmap.bank_jiaotong);
            this.bankIcons.put("中国工商银行", R.mipmap.bank_gongshang);
            this.bankIcons.put("中国邮政储蓄银行", R.mipmap.bank_youzheneg);
            this.bankIcons.put("广东发展银行", R.mipmap.bank_guangfa);
            this.bankIcons.put("中国民生银行", R.mipmap.bank_minsheng);
            this.bankIcons.put("平安银行", R.mipmap.bank_pingan);
            this.bankIcons.put("招商银行", R.mipmap.bank_zhaoshang);
            this.bankIcons.put("中国银行", R.mipmap.bank_zhongguo);
            this.bankIcons.put("中国建设银行", R.mipmap.bank_jianshe);
            this.bankIcons.put("中国光大银行", R.mipmap.bank_guangda);
            this.bankIcons.put("兴业银行", R.mipmap.bank_xingye);
            this.bankIcons.put("中信银行", R.mipmap.bank_zhongxin);
            this.bankIcons.put("华夏银行", R.mipmap.bank_huaxia);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored after filling, so the next launch takes the cached path.
        FileCache.getInstance().putJSON("mange_bank", this.bankIcons);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras must be read before showBank, because it uses both bankName and bankCardNumber.
        this.loadExtras();
        this.showBank();
    }
}
