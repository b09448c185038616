/*
 * Builds a dialog with the window title turned off, whose only content view is a Column holding,
 * from top to bottom, a header row (icon, title, help button), a content frame, a message text and
 * a button bar. Callers fill it through the setters: setContent swaps the frame's child,
 * setMessage reveals the text line, and addButton appends equal-width buttons to a bar that stays
 * hidden until showButtons is called. The help button, the message and the bar start as GONE, so a
 * dialog shows only the parts that were set on it.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.Column;

/**
 * The SDK's dialog frame: a header (icon, title, help button), a body (a view or a message)
 * and a row of buttons, shown once showButtons is called.
 */
public class ConfirmDialog extends Dialog {

    private final LinearLayout header;
    private final ImageView iconView;
    private final TextView titleView;
    private final ImageButton helpButton;
    private final FrameLayout content;
    private final TextView messageView;
    private final LinearLayout buttonBar;

    public ConfirmDialog(Context context) {
        super(context);
        // Called before setContentView, because Android requires window features to be requested
        // before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Column root = new Column(context);
        header = root.add(new LinearLayout(context), 0);
        iconView = new ImageView(context);
        header.addView(iconView);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        // Width 0, WRAP_CONTENT height (-2) and weight 1 let the title take whatever width the
        // icon and the help button leave.
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        helpButton = new ImageButton(context);
        helpButton.setVisibility(View.GONE);
        header.addView(helpButton);
        content = root.add(new FrameLayout(context), 0);
        // Id 0 leaves the view without an id, because Column.add only sets ids that are not zero.
        messageView = root.text(0, "");
        messageView.setVisibility(View.GONE);
        buttonBar = root.add(new LinearLayout(context), 0);
        buttonBar.setVisibility(View.GONE);
        setContentView(root);
    }

    public void addButton(View.OnClickListener listener, String text, Button button) {
        button.setText(text);
        button.setOnClickListener(listener);
        // Each button gets the same width-0, weight-1 parameters, so n buttons split the bar into
        // n equal widths.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
    }

    public void showButtons() {
        buttonBar.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** 0 shows no icon. */
    public void setIcon(int drawableId) {
        iconView.setImageResource(drawableId);
        // Hiding the view at 0 means an empty icon takes no space in the header.
        iconView.setVisibility(drawableId == 0 ? View.GONE : View.VISIBLE);
    }

    /** (0, null) hides the help button. */
    public void setHelpButton(int resId, View.OnClickListener listener) {
        helpButton.setImageResource(resId);
        helpButton.setOnClickListener(listener);
        // Visibility depends only on the listener, so a non-null listener with resId 0 still shows
        // the button.
        helpButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setMessage(String message, Drawable drawable) {
        messageView.setText(message);
        messageView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        messageView.setVisibility(View.VISIBLE);
    }

    /** Style 0: a plain title without icon. */
    public void setTitleStyle(int style) {
        if (style == 0) {
            iconView.setVisibility(View.GONE);
        }
    }

    /** Style 0: no header at all (a bare list). */
    public void setStyle(int style) {
        header.setVisibility(style == 0 ? View.GONE : View.VISIBLE);
    }
}
