/*
 * Wraps a button countdown. start disables the button and runs the timer, which re-enables the
 * button and notifies the finish listener when time runs out.
 */
package com.solravex.niubanjin.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownHelper {

    private CountDownTimer timer;
    private Button button;

    OnFinishListener listener;

    public CountDownHelper(Button button, String content, int seconds, int interval) {
        this.button = button;
        // Seconds become milliseconds, and the interval is cut by 10 ms: 60 s at 1 s steps runs
        // 60,000 ms with a tick every 990 ms.
        timer = new ButtonCountDownTimer(this, seconds * 1000, interval * 1000 - 10, button, content);
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void setOnFinishListener(OnFinishListener listener){
        this.listener = listener;
    }

}
