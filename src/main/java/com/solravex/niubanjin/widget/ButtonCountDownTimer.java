/*
 * Countdown that writes the remaining seconds onto the button at each tick. When it finishes, it
 * re-enables the button, restores the original text and calls the owner's finish listener if one
 * is set.
 */
package com.solravex.niubanjin.widget;

import android.os.CountDownTimer;
import android.widget.Button;

class ButtonCountDownTimer extends CountDownTimer{

    final CountDownHelper owner;
    final Button button;
    final String text;
    
    ButtonCountDownTimer(CountDownHelper owner, long allseconds, long interval, Button button, String content) {
        super(allseconds, interval);
        this.owner = owner;
        this.button = button;
        this.text = content;
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
        if (null != owner.listener) {
            owner.listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The extra 15 ms lifts values just under a whole second: 59,990 ms left gives 60005 /
        // 1000 = 60, followed by the suffix.
        button.setText(text + ((15l + millisUntilFinished) / 1000) + "秒");
    }
}
