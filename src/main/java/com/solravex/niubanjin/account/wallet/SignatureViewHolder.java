/*
 * Plain holder pairing a TextView with a DrawView; its constructor takes the AssetDetailAdapter it
 * belongs to.
 */
package com.solravex.niubanjin.account.wallet;

import android.widget.TextView;

import com.solravex.niubanjin.widget.DrawView;

class SignatureViewHolder {
    public TextView textView;
    public DrawView drawView;

    final AssetDetailAdapter owner;

    SignatureViewHolder(AssetDetailAdapter owner) {
        this.owner = owner;
    }

}
