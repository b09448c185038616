package com.zenbevio.secure.dialog;

import android.os.Handler;

/**
 * Handler a pay dialog may keep for its messages.
 */
class DialogHandler extends Handler {
}
