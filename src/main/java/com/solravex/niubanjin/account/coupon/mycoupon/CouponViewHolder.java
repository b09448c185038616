/*
 * Looks up the text and image views of one coupon card once, so CouponListAdapter can style them
 * on each bind without searching again. rateText shows the "+rate%" value and periodText shows the
 * day count.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

/**
 * 优惠券Holder
 */
class CouponViewHolder extends BaseViewHolder
{
	final CouponListAdapter adapter;
	TextView nameText, rateText, dateText, useText, periodText;
	ImageView backgroundImage, markImage;

	public CouponViewHolder(CouponListAdapter couponListAdapter, View view)
	{
		super(view);
		adapter = couponListAdapter;
		nameText = (TextView) view.findViewById(R.id.card_middle_name);
		rateText = (TextView) view.findViewById(R.id.card_left_light_text);
		dateText = (TextView) view.findViewById(R.id.card_middle_expiration);
		useText = (TextView) view.findViewById(R.id.card_use);
		periodText = (TextView) view.findViewById(R.id.card_left_dark_text);
		backgroundImage = (ImageView) view.findViewById(R.id.account_wallet_coupon_bg);
		markImage = (ImageView) view.findViewById(R.id.coupon_mark);
	}
}
