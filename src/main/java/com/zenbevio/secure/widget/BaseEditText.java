package com.zenbevio.secure.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Base of the SDK's text inputs: one line.
 */
public class BaseEditText extends EditText {
    public BaseEditText(Context context) {
        super(context);
        setSingleLine(true);
    }
}
