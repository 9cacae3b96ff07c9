/*
 * Clips the normal image drawing to a circle or a rounded rectangle. Shape and radius are read
 * once in the constructor, with defaults that a subclass can pass in. onDraw rebuilds the clip
 * from the current size on each draw, so the clip follows resizes.
 */
package com.zenbero.hsnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zenbero.hsnew.R;

/**
 * ImageView clipped to a shape: siShape circle (1) or roundRect (2, corners of siRadius).
 */
public class ShapeImageView extends AppCompatImageView {
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    private int shape;
    private float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        // Default for XML and code use: a rounded rectangle whose 6 dp corners are converted to px
        // by density, e.g. 18 px at density 3.
        this(context, attrs, SHAPE_ROUND_RECT, 6 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * For subclasses with another default shape and radius (px).
     */
    protected ShapeImageView(Context context, AttributeSet attrs, int defShape, float defRadius) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        shape = array.getInt(R.styleable.ShapeImageView_siShape, defShape);
        radius = array.getDimension(R.styleable.ShapeImageView_siRadius, defRadius);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Any siShape value other than 1 draws the rounded rectangle, not only 2.
        if (shape == SHAPE_CIRCLE) {
            // The radius is half the shorter side: a 200x100 view gets a circle of radius 50
            // centred at (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
