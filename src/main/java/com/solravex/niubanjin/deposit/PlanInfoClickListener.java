/*
 * Handles clicks on the plan detail screen. The confirm button checks the agreement box, then the
 * typed amount against minMultiple*unit and maxMultiple*unit, then whether a card is bound:
 * without one it opens the binding screen with request code 1 and finishes, otherwise the payment
 * screen with code 2, both carrying the plan with the typed amount. The icon rows open agreement,
 * interest or rule pages chosen by whether the plan type is 4, a redemption record list or a
 * detail page; btn_agreement toggles the agreement flag and its icon.
 */
package com.solravex.niubanjin.deposit;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.wallet.BindingActivity;

class PlanInfoClickListener implements View.OnClickListener {
	final PlanInfoActivity activity;
	
	PlanInfoClickListener(PlanInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Without agreement the break skips the amount checks, so nothing is opened.
			if (!activity.agreementChecked) {
				ToastUtil.showToast(R.string.plan_agreement);
				break;
			}
			float amount = Float.parseFloat(activity.amountInput.getValue());
			if (amount < activity.minMultiple * activity.unit) {
				ToastUtil.showToast(activity.getString(R.string.plan_min_amount, 
						AppHelper.formatInteger(activity.minMultiple * activity.unit)));
			} else if (amount > activity.maxMultiple * activity.unit) {
				ToastUtil.showToast(activity.getString(R.string.plan_max_amount, 
						AppHelper.formatInteger(activity.maxMultiple * activity.unit)));
			} else if (!activity.userInfo.isCardBinding()) {
				Intent intent = new Intent(activity, BindingActivity.class);
				// The amount is stored on the plan before the plan goes into the intent, so the
				// next screen receives the typed value.
				activity.plan.setAmount(activity.amountInput.getValue());
				intent.putExtra("plan", activity.plan);
				activity.startActivityForResult(intent, 1);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, PayActivity.class);
				activity.plan.setAmount(activity.amountInput.getValue());
				intent.putExtra("plan", activity.plan);
				activity.startActivityForResult(intent, 2);
			}
			break;
		case R.id.icon_1_layout:
			if(activity.plan.getType() == 4) {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_bjn_agreement.app.html?prodId=" + activity.plan.getId(), "");
			} else {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_nqg_agreement.app.html?prodId=" + activity.plan.getId(), "");
			}
			break;
		case R.id.icon_2_layout:
			if(activity.plan.getType() == 4) {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_bjn_interest_rules.app.html", "");
			} else {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_nqg_interest_rules.app.html", "");
			}
			break;
		case R.id.icon_3_layout:
			if(activity.plan.getType() == 4) {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_bjn_rules.app.html", "");
			} else {
				PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_nqg_rules.app.html", "");
			}
			break;
		case R.id.icon_4_layout:
			Intent intent = new Intent(activity, RansomRecordActivity.class);
			// The record screen gets the plan id under the key uid.
			intent.putExtra("uid", activity.plan.getId());
			activity.startActivity(intent);
			break;
		case R.id.icon_5_layout:
			PlanInfoActivity.openWebPage(activity, "http://m.deposit-app.example/v2.5_nqg_project_detail.app.html?prodId=" + activity.plan.getId(), "详情");
			break;
		case R.id.btn_agreement:
			if(activity.agreementChecked) {
				activity.agreementChecked = false;
				activity.agreementIcon.setImageResource(R.mipmap.icon_deposit_agreement_check);
			} else {
				activity.agreementChecked = true;
				activity.agreementIcon.setImageResource(R.mipmap.icon_deposit_agreement_checked);
			}
			break;
		}
	}

}
