/*
 * On click, passes the fragment's selectedChild to the shared static listener when one is set,
 * then dismisses the fragment.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

class DismissClickListener2 implements android.view.View.OnClickListener
{

    DismissClickListener2(DropDownBoxFragment dropdownboxfragment)
    {
        dialog = dropdownboxfragment;
    }

    @Override
    public void onClick(View view)
    {
        if (DropDownBoxFragment.listener != null)
            DropDownBoxFragment.listener.onButtonClick(dialog.selectedChild);
        dialog.dismiss();
    }

	final DropDownBoxFragment dialog;
}
