/*
 * Swaps the arrow icon on the right of the withdrawal-limit toggle as the drop-down box moves
 * between states. onShow and onButtonClick set the plain triangle, and onBind sets the upward one.
 * WithdrawActivity hands an instance to DropDownBoxFragment.newInstance together with
 * detailButton.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.UpdateCallback;

class DrawDownListener implements UpdateCallback {
    final WithdrawActivity activity;

    DrawDownListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.detailButton.setCompoundDrawables(null, null, activity.getDrawableWithBounds
                (R.mipmap.ransom_triangle_white), null);
    }

    @Override
    public void onBind(View headerView) {
        // The view it is given is cast to TextView, so it must be one, as detailButton is.
        TextView detailButton = (TextView) headerView;
        detailButton.setCompoundDrawables(null, null, activity.getDrawableWithBounds
                        (R.mipmap.ransom_triangle_white_up),
                null);
    }

    @Override
    public void onButtonClick(View headerView) {
        TextView detailButton = (TextView) headerView;
        detailButton.setCompoundDrawables(null, null, activity.getDrawableWithBounds
                        (R.mipmap.ransom_triangle_white),
                null);
    }
}
