/*
 * Fills a RecyclerView grid of coupon products from a CouponProductBean list that it holds by
 * reference. Both holder factory methods build a CouponViewHolder from the coupon item layout.
 * onBindViewHolder casts the holder back and passes it, with the bean at that position, to
 * setItemData. setItemData first resets the bound views to their default look, then picks the card
 * name, background and day colour from the bean's colour type. setData swaps in a new list and
 * redraws every item.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CouponProductBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

/**
 * 闲置优惠券Adapter
 */
public class AccountGridAdapter extends BaseRecyclerAdapter {

    /**
     * Created once from the constructor's context and reused for every item inflation.
     */
    private LayoutInflater inflater;

    private List<CouponProductBean> couponProducts;

    /**
     * 构造函数
     */
    public AccountGridAdapter(Context context,
                              List<CouponProductBean> couponProducts) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.couponProducts = couponProducts;
    }


    @Override
    public int getItemCount() {
        return couponProducts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both onCreateViewHolder and createHolder go through createCouponViewHolder, so every
        // holder is a CouponViewHolder and the cast in onBindViewHolder holds.
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    /**
     * 绑定数据（itemView）
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        final CouponProductBean couponProduct = couponProducts.get(position);
        setItemData(couponHolder, couponProduct);
    }

    /**
     * 更新数据
     */
    public void setData(List<CouponProductBean> couponProducts) {
        // Takes the new list before calling notifyDataSetChanged(); the list is kept by reference
        // rather than copied.
        this.couponProducts = couponProducts;
        notifyDataSetChanged();
    }

    /**
     * 闲置优惠券ViewHolder
     */
    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so the item gets its layout params.
        CouponViewHolder holder = new CouponViewHolder(this,
                inflater.inflate(R.layout.coupon_gridview_item, parent, false));
        return holder;
    }


    private void setItemData(CouponViewHolder couponHolder, CouponProductBean couponProduct) {
        // Holders are recycled, so these defaults undo what case "4" hid or relabelled on an
        // earlier bind; without them a reused holder would keep hidden day text and the activity
        // label.
        couponHolder.useText.setText(context.getResources().getString(R.string.card_status_5));
        // For example, a score of 200 shows as "200牛积分".
        couponHolder.scoreText.setText(couponProduct.getScore() + "牛积分");
        couponHolder.daysText.setVisibility(View.VISIBLE);
        couponHolder.triangleImage.setVisibility(View.VISIBLE);
        // Values other than "1" to "4" match no case, so the name, background and day colour stay
        // as they were on the holder's last bind.
        switch (couponProduct.getColorType()) {
            case "1":
                couponHolder.cardNameText.setText(context.getResources().getString(R.string.card_name_blue));
                couponHolder.backgroundImage.setImageResource(R.mipmap.coupon_blue);
                couponHolder.daysText.setTextColor(Color.parseColor("#ff64b8f8"));
                break;
            case "2":
                couponHolder.cardNameText.setText(context.getResources().getString(R.string.card_name_yellow));
                couponHolder.backgroundImage.setImageResource(R.mipmap.coupon_yellow);
                couponHolder.daysText.setTextColor(Color.parseColor("#ffffc601"));
                break;
            case "3":
                couponHolder.cardNameText.setText(context.getResources().getString(R.string.card_name_orange));
                couponHolder.backgroundImage.setImageResource(R.mipmap.coupon_orange);
                couponHolder.daysText.setTextColor(Color.parseColor("#ffff8401"));
                break;
            case "4":
                couponHolder.cardNameText.setText(context.getResources().getString(R.string.card_name_red));
                couponHolder.backgroundImage.setImageResource(R.mipmap.coupon_red);
                couponHolder.daysText.setTextColor(Color.parseColor("#fffd5c5c"));
                // Type "4" also swaps the action and score labels and hides the day count and the
                // triangle, overriding the defaults set above.
                couponHolder.useText.setText("查看详情");
                couponHolder.scoreText.setText("活动专属");
                couponHolder.daysText.setVisibility(View.GONE);
                couponHolder.triangleImage.setVisibility(View.GONE);
                break;
        }
        // Set for every type, including "4", where this view is hidden; for example, 7 days shows
        // as "7天".
        couponHolder.daysText.setText(couponProduct.getCouponDay() + "天");
        // The mark and expiration views are hidden for every item in this grid.
        couponHolder.markImage.setVisibility(View.GONE);
        couponHolder.expirationText.setVisibility(View.GONE);
    }

}
