/*
 * Holds the views of one coupon grid item. They are looked up once by ID in the constructor, so
 * AccountGridAdapter can set text, images and visibility on each bind without searching the view
 * tree again. The fields are package-private because the adapter writes them directly. Each cast
 * assumes the view with that ID is a TextView or an ImageView. An ID that is missing from the
 * inflated layout leaves its field null.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class CouponViewHolder extends BaseViewHolder {

    TextView cardNameText;
    TextView scoreText;
    TextView expirationText;
    TextView useText;
    TextView daysText;
    ImageView backgroundImage;
    ImageView markImage;
    ImageView triangleImage;
    final AccountGridAdapter adapter;

    public CouponViewHolder(AccountGridAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        cardNameText = (TextView) itemView.findViewById(R.id.card_middle_name);
        scoreText = (TextView) itemView.findViewById(R.id.card_left_light_text);
        expirationText = (TextView) itemView.findViewById(R.id.card_middle_expiration);
        useText = (TextView) itemView.findViewById(R.id.card_use);
        daysText = (TextView) itemView.findViewById(R.id.card_left_dark_text);
        backgroundImage = (ImageView) itemView.findViewById(R.id.account_wallet_coupon_bg);
        markImage = (ImageView) itemView.findViewById(R.id.coupon_mark);
        triangleImage = (ImageView) itemView.findViewById(R.id.coupon_triangle);
    }
}
