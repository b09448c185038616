/*
 * Holds the views of one coupon card, looked up once from the inflated item layout. CouponAdapter
 * can then set text, images and visibility on each bind without searching the layout again.
 */
package com.solravex.niubanjin.account.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class CouponViewHolder extends BaseViewHolder {
    final CouponAdapter adapter;
    /**
     * These fields are package-private because CouponAdapter writes to them directly. A layout
     * missing one of these ids leaves that field null.
     */
    TextView nameText;
    TextView lightText;
    TextView expirationText;
    TextView useButton;
    TextView darkText;
    ImageView backgroundImage;
    ImageView markImage;
    ImageView triangleImage;

    public CouponViewHolder(CouponAdapter adapter,View v) {
        super(v);
        this.adapter = adapter;
        nameText = (TextView)v.findViewById(R.id.card_middle_name);
        lightText = (TextView)v.findViewById(R.id.card_left_light_text);
        expirationText = (TextView)v.findViewById(R.id.card_middle_expiration);
        useButton = (TextView)v.findViewById(R.id.card_use);
        darkText = (TextView)v.findViewById(R.id.card_left_dark_text);
        backgroundImage = (ImageView)v.findViewById(R.id.account_wallet_coupon_bg);
        markImage = (ImageView)v.findViewById(R.id.coupon_mark);
        triangleImage = (ImageView)v.findViewById(R.id.coupon_triangle);
    }
}
