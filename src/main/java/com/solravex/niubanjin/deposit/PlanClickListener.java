/*
 * Row click handler for a plan card: passes the holder's current plan, as stored by bind, to the
 * adapter's listener when one is set.
 */
package com.solravex.niubanjin.deposit;

import android.view.View;

class PlanClickListener implements View.OnClickListener {
	final PlanViewHolder holder;
	final PlanAdapter adapter;
	
	PlanClickListener(PlanViewHolder holder, PlanAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (holder.adapter.listener != null) {
			holder.adapter.listener.onPlanSelected(holder.plan);
		}
	}
}
