/*
 * Draws a GradientDrawable background built from the RTextView styleable. The attributes are read
 * once, at construction, so changing the look later means calling setBackground directly.
 */
package com.zenbero.hsnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenbero.hsnew.R;

/**
 * TextView on a rounded background built from attributes: rBackgroundColor, rCornerRadius,
 * rBorderWidth and rBorderColor. Without any of them it looks like a plain TextView.
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        // A corner radius or border colour on its own does not trigger styling; only a background
        // colour or a border width does. For example, rCornerRadius=8dp alone leaves the theme
        // background in place.
        boolean styled = array.hasValue(R.styleable.RTextView_rBackgroundColor)
                || array.hasValue(R.styleable.RTextView_rBorderWidth);
        if (styled) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(array.getColor(R.styleable.RTextView_rBackgroundColor, Color.TRANSPARENT));
            background.setCornerRadius(array.getDimension(R.styleable.RTextView_rCornerRadius, 0));
            // A missing border width gives a 0 px stroke, so a view with only a background colour
            // draws no outline.
            background.setStroke(array.getDimensionPixelSize(R.styleable.RTextView_rBorderWidth, 0),
                    array.getColor(R.styleable.RTextView_rBorderColor, Color.TRANSPARENT));
            setBackground(background);
        }
        array.recycle();
    }
}
