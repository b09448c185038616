package com.zenbevio.secure.ui;

import android.os.CountDownTimer;
import android.util.SparseArray;

/**
 * The 60 s resend countdown of an SMS code, one per slot (1 pay dialog with code, 2 bound-phone
 * check, 3 SMS confirmation dialogs), kept across dialogs so a reopened dialog doesn't resend.
 */
public class SmsCountdown {

    private static final SparseArray<SmsCountdown> SLOTS = new SparseArray<SmsCountdown>();
    private CountdownListener listener;
    private CountDownTimer timer;

    public static synchronized SmsCountdown get(int slot) {
        SmsCountdown countdown = SLOTS.get(slot);
        if (countdown == null) {
            countdown = new SmsCountdown();
            SLOTS.put(slot, countdown);
        }
        return countdown;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisLeft) {
                if (listener != null) {
                    listener.onTick(millisLeft);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Stops a running countdown; its button is set back. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /** No countdown running: a new code may be sent. */
    public boolean canRequest() {
        return timer == null;
    }
}
