package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A sliding panel; PanelAnimation animates it.
 */
class Panel extends FrameLayout {
    Panel(Context context) {
        super(context);
    }
}
