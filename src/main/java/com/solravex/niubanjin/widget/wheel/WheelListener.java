package com.solravex.niubanjin.widget.wheel;

/**
 * Told when the wheel's current item changes.
 */
public interface WheelListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
