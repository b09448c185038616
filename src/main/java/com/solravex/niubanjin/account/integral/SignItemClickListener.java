/*
 * Opens CouponDetailActivity for the tapped grid item, passing that product and the user's total
 * score.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class SignItemClickListener implements OnItemClickListener {

    final SignActivity activity;

    SignItemClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 去兑换
        Intent intent = new Intent();
        intent.setClass(activity, CouponDetailActivity.class);
        Bundle bundle = new Bundle();
        // position is used as an index into activity.products, so that list must be in the same
        // order as the items the grid shows.
        bundle.putSerializable("couponProductBean", (Serializable) activity.products.get(position));
        bundle.putInt("totalScore", activity.totalScore);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
