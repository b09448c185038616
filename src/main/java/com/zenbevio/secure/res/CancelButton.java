/*
 * A Button that styles itself light gray with dark gray text in its constructor and adds no click
 * behaviour.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * The cancelling button of a dialog.
 */
public class CancelButton extends Button {
    public CancelButton(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }
}
