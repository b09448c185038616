/*
 * Holds a dialog's texts, button messages, listeners and layout choice, and binds them onto the
 * content view when the dialog builds it. Setters fill this state before display. createView
 * inflates the layout once, then shows each title, version and message view only when its text is
 * non-empty, and wires the buttons. Clicks go through one ControllerClickListener, which posts to
 * a DialogHandler. When a spacing value is set, a MessageLayoutListener applies the message text
 * after layout.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class DialogController {

    static final String TAG = DialogController.class.getSimpleName();
    private Context context;
    /**
     * The owning dialog; ControllerClickListener sends it as the payload of the dismiss message.
     */
    UpdateDialog callback;

    Handler handler;
    private int layoutResId;
    /**
     * 自定义的ContentView
     */
    private View contentView;

    private CharSequence titleText;

    private CharSequence versionText;

    CharSequence messageText;

    Button positiveButton;

    private CharSequence positiveText;

    /**
     * Template copied on each positive click; null when the button got neither a listener nor a
     * message, so a click only dismisses.
     */
    Message positiveMessage;

    Button negativeButton;
    private CharSequence negativeText;

    Message negativeMessage;

    private ImageView cancelView;

    private TextView titleView;

    private TextView versionView;

    TextView messageView;

    public final LayoutInflater inflater;


    /**
     * Values below 1e-05, including the default 0, make setupMessage set the text directly without
     * waiting for layout.
     */
    float lineSpacingMultiplier;

    /**
     * 是否可以取消
     */
    private boolean cancelable = true;

    private boolean canceledOnTouchOutside = true;



    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * One instance serves both buttons and the cancel icon; it tells them apart by comparing the
     * clicked view.
     */
    private final View.OnClickListener buttonClickListener = new ControllerClickListener(this);

    public DialogController(Context context, UpdateDialog dialog) {
        this.context = context;
        this.callback = dialog;
        handler = new DialogHandler(dialog);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = R.layout.dialog_new_update;
    }

    public View createView(ViewGroup container) {
        // Inflate only once; later calls reuse the view and just rebind the texts. setLayoutResId
        // clears the view so the next call inflates the new layout.
        if (contentView == null) {
            contentView = inflater.inflate(layoutResId, container);
        }
        setupViews();
        return contentView;
    }

    private void setupViews() {
        setupTitle();
        setupVersion();
        setupMessage();
        setupButtons();
    }

    private void setupTitle() {
        titleView = (TextView) contentView.findViewById(R.id.title);
        if (titleView != null) {
            // Hidden first so a null or empty title leaves no blank row; version and message
            // follow the same pattern.
            titleView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(titleText)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleText);
            }
        }
    }

    private void setupVersion() {
        versionView = (TextView) contentView.findViewById(R.id.version_name);
        if (versionView != null) {
            versionView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(versionText)) {
                versionView.setText(versionText);
                versionView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupMessage() {
        messageView = (TextView) contentView.findViewById(R.id.message);

        if (messageView != null) {
            messageView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(messageText)) {
                // With a spacing value, the text is only set once layout has run, because whether
                // it wraps depends on the measured width.
                if(lineSpacingMultiplier >= 1e-05){
                    // Width of the whole message on one line, in pixels, using the view's own
                    // paint; compared later with the room inside the parent.
                    float textWidth = messageView.getPaint().measureText(messageText.toString());

                    //リスナーで正しい値を取得するためにparentが必要
                    final View parentView = (View)messageView.getParent();
                    if(parentView == null){
                        return;
                    } else {
                        final ViewGroup wrapperView = (ViewGroup)parentView;

                        //レイアウト直後のViewツリーから幅を取得する
                        final ViewTreeObserver vto = messageView.getViewTreeObserver();
                        // The listener removes itself after its first call, so the spacing check
                        // and setText happen once per setup.
                        vto.addOnGlobalLayoutListener(new MessageLayoutListener(this, wrapperView, textWidth));
                    }
                } else {
                    messageView.setText(messageText);
                }

                messageView.setVisibility(View.VISIBLE);
            }
        }
    }



    private void setupButtons() {
        boolean hasButtons = false;

        final ViewGroup buttonPanel = (ViewGroup) contentView.findViewById(R.id.buttonPanel);
        // A custom layout needs a buttonPanel holding button1, since both are used without a null
        // check; button2 is optional.
        positiveButton = (Button) buttonPanel.findViewById(R.id.button1);
        positiveButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);

            hasButtons = true;
        }

        negativeButton = (Button) buttonPanel.findViewById(R.id.button2);
        if(negativeButton != null){
            negativeButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
                negativeButton.setVisibility(View.VISIBLE);

                hasButtons = true;
            }
        }

        // With both button texts empty the whole panel is hidden, e.g. for a message-only dialog.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }

        // The cancel icon carries no message, so its click only dismisses the dialog.
        cancelView = (ImageView) contentView.findViewById(R.id.cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(buttonClickListener);
        }
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier){
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        this.contentView = null;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener onClickListener, Message m) {
        // A listener is wrapped into a message whose what is the button id and obj the listener,
        // which DialogHandler unpacks on click; with neither, the button only dismisses.
        if (m == null && onClickListener != null) {
            m = handler.obtainMessage(whichButton, onClickListener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveText = text;
                positiveMessage = m;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeText = text;
                negativeMessage = m;
                break;
            default:
                // Only the positive and negative buttons exist; any other id, such as
                // BUTTON_NEUTRAL, throws.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setView(View view) {
        // A supplied view takes the place of inflation; layoutResId 0 marks that no layout is
        // used.
        this.contentView = view;
        this.layoutResId = 0;
    }

    public void setTitle(CharSequence title) {
        this.titleText = title;
    }

    public boolean isCancelable() {
        return cancelable;
    }
    public boolean isCanceledOnTouchOutside(){
        return canceledOnTouchOutside;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setVersionName(CharSequence versionName) {
        this.versionText = versionName;
    }
}
