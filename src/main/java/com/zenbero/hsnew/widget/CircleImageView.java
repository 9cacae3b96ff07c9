package com.zenbero.hsnew.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像: the circle-cropping ImageView of the CircleImageView library under the app's own name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
