/*
 * Marker item that WalletRecordAdapter.addFooter appends; its view type 3 makes the adapter
 * inflate the footer layout and bind no data.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.solravex.niubanjin.bean.BaseRecordBean;

class FooterRecordBean extends BaseRecordBean {

    final WalletRecordAdapter adapter;

    FooterRecordBean(WalletRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }
}
