/*
 * Holds the free-withdrawal-count text view of the drop-down header layout.
 * WithdrawActivity.getHeaderView keeps one instance in the inflated view's tag and rewrites its
 * text each time the box opens.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * description :提现下拉对话框头文件viewHolder
 */
class HeaderViewHolder {
    final WithdrawActivity activity;
    TextView freeCountText;

    public HeaderViewHolder(WithdrawActivity activity, View view) {
        this.activity = activity;
        freeCountText = (TextView) view.findViewById(R.id.tv_current_free_withdraw);
    }
}
