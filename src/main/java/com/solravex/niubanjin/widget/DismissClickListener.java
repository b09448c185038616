/*
 * Click handler that dismisses its drop-down fragment; the fragment attaches it to the last child
 * of its layout.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DropDownBoxFragment fragment;

    DismissClickListener(DropDownBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
