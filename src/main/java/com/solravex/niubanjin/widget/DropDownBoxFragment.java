/*
 * Dialog fragment that opens a drop-down panel at the position of the anchor view's parent.
 * Callers set the content and header views before the view is created. onCreateView places the
 * content at the parent's measured height, binds the child at the anchor's index and positions the
 * window. It also makes the trailing area dismiss the fragment. Every dismissal, including a
 * cancel, calls the callback's onShow.
 */
package com.solravex.niubanjin.widget;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solravex.niubanjin.R;

public class DropDownBoxFragment extends DialogFragment {
    private final static String TAG = DropDownBoxFragment.class.getSimpleName();

    /**
     * These fields are static, so each newInstance call replaces the anchor and callback for every
     * instance. They stay referenced until the next call replaces them.
     */
    public static View anchorView;
    public static UpdateCallback listener;

    public View contentView;
    public View headerView;
    public View selectedChild;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is followed by onDismiss, which notifies the listener.
    }

    public static DropDownBoxFragment newInstance(View anchorView,
                                                  UpdateCallback listener) {
        DropDownBoxFragment instance = new DropDownBoxFragment();
        DropDownBoxFragment.anchorView = anchorView;
        DropDownBoxFragment.listener = listener;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame; the look comes from the custom drop-down theme.
        setStyle(STYLE_NO_FRAME, R.style.custDrawDownBoxTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout contentLayout = (LinearLayout) inflater.inflate(
                R.layout.d_draw_down_box, container, false);

        int[] location = new int[2];
        // If the anchor is not a child of its parent, indexOfChild gives -1, getChildAt(-1) gives
        // null, and selectChild binds nothing.
        int currentIndex = -1;
        if (null != anchorView) {
            ViewGroup parent = (ViewGroup) anchorView.getParent();
            currentIndex = parent.indexOfChild(anchorView);

            // locationOnScreen 获取的是含标题栏的全屏坐标
            parent.getLocationOnScreen(location);

            // The panel takes the height of the anchor's parent. Example: a 120 px tab row gives
            // the content view a height of 120.
            addContentView(contentLayout, parent.getMeasuredHeight());

            selectChild(currentIndex);
        }

        // The header goes in at index 1, right after the content container at index 0.
        addHeaderView(contentLayout);
        positionWindow(location);

        // Read after the header is inserted, so this is whatever child is last at that point.
        View rest = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
        rest.setOnClickListener(new DismissClickListener(this));
        return contentLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener)
            listener.onShow();
    }

    private void selectChild(int currentIndex) {
        // The content view must be a ViewGroup for this cast; with no content view set, nothing is
        // selected.
        ViewGroup parent = (ViewGroup) contentView;
        if (null == parent)
            return;
        selectedChild = parent.getChildAt(currentIndex);
        if (selectedChild != null) {
            if (null != listener)
                listener.onBind(selectedChild);
            // The selected child gets its own click handler after the callback has bound it.
            selectedChild.setOnClickListener(new DismissClickListener2(this));
        }
    }

    private void addHeaderView(ViewGroup contentView) {
        if (null != headerView) {
            removeFromParent(headerView);
            contentView.addView(headerView, 1);
        }
    }

    private void addContentView(ViewGroup contentLayout, int mh) {
        if (null != contentView) {
            removeFromParent(contentView);
            // The width setting is replaced below by the fixed height from the parent; the panel
            // still fills the container's width.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = mh;
            contentView.setLayoutParams(params);
            // The content view is added inside the layout's first child, which must be a
            // ViewGroup.
            ViewGroup innerContent = (ViewGroup) contentLayout.getChildAt(0);
            innerContent.addView(contentView);
        }
    }

    private void removeFromParent(View view) {
        if (null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        // Committing with state loss avoids the exception a commit throws after the activity has
        // saved its state.
        return transaction.commitAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The 0.2 dim and the fully transparent background are applied here; onStart is where the
        // dialog window is ready.
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);

        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void positionWindow(int[] location) {
        if (null != anchorView) {
            int y = location[1];
            // The window runs from the parent's top edge to the bottom of the display. Example: a
            // 1920 px display and y = 300 give a height of 1620.
            int h = getResources().getDisplayMetrics().heightPixels - y;
            Window window = getDialog().getWindow();
            // With top-left gravity, x and y act as offsets from the top-left corner of the
            // screen.
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = h;
            lp.x = location[0];
            lp.y = location[1];
            window.setAttributes(lp);
        }
    }
}
