/*
 * Dialog fragment whose content and behaviour come from a DialogController that newInstance
 * creates and ties to it. Only instances from newInstance display anything. onCreateView sets up
 * the window and lets the controller build the view. onCancel and onDismiss forward to the
 * controller's listeners after the fragment's own handling.
 */
package com.solravex.niubanjin.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solravex.niubanjin.utils.Logger;

/**
 * 自定义对话框
 */
public class UpdateDialog extends DialogFragment implements DialogInterface {

	/**
	 * Each dialog keeps its own controller, made in newInstance.
	 */
	DialogController controller;

    private static final String TAG = UpdateDialog.class.getSimpleName();

    public static UpdateDialog newInstance(Context context) {
        UpdateDialog frag = new UpdateDialog();
        frag.controller = new DialogController(context, frag);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without newInstance, the dialog has lost its content and closes.
        setShowsDialog(controller != null);
        if (controller == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (controller == null) {
            return null;
        }
        // Window features are set here, before the fragment attaches the returned view as content,
        // since requestWindowFeature only works before content is added.
        final Window window = getDialog().getWindow();
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches close the dialog unless the controller is marked not cancelable.
        getDialog().setCanceledOnTouchOutside(true);
        if(!controller.isCancelable()) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The transparent window background is tied to the controller's canceledOnTouchOutside
        // flag, which is true by default.
        if(controller.isCanceledOnTouchOutside()){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        return controller.createView(container);
    }

	@Override
	public void cancel() {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
        Logger.logDebug(TAG, "dialog-->onCancel()");
        if(controller.getCancelListener() != null) {
            controller.getCancelListener().onCancel(dialog);
        }
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logDebug(TAG, "dialog-->onDismiss()");
        if(controller.getOnDismissListener() != null){
            controller.getOnDismissListener().onDismiss(dialog);
        }
    }


}
