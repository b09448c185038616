/*
 * A Button styled orange (red 0xfe, green 0x50, blue 0) with white text, set in its constructor
 * only.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * The confirming button of a dialog.
 */
public class ConfirmButton extends Button {
    public ConfirmButton(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xfe, 0x50, 0x00));
        setTextColor(Color.WHITE);
    }
}
