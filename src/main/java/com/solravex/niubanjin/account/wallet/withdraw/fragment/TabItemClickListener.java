/*
 * Opens the withdraw detail screen when a row in a record tab is tapped. Only WithdrawRecordBean
 * rows react, and the type 2 tab is the one that loads those; asset detail rows are ignored. The
 * bean goes into the intent under the key "WithdrawRecordBean".
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import android.content.Intent;

import com.solravex.niubanjin.account.wallet.withdraw.WithdrawDetailActivity;
import com.solravex.niubanjin.adapter.OnItemClickListener;
import com.solravex.niubanjin.bean.WithdrawRecordBean;

class TabItemClickListener implements OnItemClickListener {

    final BaseRecordFragment fragment;

    TabItemClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.adapter.getItems().get(position) instanceof WithdrawRecordBean) {
            WithdrawRecordBean bean = (WithdrawRecordBean) fragment.adapter.getItems().get(position);
            Intent intent = new Intent(fragment.getActivity(), WithdrawDetailActivity.class);
            intent.putExtra("WithdrawRecordBean", bean);
            fragment.startActivity(intent);
        }
    }
}
