/*
 * Opens WithdrawDetailActivity for a tapped row. It puts the record at that position of the
 * activity's records list into the intent under the key "WithdrawRecordBean"; the view argument is
 * not read.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class RecordItemClickListener implements OnItemClickListener {
    final WithdrawRecordActivity activity;

    RecordItemClickListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, WithdrawDetailActivity.class);
        // The position indexes activity.records directly, so that list must line up with the rows
        // on screen.
        intent.putExtra("WithdrawRecordBean", (Serializable) activity.records.get(position));
        activity.startActivity(intent);
    }
}
