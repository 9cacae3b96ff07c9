/*
 * Draws a faint full ring and, while an animator is set, a yellow quarter-circle arc that sweeps
 * round it once per second. startAnim replaces any running sweep and starts again from the top,
 * and stopAnim, also run on detach, drops the animator so onDraw shows only the ring.
 */
package com.zenbero.hsnew.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 按住抽奖按钮时的转圈动画: a faint ring with a bright arc running round it, between startAnim()
 * and stopAnim().
 */
public class CirCleView extends View {
    private static final long TURN_DURATION = 1000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = -90;
    private ValueAnimator animator;

    public CirCleView(Context context) {
        this(context, null);
    }

    public CirCleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels for both paints, e.g. 8 px at density 2.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(255, 214, 0));
    }

    public void startAnim() {
        // Cancels any earlier animator first, so two listeners never update startAngle at once.
        stopAnim();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(TURN_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // drawArc measures angles clockwise from 3 o'clock, so the -90 offset starts the
                // sweep at the top; an animated value of 90 puts the arc's start at 0, the right
                // side.
                startAngle = -90 + (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets the angle so the next start begins at the top.
        startAngle = -90;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the path, so insetting by half the width keeps the whole line
        // inside the padded box.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, ringPaint);
        if (animator != null) {
            canvas.drawArc(oval, startAngle, 90, false, arcPaint);
        }
    }
}
