package com.zenbero.hsnew.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角/圆形图片: a ShapeImageView that is a circle unless siShape says otherwise.
 */
public class YLCircleImageView extends ShapeImageView {

    public YLCircleImageView(Context context) {
        this(context, null);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, SHAPE_CIRCLE, 0);
    }
}
