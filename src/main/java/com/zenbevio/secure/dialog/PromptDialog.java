package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A prompt a pay dialog may hold open; closed with it.
 */
class PromptDialog extends Dialog {
    PromptDialog(Context context) {
        super(context);
    }
}
