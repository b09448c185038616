/*
 * Caches the three text views of the withdrawal-limit layout.
 * WithdrawActivity.getLimitedDetailView looks them up once, keeps the holder in the view's tag,
 * and refills the limit note, monthly total and remaining count each time the box opens.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * description : 提现下拉对话框内容部分的viewHolder
 */
class LimitedDetailViewHolder {
    final WithdrawActivity activity;

    TextView remindText;
    TextView currentLimitText;
    TextView restMoneyText;

    public LimitedDetailViewHolder(WithdrawActivity activity, View view) {
        this.activity = activity;
        remindText = (TextView) view.findViewById(R.id.dialog_tv_remind);
        currentLimitText = (TextView) view.findViewById(R.id.dialog_wallet_tv_current_limited);
        restMoneyText = (TextView) view.findViewById(R.id.dialog_wallet_tv_rest_money);
    }
}
