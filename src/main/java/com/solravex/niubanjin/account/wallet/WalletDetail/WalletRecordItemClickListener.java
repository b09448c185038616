/*
 * List click handler that opens WalletDetailActivity for the tapped WalletProductBean from the
 * activity's records.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solravex.niubanjin.bean.WalletProductBean;

import java.io.Serializable;

class WalletRecordItemClickListener implements AdapterView.OnItemClickListener {

    final WalletRecordActivity activity;

    WalletRecordItemClickListener(WalletRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {

        Intent intent = new Intent(this.activity, WalletDetailActivity.class);
        // position indexes activity.records directly, so records must line up one to one with the
        // list rows. The bean is sent twice, as its id under prodId and whole under
        // WalletProductBean, so the Serializable cast needs the bean class to implement
        // Serializable.
        intent.putExtra("prodId", ((WalletProductBean) this.activity.records.get(position)).getProdId());
        intent.putExtra("WalletProductBean", (Serializable) this.activity.records.get(position));

        this.activity.startActivity(intent);
    }
}
