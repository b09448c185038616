/*
 * Acts only while the switch's r flag is true: it calls b(), then passes this runnable to a().
 */
package com.solravex.niubanjin.widget;

final class ContinuousRunnable implements Runnable {
    final UISwitchButton button;

    ContinuousRunnable(UISwitchButton b) {
        button = b;
    }

    @Override
    public void run() {
        if (button.r) {
            button.b();
            button.a(this);
        }
    }
}
