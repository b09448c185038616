/*
 * Shows the plan passed in the intent and lets the user choose an amount in steps of unit between
 * minMultiple and maxMultiple units. initContent fills in the plan's figures and gives one shared
 * click listener to the seven buttons. It then sets the ruler and the amount field to the lowest
 * amount and shows that amount's profit. AmountChangeListener, PlanInfoClickListener and
 * KeyboardLayoutListener are each handed this activity. The static helpers take the activity as an
 * argument so that those classes can call them.
 */
package com.solravex.niubanjin.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;

/**
 * Plan detail: figures of the plan, the amount in hundreds (input and ruler kept in step), the
 * expected profit, the agreement and its pages, and the buy button (PlanInfoClickListener).
 * The amount may go from one unit up to what the plan has left.
 */
public class PlanInfoActivity extends BaseActivity2 {
	Plan plan;
	DivisionEditText amountInput;
	ScaleMarkView scaleView;
	ScrollView scrollView;
	View rootView;
	ImageView agreementIcon;
	TextView profitText;
	boolean agreementChecked = true;
	/**
	 * Step of the amount. minMultiple and maxMultiple count steps, so the ruler spans minMultiple
	 * * unit to maxMultiple * unit.
	 */
	float unit = 100;
	float minMultiple = 1;
	/**
	 * Set in initContent to the whole number of units left in the plan.
	 */
	float maxMultiple;
	int lastWindowHeight;
	int scrollOffset;
	ConfigStore userInfo = App.getInstance().configStore;
	/**
	 * Built during field initialisation with this activity, before initContent runs.
	 */
	ScaleValueListener scaleValueListener = new AmountChangeListener(this);

	/** Shows the profit of the amount: amount x (base + float) / 100 x length / 365. */
	static void syncAmount(PlanInfoActivity activity, long amount) {
		// Both rates arrive as strings and must parse as numbers; a non-numeric rate makes
		// parseFloat throw.
		float rate = Float.parseFloat(activity.plan.getBaseRate()) + Float.parseFloat(activity.plan.getFloatRate());
		// Worked example: amount 10000, rates 6 and 2, length 90 gives 10000 * 8 / 100 = 800, then
		// 800 * 90 / 365 ≈ 197.26.
		float profit = amount * rate / 100 * activity.plan.getLength() / 365;
		activity.profitText.setText(activity.getString(R.string.plan_amount_postfix, AppHelper.formatFloat(profit)));
	}

	/**
	 * Passes the page address and title as the "url" and "title" extras of MoreWebViewActivity.
	 */
	static void openWebPage(PlanInfoActivity activity, String url, String title) {
		Intent intent = new Intent(activity, MoreWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_plan_info);
		// The plan must be in the "plan" extra; without it plan is null and the next line throws.
		plan = (Plan) getIntent().getSerializableExtra("plan");
		setTitle(plan.getTitle());
		// The cast drops the fraction, e.g. a rest of "2550" gives 25.5, then 25, so the largest
		// amount is 2500.
		maxMultiple = (int) (Float.parseFloat(plan.getRestAmount()) / unit);
		rootView = findViewById(R.id.plan_info_root);
		scrollView = (ScrollView) findViewById(R.id.plan_info_scroll);
		amountInput = (DivisionEditText) findViewById(R.id.plan_info_amount);
		scaleView = (ScaleMarkView) findViewById(R.id.plan_info_scale);
		profitText = (TextView) findViewById(R.id.plan_info_profit);
		agreementIcon = (ImageView) findViewById(R.id.plan_info_agreement_icon);
		((TextView) findViewById(R.id.plan_info_rate)).setText(plan.getBaseRate() + "%+" + plan.getFloatRate() + "%");
		((TextView) findViewById(R.id.plan_info_length)).setText(getString(R.string.plan_length_text, plan.getLength()));
		((TextView) findViewById(R.id.plan_info_rest)).setText(getString(R.string.plan_amount_postfix, plan.getRestAmount()));
		View.OnClickListener listener = new PlanInfoClickListener(this);
		int[] ids = {R.id.btn_ok, R.id.btn_agreement, R.id.icon_1_layout, R.id.icon_2_layout,
				R.id.icon_3_layout, R.id.icon_4_layout, R.id.icon_5_layout};
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
		// With the defaults this is 1 * 100 = 100.
		long start = (long) (minMultiple * unit);
		scaleView.setRange(minMultiple * unit, maxMultiple * unit, unit);
		// The value is set before the listener is attached, so the start value does not reach
		// AmountChangeListener. The field and the profit are set by hand just below.
		scaleView.setValue(start);
		scaleView.setOnValueChangedListener(scaleValueListener);
		amountInput.setText(start + "");
		syncAmount(this, start);
		// Called on every layout pass of the root view's tree.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	}
}
