/*
 * Shows the coupon list as grid cards. The adapter reads from a list it shares with the activity.
 * Both onCreateViewHolder and createHolder inflate a card layout into a CouponViewHolder, and
 * onBindViewHolder fills that holder from one CouponStatusBean. The color type picks the card's
 * name and background, while the rate and expiry date are written on every bind. setCoupons clears
 * the base adapter's items and then swaps in a new list.
 */
package com.solravex.niubanjin.account.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CouponStatusBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * This is the same list instance the activity passes in and later refills, so the activity's
     * clear and addAll calls change what this adapter counts and binds.
     */
    private List<CouponStatusBean> coupons;
    public CouponAdapter(Context context, List<CouponStatusBean> coupons) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        // Counts the coupon list, not the base class's items.
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder rawHolder, int position) {
        CouponViewHolder holder = (CouponViewHolder)rawHolder;
        CouponStatusBean coupon = coupons.get(position);
        String colorType = coupon.getColorType();
        // The values "1" to "4" each pick a name string and a background image. Any other value
        // leaves both as the recycled holder last showed them.
        switch (colorType) {
            case "1":
                holder.nameText.setText(context.getResources().getString(R.string.card_name_blue));
                holder.backgroundImage.setImageResource(R.mipmap.coupon_blue);
                break;
            case "2":
                holder.nameText.setText(context.getResources().getString(R.string.card_name_yellow));
                holder.backgroundImage.setImageResource(R.mipmap.coupon_yellow);
                break;
            case "3":
                holder.nameText.setText(context.getResources().getString(R.string.card_name_orange));
                holder.backgroundImage.setImageResource(R.mipmap.coupon_orange);
                break;
            case "4":
                holder.nameText.setText(context.getResources().getString(R.string.card_name_red));
                holder.backgroundImage.setImageResource(R.mipmap.coupon_red);
                break;
        }

        // These three views are hidden, and the button text fixed, on every bind whatever the
        // coupon's color type.
        holder.markImage.setVisibility(View.GONE);
        holder.darkText.setVisibility(View.GONE);
        holder.triangleImage.setVisibility(View.GONE);
        holder.useButton.setText(context.getResources().getString(R.string.card_status_4));
        // A rate that prints as 1.5 shows as "+1.5%".
        holder.lightText.setText("+" + coupon.getRate() + "%");
        holder.expirationText.setText(context.getString(R.string.card_text_last, coupon.getGmtExpire()));
    }


    public void setCoupons(List<CouponStatusBean> coupons) {
        this.clearItems();
        this.coupons = coupons;
    }
    public CouponViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(this, inflater.inflate(R.layout.coupon_gridview_item, parent, false));
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
