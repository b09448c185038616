/*
 * Shows the user's assets split into wallet, deposit and account-balance parts, read as decimal
 * strings from the app's configStore, and draws their shares as a pie ring. initContent looks up
 * the views, wires click handlers and sets up the chart. onResume then calls updateAmounts, which
 * fills every text view and turns the three totals into whole cents for buildChartData. Taps on
 * the wallet, deposit, withdraw-record and balance rows open the matching screens, and the
 * withdraw button opens the withdraw screen only while the balance total is above zero.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.e.a_2;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.account.wallet.withdraw.BalanceDetailActivity;
import com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity;
import com.solravex.niubanjin.account.wallet.withdraw.WithdrawRecordActivity;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;

public class AssetDetailActivity extends BaseActivity2 implements View.OnClickListener {

    private App app;

    private TextView assetTotalAmountView;

    private TextView walletTotalAmountView;
    private TextView walletUsableAmountView;
    private TextView walletFrozenAmountView;

    private TextView depositTotalAmountView;
    private TextView depositUsableAmountView;
    private TextView depositFrozenAmountView;

    private TextView myAccountTotalAmountView;
    private TextView myAccountUsableAmountView;
    private TextView myAccountFrozenAmountView;

    private LinearLayout walletLayout;
    private LinearLayout depositLayout;

    private PieChart pieChart;
    private ImageView withdrawButton;
    
    /**
     * These two values match the first two slice colors set in buildChartData.
     */
    private int[] chartColors={
0xff64b8f8,
0xffffa801};

    /**
     * Sets the chart data first, then makes the chart's a(1500, 1500) call and sets the legend to
     * NONE.
     */
    private void drawChart(long wallet,long deposit,long myAccount){
        buildChartData(wallet,deposit,myAccount);
        pieChart.a(1500, 1500);
        pieChart.getLegend().a(com.github.mikephil.charting.e.f.NONE);
    }

    /**
     * The values arrive as whole cents and become entries at indices 0 to 2, with a fourth filler
     * entry at index 3.
     */
    private void buildChartData(long wallet,long deposit,long myAccount){

        ArrayList<l> xVals = new ArrayList<l>();
        xVals.add(new l(wallet, 0));
        xVals.add(new l(deposit, 1));
        xVals.add(new l(myAccount, 2));

        // grey filler slice so the ring still shows when every amount is zero
        if(wallet == 0 && deposit == 0 && myAccount == 0){
            xVals.add(new l(1f, 3));
        }else{
            xVals.add(new l(0f, 3));
        }

        // One empty label per entry, four in all, matching the entry count.
        ArrayList<String> color = new ArrayList<String>();
        color.add("");
        color.add("");
        color.add("");
        color.add("");

        o dataSet = new o(xVals, "");
        dataSet.a(3f);

        // One ARGB color per entry in index order: wallet, deposit, balance, then the filler
        // slice.
        ArrayList<Integer> datacolor = new ArrayList<Integer>();
        datacolor.add(0xff64b8f8);
        datacolor.add(0xffffa801);
        datacolor.add(0xfffb4747);
        datacolor.add(0xffe5e5e5);

        dataSet.a(datacolor);
        n data = new n(color, dataSet);
        pieChart.setData(data);


        a_2[] se = null;
        pieChart.a(se);
        // invalidate forces a redraw so the new data shows at once.
        pieChart.invalidate();
    }

    /**
     * Only sets up the chart: a transparent hole of radius 75, no value text, no description, and
     * slices shown as percentage shares.
     */
    private void initViews(){
        pieChart = (PieChart) findViewById(R.id.chart1);

        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(75f);
        pieChart.setDrawYValues(false);
        pieChart.setRotationAngle(0);
        pieChart.setDescription("");
        pieChart.setUsePercentValues(true);

    }

    /**
     * Each getter's string goes through Double.parseDouble, so a non-numeric value throws
     * NumberFormatException. The deposit total is usable plus unsettled profit, while the deposit
     * usable view shows usable plus frozen and the deposit frozen view shows unsettled profit.
     */
    private void updateAmounts(){


        double walletUsable = Double.parseDouble(app.configStore.getWalletUsableAssets());
        double walletFrozen = Double.parseDouble(app.configStore.getWalletFrozenAssets());
        double depositUsable = Double.parseDouble(app.configStore.getDepositUsableAssets());
        double depositUnsettled =  Double.parseDouble(app.configStore.getDepositUnsettledProfit());

        assetTotalAmountView.setText(MoneyFormat.formatAmount(app.configStore.getTotalAssets()));

        walletTotalAmountView.setText(MoneyFormat.formatAmount(AppHelper.formatDouble(walletUsable + walletFrozen)));
        depositTotalAmountView.setText(MoneyFormat.formatAmount(AppHelper.formatDouble(depositUsable + depositUnsettled)));

        walletUsableAmountView.setText(MoneyFormat.formatAmount(app.configStore.getWalletUsableAssets()));
        walletFrozenAmountView.setText(MoneyFormat.formatAmount(app.configStore.getWalletFrozenAssets()));

        depositUsableAmountView.setText(MoneyFormat.formatAmount(
                String.valueOf(Double.parseDouble(app.configStore.getDepositUsableAssets()) + Double.parseDouble(app.configStore.getDepositFrozenAssets()))));
        depositFrozenAmountView.setText(MoneyFormat.formatAmount(app.configStore.getDepositUnsettledProfit()));

        // The scaled sum is truncated, not rounded: usable 12.345 and frozen 0.5 give 1234.5 + 50
        // = 1284.5, so 1284.
        long wallet = (long)(walletUsable*100 + walletFrozen*100);
        long deposit = (long)(depositUsable*100 + depositUnsettled * 100);
        long myAccount = (long)(Double.parseDouble(app.configStore.getBalanceTotalAssets()) * 100);

        drawChart(wallet,deposit,myAccount);

        myAccountTotalAmountView.setText(MoneyFormat.formatAmount(app.configStore.getBalanceTotalAssets()));
        myAccountUsableAmountView.setText(MoneyFormat.formatAmount(app.configStore.getBalanceUsableAssets()));
        myAccountFrozenAmountView.setText(MoneyFormat.formatAmount(app.configStore.getBalanceFrozenAssets()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {


        setContentView(R.layout.account_asset_detail);
        setTitle(getResources().getString(R.string.account_asset_detail_title));
        app = (App)getApplication();

        assetTotalAmountView = (TextView) findViewById(R.id.assetTotalAmount);
        walletTotalAmountView = (TextView) findViewById(R.id.walletTotalAmount);
        depositTotalAmountView = (TextView) findViewById(R.id.depositTotalAmount);
        walletUsableAmountView = (TextView)findViewById(R.id.walletUsableAmount);
        walletFrozenAmountView = (TextView)findViewById(R.id.walletFrozenAmount);
        depositUsableAmountView = (TextView)findViewById(R.id.depositUsableAmount);
        depositFrozenAmountView = (TextView)findViewById(R.id.depositFrozenAmount);
        myAccountTotalAmountView = (TextView)findViewById(R.id.myAccountTotalAmount);
        myAccountUsableAmountView = (TextView)findViewById(R.id.myAccountUsableAmount);
        myAccountFrozenAmountView = (TextView)findViewById(R.id.myAccountFrozenAmount);
        walletLayout = (LinearLayout)findViewById(R.id.wallet_layout);
        walletLayout.setOnClickListener(this);
        depositLayout = (LinearLayout)findViewById(R.id.deposit_layout);
        depositLayout.setOnClickListener(this);
        withdrawButton = (ImageView) findViewById(R.id.btn_withdraw);

        // The icon and clickability follow the balance total at creation time: zero or negative
        // shows the disabled icon.
        if(Double.parseDouble(app.configStore.getBalanceTotalAssets()) <= 0){
            withdrawButton.setClickable(false);
            withdrawButton.setImageResource(R.mipmap.myaccount_withdrawal_not);
        }else{
            withdrawButton.setClickable(true);
            withdrawButton.setImageResource(R.mipmap.myaccount_withdrawal);
        }

        findViewById(R.id.layout_withdraw_detail).setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        findViewById(R.id.layout_total_ammount).setOnClickListener(this);
        findViewById(R.id.layout_usable_amount).setOnClickListener(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAmounts();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.deposit_layout:
                intent = new Intent(AssetDetailActivity.this, AccountDepositActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet_layout:
                intent = new Intent(AssetDetailActivity.this, MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_withdraw_detail:
                intent = new Intent(AssetDetailActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_withdraw:
                // The balance is read again at tap time rather than relying on the icon state set
                // in initContent; a total of zero or below does nothing.
                if(Double.parseDouble(app.configStore.getBalanceTotalAssets()) > 0 ){
                    // This screen is finished before the withdraw screen starts, so leaving the
                    // withdraw screen does not come back here.
                    finish();
                    intent = new Intent(AssetDetailActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                }

                break;
            // Both the total row and the usable row open the same balance detail screen.
            case R.id.layout_total_ammount:
            case R.id.layout_usable_amount:
                intent = new Intent(AssetDetailActivity.this, BalanceDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

}
