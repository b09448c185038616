package com.zenbevio.secure.ui;

/**
 * Ticks of an SMS resend countdown.
 */
public interface CountdownListener {
    void onTick(long millisLeft);

    void onFinish();
}
