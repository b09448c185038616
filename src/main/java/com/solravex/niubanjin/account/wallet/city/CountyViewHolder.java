/*
 * Keeps a county row's title view so CountyAdapter can rebind recycled rows without lookups.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.widget.TextView;

/**
 * 城市的地区（区/县）列表的适配器 的 view
 */

class CountyViewHolder {
    final CountyAdapter owner;
    public CountyViewHolder(CountyAdapter owner) {
        this.owner = owner;
    }
    public TextView titleView;
}
