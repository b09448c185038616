/*
 * Runnable that triggers the switch button's click handling through performClick.
 */
package com.solravex.niubanjin.widget;

class PerformClickRunnable implements Runnable {
    final UISwitchButton button;

    PerformClickRunnable(UISwitchButton b) {
        button = b;
    }

    public void run() {
        button.performClick();
    }
}
