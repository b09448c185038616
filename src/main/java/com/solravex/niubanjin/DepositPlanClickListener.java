/*
 * Opens PlanInfoActivity for a tapped plan, with the Plan as the "plan" extra, but only once
 * ensureLoggedIn passes; otherwise ensureLoggedIn has already sent the user to registration.
 */
package com.solravex.niubanjin;

import android.content.Intent;

import com.solravex.niubanjin.deposit.PlanInfoActivity;
import com.solravex.niubanjin.deposit.PlanSelectListener;
import com.solravex.niubanjin.entity.Plan;

class DepositPlanClickListener implements PlanSelectListener {
    final DepositFragment fragment;

    DepositPlanClickListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlanSelected(final Plan plan) {

        if (fragment.ensureLoggedIn()) {
            Intent intent = new Intent(fragment.mContext, PlanInfoActivity.class);
            intent.putExtra("plan", plan);
            fragment.startActivity(intent);
        }
    }
}
