/*
 * Passes each click unchanged to the wrapped listener; a null listener makes every click throw
 * NullPointerException.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {

    final View.OnClickListener listener;

    ClickDelegate(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
