/*
 * Shows the figures passed in the "info" bundle extra and ends through done(), which is reached
 * from Done, the title bar's left button and Back. resultType 2 picks the plan wording for the
 * profit and second-date lines. Any other value, including the default 1 when the key is missing,
 * picks the wallet wording. getDateAfterDays is a separate static helper that formats a date
 * counted from now.
 */
package com.solravex.niubanjin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Result of a successful payment: what was paid into (wallet or plan), amount, expected profit,
 * the payment time and the date profit starts. Done closes it, and the deposit and binding
 * screens with it.
 */
public class PaySuccessActivity extends BaseActivity2 {

    /** The date the given number of days from now: with the time of day, or (flag) with the year. */
    public static String getDateAfterDays(int days, boolean flag) {
        // The date comes from the device clock; Calendar.add rolls past month and year ends, and a
        // negative days value gives a past date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // A true flag gives year-month-day; false gives month-day with hours and minutes and
        // leaves out the year.
        String pattern = flag ? "yyyy-MM-dd" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        initViews();
    }

    void initViews() {
        // A missing extra is replaced by an empty Bundle, so the reads below fall back to
        // defaults: resultType 1 and null texts.
        Bundle info = getIntent().getBundleExtra("info");
        if (info == null) {
            info = new Bundle();
        }
        int resultType = info.getInt("resultType", 1);
        setTitle(getString(R.string.pay_success));
        ((TextView) findViewById(R.id.pay_success_title)).setText(info.getString("title"));
        ((TextView) findViewById(R.id.pay_success_amount)).setText(getString(R.string.pay_success_amount, info.getString("amount")));
        ((TextView) findViewById(R.id.pay_success_profit)).setText(getString(resultType == 2
                ? R.string.pay_success_profit_plan : R.string.pay_success_profit_wallet, info.getString("profit")));
        ((TextView) findViewById(R.id.pay_success_date1)).setText(getString(R.string.pay_success_date1, info.getString("date1")));
        ((TextView) findViewById(R.id.pay_success_date2)).setText(getString(resultType == 2
                ? R.string.pay_success_date2_plan : R.string.pay_success_date2_wallet, info.getString("date2")));
        // The profit line gets its own listener built from this activity.
        findViewById(R.id.pay_success_profit).setOnClickListener(new PaySuccessClickListener(this));
        findViewById(R.id.pay_success_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click first goes to the base class; this class only reacts to the ok button.
        super.onClick(v);
        if (v.getId() == R.id.pay_success_ok) {
            done();
        }
    }

    @Override
    protected void onLeftClick() {
        done();
    }

    @Override
    public void onBackPressed() {
        done();
    }

    private void done() {
        // Both close actions are broadcast before finishing; the screens to close are reached only
        // through these action strings.
        sendBroadcast(new Intent("com.solravex.niubanjin.account.wallet.DepositActivity.ACTION_CLOSE"));
        sendBroadcast(new Intent("com.solravex.niubanjin.wallet.BindingActivity.ACTION_CLOSE"));
        // RESULT_OK only reaches a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }
}
