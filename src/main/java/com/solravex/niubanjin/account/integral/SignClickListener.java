/*
 * Handles clicks for SignActivity by view ID. The banner opens MoreWebViewActivity with the
 * sign-in rule title and the rule page address as the "title" and "url" extras. The score button
 * opens IntegralRecordActivity with a zoom transition. Clicks on any other view fall through the
 * switch and do nothing.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.integral.integralRecord.IntegralRecordActivity;
import com.solravex.niubanjin.utils.ConfigStore;

class SignClickListener implements View.OnClickListener {

    final SignActivity activity;

    SignClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_wallet_banner:
                // 签到规则
                Intent regexIntent = new Intent(activity, MoreWebViewActivity.class);
                regexIntent.putExtra("title", activity.getString(R.string.sign_text_rule));
                ConfigStore.getInstance(activity);
                String ruleurl = "http://m.rules-site.example/v2.5_points_rules.app.html";
                regexIntent.putExtra("url", ruleurl);
                activity.startActivity(regexIntent);
                break;
            case R.id.sign_btn_score:
                // 积分记录
                Intent verifyIntent = new Intent(activity, IntegralRecordActivity.class);
                activity.startActivity(verifyIntent);
                // Called right after startActivity so the zoom animation applies to that activity
                // change.
                activity.overridePendingTransition(R.anim.zoom_in, R.anim.hold_out);
                break;
        }
    }
}
