package com.solravex.niubanjin.widget;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Fluent builder: all state goes into DialogParams and is applied to a dialog only in create.
 */
public class DialogBuilder {
	private final DialogParams params;


	/**
	 * Constructor using a context for this builder and the {@link UpdateDialog}
	 * it creates.
	 */
	public DialogBuilder(Context context) {
		params = new DialogParams(context);
	}

	/**
	 * Returns the {@link Context} this builder and the {@link UpdateDialog} use.
	 * 
	 * @return the builder's {@link Context}
	 */
	public Context getContext() {
		return params.context;
	}

	/**
	 * Values below 1e-05, including the default 0, leave extra line spacing off.
	 */
	public DialogBuilder setLineSpacingMultiplier(float lineSpacingMultiplier){
	    params.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Set the UpdateDialog's custom contentView with a layout resource identifier to show.
     * @param viewResId resource identifier of an contentView layout to show
     * @return builder instance
     */
    public DialogBuilder setLayoutResId(int viewResId){
        // Clearing view means that of setView and setLayoutResId, whichever is called last wins.
        params.layoutResId = viewResId;
        params.view = null;

        return this;
    }

    /**
     * Set the text shown in the UpdateDialog's message area using a CharSequence
     * @param title the text to display in the message area
     * @return builder instance
     */
    public DialogBuilder setTitle(CharSequence title){
        params.title = title;
        return this;
    }

    /**
     * Set the text shown in the UpdateDialog's title area from resource
     * @param messageId the resource id of the string to display in the title area
     * @return builder instance with the new message text
     */
    public DialogBuilder setMessage(int messageId) {
        params.messageText = params.context.getText(messageId);
        return this;
    }

    /**
     * Set the text shown in the UpdateDialog's title area using the given CharSequence
     * @param message the text to display in the title area
     * @return builder instance with the new message text
     */
    public DialogBuilder setMessage(CharSequence message) {
        params.messageText = message;
        return this;
    }

    /**
     * Sets whether the UpdateDialog's window background is made transparent.
     * @param cancelable true for a transparent background
     * @return builder instance
     */
    public DialogBuilder setCancelable(boolean cancelable){
        params.canceledOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Each call makes a new dialog with its own controller, so a dialog created earlier keeps its
     * own settings.
     */
    public UpdateDialog create(){
        UpdateDialog dialog = UpdateDialog.newInstance(getContext());
        params.apply(dialog.controller);
        return dialog;
    }

	/**
     * 使用已配置的参数创建一个新的{@link UpdateDialog}实例，
     * 然后添加到当前Activity中显示。
     * 
     * @see #create()
     */
    public UpdateDialog show() {
    	UpdateDialog dialog = create();
    	// The context must be an Activity; any other context throws ClassCastException.
    	FragmentTransaction ft = ((Activity) getContext()).getFragmentManager().beginTransaction();
    	ft.add(dialog, "newUpdate");
    	// Allowing state loss lets show() be called after onSaveInstanceState without throwing,
    	// but the dialog may then be missing after a restore.
    	ft.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Set the listener to be invoked when the positive button of this UpdateDialog
     * is pressed.
     * 
     * @param textId the resource id of the text to display in the positive
     *            button
     * @param listener the {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set
     *         methods
     */
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is resolved immediately, so an unknown resource id throws here rather than at
        // show time.
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    /**
     * Set the listener to be invoked when the negative button of this UpdateDialog is
     * pressed.
     * 
     * @param textId the resource id of the text to display in the negative
     *            button
     * @param listener the {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set
     *         methods
     */
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public DialogBuilder setVersionName(CharSequence versionName) {
        params.versionText = versionName;
        return this;
    }
}
