/*
 * Callback for a tap that reports the zero-based index of the chosen item.
 */
package com.solravex.niubanjin.wallet;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
