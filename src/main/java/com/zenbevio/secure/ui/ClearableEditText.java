/*
 * An edit field that shows its right-hand icon only while focused and holding text, and clears the
 * text when a tap ends over that icon's area. The override of
 * setCompoundDrawablesWithIntrinsicBounds caches any non-null left and right icons. Later calls
 * can therefore pass null to hide the right icon, and the cached one returns the next time it is
 * shown. The context menu is emptied and long press is disabled.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MotionEvent;

import com.zenbevio.secure.widget.BaseEditText;

public class ClearableEditText extends BaseEditText {
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Rect bounds;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    private void init(Context pContext) {

        setLongClickable(false);

        setEditTextDrawable(pContext);
        this.addTextChangedListener(new TextWatcherAdapter(this, pContext));
    }

    /**
     * @param pContext 设置输入框图片
     */
    final void setEditTextDrawable(Context pContext) {
        // Package-visible so helpers in this package can refresh the icons; an empty field shows
        // only the left icon.
        if (getText().toString().length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null,
                    null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    rightDrawable, null);
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        leftDrawable = null;
        rightDrawable = null;
        bounds = null;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        menu.clear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getText().toString().length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    rightDrawable, null);

        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null,
                    null);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP
                && isFocused()) {
            bounds = rightDrawable.getBounds();
            int x = (int) event.getX();
            // The hit area is three icon widths from the right edge: with a 600-pixel view and a
            // 40-pixel icon, any release beyond x = 480 clears the text. The event still goes on
            // to the parent.
            if (x > this.getWidth() - 3 * bounds.width()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        if (right != null) {
            rightDrawable = right;
        }
        if (left != null) {
            leftDrawable = left;
        }
        // The right icon reaches the view only while it is focused, even when a caller passes one.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top,
                (isFocused() ? right : null), bottom);
    }

    /**
     * Only caches the icon; it appears after the next call that shows it.
     */
    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

}
