/*
 * A vertical LinearLayout with 12 dp padding on every side. Its helpers add a child at full width
 * and wrapped height, set the child's id if one is given, and return the child with its own type
 * so calls can be chained.
 */
package com.zenbevio.secure.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.CommonUtil;

/**
 * A padded vertical layout the SDK builds its screens and dialog bodies from.
 */
public class Column extends LinearLayout {

    public Column(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // dip2px converts 12 dp to pixels for this context.
        int pad = CommonUtil.dip2px(context, 12);
        setPadding(pad, pad, pad, pad);
    }

    public <T extends View> T add(T view, int id) {
        // Id 0 means no id, so the view keeps the id it already has.
        if (id != 0) {
            view.setId(id);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TextView text(int id, String text) {
        TextView view = add(new TextView(getContext()), id);
        view.setText(text);
        return view;
    }

    public Button button(int id, String text) {
        Button view = add(new Button(getContext()), id);
        view.setText(text);
        return view;
    }
}
