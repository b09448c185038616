/*
 * Collects a builder's settings and copies them into a dialog's controller through apply. apply
 * skips null texts and listeners and a zero layout id, so the controller keeps its own defaults
 * for anything not set. apply changes no field here, so it can be called for several controllers.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

public class DialogParams {
    public final Context context;

    public int layoutResId;

    public CharSequence versionText;

    public View view;

    public CharSequence title;
	public DialogInterface.OnClickListener positiveListener;
	public CharSequence positiveText;
	public DialogInterface.OnClickListener negativeListener;
	public CharSequence negativeText;
    public CharSequence messageText;

    public float lineSpacingMultiplier;

    public boolean cancelable = true;
	public boolean canceledOnTouchOutside;

	public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;

	public DialogParams(Context context) {
        this.context = context;
        canceledOnTouchOutside = true;
    }

	public void apply(DialogController dialogController) {
        // layoutResId is applied before view, so when both are set the later setView wins and
        // resets the layout id to 0.
        if(layoutResId != 0){
            dialogController.setLayoutResId(layoutResId);
        }
		if (view != null) {
			dialogController.setView(view);
		}
		if (messageText != null) {
			dialogController.setTitle(messageText);
		}
        if(title != null){
            dialogController.setMessage(title);
        }
        if(versionText != null){
            dialogController.setVersionName(versionText);
        }
        // A button appears when its text is set; a null listener gives it no message, so clicking
        // it only dismisses.
        if (positiveText != null) {
            dialogController.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener, null);
        }
        if (negativeText != null) {
            dialogController.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener, null);
        }
        if (cancelListener != null) {
            dialogController.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            dialogController.setOnDismissListener(dismissListener);
        }
        // The spacing is forwarded only when it is at least 1e-05 and title is non-empty;
        // otherwise the controller keeps 0 and sets the message text directly.
        if (lineSpacingMultiplier >= 1e-05 && !TextUtils.isEmpty(title)) {
            dialogController.setLineSpacingMultiplier(lineSpacingMultiplier);
        }

		dialogController.setCanceledOnTouchOutside(cancelable);
        dialogController.setCancelable(canceledOnTouchOutside);
	}
}
