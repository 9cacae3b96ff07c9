// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// An ImageView that clips its picture to a shape: shape type 1 = circle, 2 = rectangle with
// rounded corners of the given radius (px); 0 (the default) = no clipping.
package com.twopai.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {

    private int shapeType;
    private int radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == 1 || shapeType == 2) {
            clipPath.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            if (shapeType == 1) {
                clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
