package com.zenbero.hsnew.utils.waterwave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 装饰水波: two translucent white waves drifting sideways along the bottom half of the view.
 */
public class WaveView extends View {
    private static final long WAVE_PERIOD = 3000;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private ValueAnimator waveAnimator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(Color.argb(120, 255, 255, 255));
        backPaint.setColor(Color.argb(60, 255, 255, 255));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        waveAnimator.setDuration(WAVE_PERIOD);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        drawWave(canvas, width, height, phase + (float) Math.PI / 2, backPaint);
        drawWave(canvas, width, height, phase, frontPaint);
    }

    private void drawWave(Canvas canvas, int width, int height, float shift, Paint paint) {
        float base = height * 0.6f;
        float amplitude = height * 0.1f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, (float) (base + amplitude * Math.sin(2 * Math.PI * x / width + shift)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
