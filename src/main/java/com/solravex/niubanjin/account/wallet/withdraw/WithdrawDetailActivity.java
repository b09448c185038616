/*
 * Shows one withdrawal record passed in the intent extra "WithdrawRecordBean": the amount and fee
 * with the yuan sign, the expected settle date, the request date, and a payout state. Without the
 * extra, every view keeps its layout text.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WithdrawRecordBean;
import com.solravex.niubanjin.BaseActivity2;

public class WithdrawDetailActivity extends BaseActivity2 {
    private TextView moneyView;
    private TextView submitTimeView;
    private TextView chargesView;
    private TextView exceptTimeView;
    private TextView stateView;
    private WithdrawRecordBean record;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_detail);
        setTitle(getResources().getString(R.string.title_withdraw_detail));
        record = (WithdrawRecordBean) getIntent().getSerializableExtra("WithdrawRecordBean");

        moneyView = (TextView) findViewById(R.id.withdraw_detail_money);
        chargesView = (TextView) findViewById(R.id.withdraw_detail_charges);
        submitTimeView = (TextView) findViewById(R.id.withdraw_detail_submit_time);
        exceptTimeView = (TextView) findViewById(R.id.withdraw_detail_except_time);
        stateView = (TextView) findViewById(R.id.withdraw_detail_state);

        initViews();
    }

    private void initViews() {
        if (record != null) {
            // The getters' values are joined with "元", so the text follows however those values
            // turn into strings.
            moneyView.setText(record.getRedeemAmount() + "元");
            chargesView.setText(record.getRedeemFee() + "元");
            exceptTimeView.setText(record.getSettleDate());
            submitTimeView.setText(record.getRquestDate());
            // Status 1 shows "已出账" (paid out) and status 0 shows "未出账" (not yet paid out); any
            // other status leaves the state view unchanged.
            if (record.getStatus() == 1) {
                stateView.setText("已出账");
            } else if (record.getStatus() == 0) {
                stateView.setText("未出账");
            }
        }
    }
}
