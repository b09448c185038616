/*
 * Shows one plan card in a plan list. Only view type 0 looks up its views and attaches a
 * PlanClickListener, and bind then fills those views from a Plan, so bind must only be called on
 * type 0 holders. bind keeps the plan for the click handler, picks a title background by plan type
 * 1 to 4, formats rates, length and total amount, shows the tip only when nonempty, and changes
 * the progress ring colours and corner image once the percent reaches 100.
 */
package com.solravex.niubanjin.deposit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.widget.CircleProgressBar;

public class PlanViewHolder extends RecyclerView.ViewHolder {
	final PlanAdapter adapter;

	Plan plan;
	private TextView titleView;
	private TextView tagMajorView;
	private TextView tagMinorView;
	private TextView baseRateView;
	private TextView floatRateView;
	private TextView lengthView;
	private TextView limitView;
	private TextView tipView;
	private RelativeLayout titleBackground;
	private CircleProgressBar progressBar;
	private ImageView cornerImage;

	public PlanViewHolder(final PlanAdapter adapter, View itemView, int viewType) {
		super(itemView);
		this.adapter = adapter;
		switch (viewType) {
		case 0:
			titleView = (TextView) itemView.findViewById(R.id.title);
			tagMajorView = (TextView) itemView.findViewById(R.id.tag_major);
			tagMinorView = (TextView) itemView.findViewById(R.id.tag_minor);
			baseRateView = (TextView) itemView.findViewById(R.id.base_rate);
			floatRateView = (TextView) itemView.findViewById(R.id.float_rate);
			lengthView = (TextView) itemView.findViewById(R.id.length);
			limitView = (TextView) itemView.findViewById(R.id.limit);
			tipView = (TextView) itemView.findViewById(R.id.tip);
			titleBackground = (RelativeLayout) itemView.findViewById(R.id.title_background);
			progressBar = (CircleProgressBar) itemView.findViewById(R.id.circleProgressBar);
			progressBar.setText("已抢");
			cornerImage = (ImageView) itemView.findViewById(R.id.cornerImageView);
			itemView.setOnClickListener(new PlanClickListener(this, adapter));
			break;

		default:
			break;
		}
	}

	public void bind(Plan plan) {
		this.plan = plan;
		titleView.setText(" " + plan.getTitle() + " ");
		// Types other than 1 to 4 keep whatever background the recycled view already had.
		switch (plan.getType()) {
		case 1:
			this.titleBackground.setBackgroundResource(R.drawable.icon_plan_1);
			break;
		case 2:
			this.titleBackground.setBackgroundResource(R.drawable.icon_plan_2);
			break;
		case 3:
			this.titleBackground.setBackgroundResource(R.drawable.icon_plan_3);
			break;
		case 4:
			this.titleBackground.setBackgroundResource(R.drawable.icon_plan_4);
			break;
		}
		tagMajorView.setText(plan.getTag1());
		tagMinorView.setText(plan.getTag2());
		baseRateView.setText(plan.getBaseRate());
		floatRateView.setText("%+" + plan.getFloatRate() + "%");
		lengthView.setText(adapter.context.getString(R.string.plan_length_text, plan.getLength()));
		// The total is shown in units of 10000: below one unit the fraction is kept, e.g. 5000
		// gives 0.5, otherwise it is truncated to an int, e.g. 25000 gives 2.
		if (Double.valueOf(Double.parseDouble(plan.getTotalAmount()) / 10000) < 1) {
			limitView.setText(adapter.context.getString(R.string.plan_limit_text,
					Double.parseDouble(plan.getTotalAmount()) / 10000));
		} else {
			limitView.setText(adapter.context.getString(R.string.plan_limit_text,
					(int) (Double.parseDouble(plan.getTotalAmount()) / 10000)));
		}
		if (plan.getTip() != null && plan.getTip().length() > 0) {
			tipView.setText(plan.getTip());
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
		}
		progressBar.setProgress(plan.getPercent());
		// A plan at or above 100 percent shows the corner image and its own text and ring colours;
		// below that, text and ring share one colour.
		if(plan.getPercent() >= 100) {
			cornerImage.setVisibility(View.VISIBLE);
			progressBar.setTextColor(0xff979797);
			progressBar.setRingColor(0xffe5e5e5);
		} else {
			cornerImage.setVisibility(View.INVISIBLE);
			progressBar.setTextColor(0xff8db9f5);
			progressBar.setRingColor(0xff8db9f5);
		}
		
	}
}
