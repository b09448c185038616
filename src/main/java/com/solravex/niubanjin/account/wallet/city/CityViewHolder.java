/*
 * Holds a row's title view, stored as the row tag so CityAdapter can reuse it.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.widget.TextView;

/**
 * 城市列表的适配器 的 view
 */

class CityViewHolder {
    final CityAdapter owner;
    public CityViewHolder(CityAdapter owner) {
        this.owner = owner;
    }
    public TextView titleView;
}
