/*
 * Holds a province row's title view, kept as the row tag for ProvinceAdapter's recycling.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.widget.TextView;

/**
 * 省份列表的适配器 的 view
 */

class ProvinceViewHolder {
    final ProvinceAdapter owner;

    ProvinceViewHolder(ProvinceAdapter owner) {
        this.owner = owner;
    }

    public TextView titleView;
}
