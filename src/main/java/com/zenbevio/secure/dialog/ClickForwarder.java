/*
 * Forwards every click to the listener given at construction, with no filtering or extra work of
 * its own.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {

    final View.OnClickListener listener;

    ClickForwarder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
