package com.solravex.niubanjin.widget.wheel;

/**
 * The wheel's change listener under its other name.
 */
public interface WheelChangeListener extends WheelListener {
}
