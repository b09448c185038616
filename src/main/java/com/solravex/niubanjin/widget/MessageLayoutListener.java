/*
 * One-shot layout listener that finishes the dialog's message once sizes are known: it compares
 * the message's one-line width with the parent's width minus the view's side margins, applies the
 * spacing only if the text must wrap, then sets the text and unregisters itself.
 */
package com.solravex.niubanjin.widget;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class MessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DialogController controller;
    final ViewGroup parent;
    final float textWidth;

    MessageLayoutListener(DialogController controller, ViewGroup parent, float textWidth){
        this.controller = controller;
        this.parent = parent;
        this.textWidth = textWidth;
    }

    @Override
    public void onGlobalLayout() {
        /** 出来上がったViewからマージンを取得(dpからpxの変換はされている) */
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)controller.messageView.getLayoutParams();
        // E.g. parent 600 px with 24 px margins each side leaves 552 px; a 700 px message wraps
        // and gets the spacing.
        int parentWidth = parent.getMeasuredWidth() - lp.leftMargin - lp.rightMargin;

        if(textWidth > parentWidth){
            controller.messageView.setLineSpacing(controller.lineSpacingMultiplier, 1.0f);
        }
        controller.messageView.setText(controller.messageText);

        final ViewTreeObserver obs = controller.messageView.getViewTreeObserver();
        if (Build.VERSION.SDK_INT < 16) {
            obs.removeGlobalOnLayoutListener(this);
        }
        else{
            obs.removeOnGlobalLayoutListener(this);
        }
    }

}
