/*
 * Runnable that sets the switch button's checked state to the value captured at construction.
 */
package com.solravex.niubanjin.widget;

class SetCheckedRunnable implements Runnable {
    private final boolean checked;
    final UISwitchButton button;

    SetCheckedRunnable(UISwitchButton b, boolean c) {
        button = b;
        checked = c;
    }

    public void run() {
        button.setChecked(checked);
    }
}
