/*
 * Binds CouponBean entries to recycled coupon card views in a RecyclerView. Both
 * onCreateViewHolder and the base class's createHolder inflate coupon_gridview_item through
 * newCouponHolder. onBindViewHolder styles each card first by colour type, then by status, then
 * fills in the period, rate and expiry text. The list is held by reference, and setCoupons swaps
 * it after calling the base class's clear.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CouponBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponListAdapter extends BaseRecyclerAdapter{
		public CouponListAdapter(Context context, List<CouponBean> coupons) {
				super(context);
				this.inflater = LayoutInflater.from(context);
				this.coupons = coupons;
			}
        // 优惠券列表
		private List<CouponBean> coupons;
		private LayoutInflater inflater;

		@Override
		public int getItemCount() {
				return coupons.size();
			}

		// 初始化一个优惠券Holder
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return newCouponHolder(parent, viewType);
		}

		//为一个优惠券Holder里的View对象设置数据
		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
				// The cast holds because each holder this adapter creates comes from
				// newCouponHolder.
				CouponViewHolder cHolder = (CouponViewHolder) holder;
				CouponBean coupon = coupons.get(position);
				// Colour types "1" to "4" pick the card name, the background and the period text
				// colour. Any other value sets none of the three.
				switch (coupon.getColorType())
				{
					case "1":
						cHolder.nameText.setText(context.getResources().getString(R.string.card_name_blue));
						cHolder.backgroundImage.setImageResource(R.mipmap.coupon_blue);
						cHolder.periodText.setTextColor(Color.parseColor("#ff64b8f8"));
						break;
					case "2":
						cHolder.nameText.setText(context.getResources().getString(R.string.card_name_yellow));
						cHolder.backgroundImage.setImageResource(R.mipmap.coupon_yellow);
						cHolder.periodText.setTextColor(Color.parseColor("#ffffc601"));
						break;
					case "3":
						cHolder.nameText.setText(context.getResources().getString(R.string.card_name_orange));
						cHolder.backgroundImage.setImageResource(R.mipmap.coupon_orange);
						cHolder.periodText.setTextColor(Color.parseColor("#ffff8401"));
						break;
					case "4":
						cHolder.nameText.setText(context.getResources().getString(R.string.card_name_red));
						cHolder.backgroundImage.setImageResource(R.mipmap.coupon_red);
						cHolder.periodText.setTextColor(Color.parseColor("#fffd5c5c"));
						break;
					default:
						break;
				}

				// This switch must run after the colour switch, because status "3" overwrites the
				// coloured background with the gray one and the period colour with account_gray.
				// For example, colour "2" with status "3" ends with a gray card and gray period
				// text. Status "1" hides the mark image, and status "2" shows the used mark.
				switch (coupon.getCouponStatus()) {
					case "1": {
						cHolder.useText.setText(context.getResources().getString(R.string.card_status_1));
						cHolder.markImage.setVisibility(View.GONE);
					}break;
					case "2": {
						cHolder.useText.setText(context.getResources().getString(R.string.card_status_2));
						cHolder.markImage.setVisibility(View.VISIBLE);
						cHolder.markImage.setImageResource(R.mipmap.coupon_use);
					}break;
					case "3": {
						cHolder.backgroundImage.setImageResource(R.mipmap.coupon_gray);
						cHolder.useText.setText(context.getResources().getString(R.string.card_status_3));
						cHolder.markImage.setVisibility(View.VISIBLE);
						cHolder.markImage.setImageResource(R.mipmap.coupon_lose);
						cHolder.periodText.setTextColor(context.getResources().getColor(R.color.account_gray));
					}break;
					default:
						break;
				}
				// A period of 30 and a rate of 1.5 render as "30天" and "+1.5%". The expiry date
				// goes through the card_text_expiration format string.
				cHolder.periodText.setText(coupon.getPeriod()+"天");
				cHolder.rateText.setText("+" + coupon.getRate()+"%");
				cHolder.dateText.setText(context.getString(R.string.card_text_expiration, coupon.getExpiredDate()));
		}

		//传入新的优惠券数据集合
	public void setCoupons(List<CouponBean> couponList) {
		// Only the reference is replaced, so the caller's list becomes the adapter's data, and
		// getItemCount reads its size from then on.
		clear();
		this.coupons = couponList;
	}

	/**
	 * The view is inflated without attaching it to parent, because RecyclerView attaches holder
	 * views itself.
	 */
	public CouponViewHolder newCouponHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.coupon_gridview_item, parent, false);
		return new CouponViewHolder(this, view);
	}

		@Override
		public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
				return newCouponHolder(parent, viewType);
		}

}
