/*
 * Callback interface that takes a selected Plan.
 */
package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.entity.Plan;

public interface PlanSelectListener {

    void onPlanSelected(Plan plan);
}
