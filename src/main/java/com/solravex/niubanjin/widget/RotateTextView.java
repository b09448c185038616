/*
 * Draws its text rotated about the view's center by an angle read from XML, and measures itself as
 * a square whose side is the measured width.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RotateTextView extends TextView {

    private int rotateAngle;

    /**
     * Only an XML constructor exists, so attrs is needed. A missing integer rotate attribute in
     * the namespace below gives 0, meaning no rotation. Centered text stays around the pivot.
     */
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String nameSpace = "http://www.sample-host.example/apk/res/app";
        rotateAngle = attrs.getAttributeIntValue(nameSpace, "rotate", 0);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Degrees, clockwise for positive values, applied before TextView draws.
        canvas.rotate(rotateAngle, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the width, e.g. 120 by 40 becomes 120 by 120, leaving room for text
        // turned 90 degrees.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
