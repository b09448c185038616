/*
 * Draws a numeric password EditText as a rounded outline split into six equal cells, with one dot
 * per typed character in place of the text. The constructor limits input to six digits and hides
 * the cursor and the default background. onDraw never calls the superclass, so only the length of
 * the text shows, never its characters.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit trade password field drawn as six boxes, a dot in each box that is filled.
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter caps the text at LENGTH characters, so onDraw never has more than six dots
        // to place.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // With the background gone, the boxes drawn in onDraw are the field's only frame.
        setBackgroundDrawable(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a sixth of the width; e.g. a 300px-wide view gives 50px cells, with
        // dividers at 50, 100, 150, 200 and 250.
        float w = getWidth(), h = getHeight(), cell = w / LENGTH;
        rect.set(1, 1, w - 1, h - 1);
        canvas.drawRoundRect(rect, 6, 6, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < filled; i++) {
            // Dot i is centred in cell i; e.g. with 50px cells and a 60px height the first dot
            // sits at (25, 30) with radius 50 / 8 = 6.25.
            canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, dotPaint);
        }
    }
}
