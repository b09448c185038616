/*
 * Holds a list row's money and name TextViews so RecordAdapter can reuse a row without looking
 * them up again.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.widget.TextView;

class ViewHolder
{
    final RecordAdapter adapter;
    
    TextView moneyView,nameView;
    
    ViewHolder(RecordAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
