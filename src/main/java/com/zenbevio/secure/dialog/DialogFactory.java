/*
 * Builds, shows and returns a message dialog with the tip title and up to two buttons. The three
 * shorter overloads fill in the default cancel and confirm texts and a null drawable, then pass
 * everything to the full method.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenbevio.secure.res.CancelButton;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.StringRes;

public class DialogFactory {
    public static ConfirmDialog showDialog(Context context, String message, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        return showDialog(context, message, cancelListener, StringRes.cancel, confirmListener, StringRes.confirm);
    }

    public static ConfirmDialog showDialog(Context context, String message, View.OnClickListener cancelListener, View.OnClickListener confirmListener, Drawable drawable) {
        return showDialog(context, message, cancelListener, StringRes.cancel, confirmListener, StringRes.confirm, drawable);
    }

    public static ConfirmDialog showDialog(Context context, String message, View.OnClickListener cancelListener, String cancelText, View.OnClickListener confirmListener, String confirmText) {
        return showDialog(context, message, cancelListener, cancelText, confirmListener, confirmText, null);
    }

    /**
     * A button is added only when its listener is non-null, with the listener wrapped before it is
     * attached. Cancel is added before confirm. showButtons runs only when at least one button was
     * added, so passing null for both gives a dialog with no buttons added.
     */
    public static ConfirmDialog showDialog(Context context, String message, View.OnClickListener cancelListener, String cancelText, View.OnClickListener confirmListener, String confirmText, Drawable drawable) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        if (cancelListener != null) {
            confirmDialog.addButton(new ClickDelegate(cancelListener), cancelText, new CancelButton(context));
        }
        if (confirmListener != null) {
            confirmDialog.addButton(new ClickForwarder(confirmListener), confirmText, new ConfirmButton(context));
        }
        if (confirmListener != null || cancelListener != null) {
            confirmDialog.showButtons();
        }
        confirmDialog.setMessage(message, drawable);
        confirmDialog.setTitle(StringRes.tipTitle);
        confirmDialog.show();
        return confirmDialog;
    }
}
