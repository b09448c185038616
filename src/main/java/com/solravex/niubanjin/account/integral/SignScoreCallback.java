/*
 * Handles the sign-in response. Status 0 (new sign-in) and status 3 (already signed in) both copy
 * todaySignScore and score into SignActivity and its config store. Both then show today's score
 * with a coloured span, plus the total score; only status 0 also opens the success dialog. Any
 * other status leaves the screen as it was, and errors are only logged.
 */
package com.solravex.niubanjin.account.integral;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONObject;

class SignScoreCallback extends JsonCallback {

    final SignActivity activity;

    SignScoreCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String error) {
        Logger.logWarn(SignActivity.className, "" + error);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logWarn(SignActivity.className, json.toString());
        if (json.optInt("status") == 0) {
            JSONObject data = json.optJSONObject("result");
            // optInt gives 0 when the key is missing, so a result without todaySignScore shows 0.
            activity.todayScore = data.optInt("todaySignScore");
            // Each score is stored both on the activity and in app.configStore.
            activity.app.configStore.setTodayScore(activity.todayScore);
            activity.totalScore = data.optInt("score");
            activity.app.configStore.setTotalScore(activity.totalScore);

            // 更改签到信息
            String scoreTodayText = activity.getString(R.string.sign_text_score_today, activity.todayScore);
            SpannableStringBuilder builder = new SpannableStringBuilder(scoreTodayText);
            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color
                    .parseColor("#fffb4847"));
            // Colours characters 4 to 7 of the formatted text, since end index 8 is exclusive.
            // setSpan throws IndexOutOfBoundsException if that text is shorter than 8 characters.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
            builder.setSpan(colorSpan, 4, 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.todayScoreText.setText(builder);
            // Concatenating with "" passes a String; setText with a bare int would be read as a
            // string resource ID.
            activity.totalScoreText.setText("" + activity.totalScore);
            // 显示签到成功弹窗
            activity.showRegisterSuccess(activity.todayScore + "");
        } else if (json.optInt("status") == 3) {
            // 已经签到过了
            JSONObject data = json.optJSONObject("result");
            activity.todayScore = data.optInt("todaySignScore");
            activity.app.configStore.setTodayScore(activity.todayScore);
            activity.totalScore = data.optInt("score");
            activity.app.configStore.setTotalScore(activity.totalScore);
            // 更改签到信息
            String scoreTodayText = activity.getString(R.string.sign_text_score_today, activity.todayScore);
            SpannableStringBuilder builder = new SpannableStringBuilder(scoreTodayText);
            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color
                    .parseColor("#fffb4847"));
            builder.setSpan(colorSpan, 4, 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.todayScoreText.setText(builder);
            activity.totalScoreText.setText("" + activity.totalScore);
        }
    }
}
