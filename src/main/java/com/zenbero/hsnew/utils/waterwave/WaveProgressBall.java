/*
 * Draws a circle, clips moving sine-shaped water into it up to the current level, then adds a
 * border and a centred label. An animator started on attach and cancelled on detach advances the
 * wave's phase and redraws each frame.
 */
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
 * 水波进度球: a round ball filled with moving water up to the current percent, with a label
 * in the middle.
 */
public class WaveProgressBall extends View {
    private static final long WAVE_PERIOD = 1500;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path ballPath = new Path();
    private final Path wavePath = new Path();
    private int current;
    private String text = "";
    private float phase;
    private ValueAnimator waveAnimator;

    public WaveProgressBall(Context context) {
        this(context, null);
    }

    public WaveProgressBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.rgb(76, 157, 248));
        backPaint.setColor(Color.rgb(232, 242, 254));
        wavePaint.setColor(Color.rgb(76, 157, 248));
        textPaint.setColor(Color.rgb(51, 51, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        // Hardware-accelerated canvases do not support clipPath on older Android versions, so the
        // view draws in software to keep the clip in onDraw working.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Label text size in px.
     */
    public void setTexrSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Water level in percent (0-100) and the label to show.
     */
    public void setCurrent(int percent, String text) {
        this.current = Math.max(0, Math.min(100, percent));
        this.text = text;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One linear sweep of 0 to 2π per WAVE_PERIOD shifts the wave by one full wavelength, so
        // the repeat has no visible jump.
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
        // Stops the endless animator so it no longer invalidates a detached view; a fresh one is
        // made on the next attach.
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the border fits: 200 x 100 px at density 2 gives cx 100, cy
        // 50, stroke 4, radius 46.
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, backPaint);

        ballPath.reset();
        ballPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(ballPath);
        // Surface height: with radius 46, cy 50 and current 25, top = 96 - 92 x 0.25 = 73, a
        // quarter of the way up the ball.
        float top = cy + radius - 2 * radius * current / 100f;
        // Empty and full balls get a flat surface; otherwise the wave swings radius / 12 around
        // top.
        float amplitude = current == 0 || current == 100 ? 0 : radius / 12;
        float left = cx - radius;
        float right = cx + radius;
        wavePath.reset();
        // The polygon starts at the bottom-left, follows the surface every 2 px with one sine
        // period across the diameter, and returns along the bottom; the clip trims it to the
        // circle.
        wavePath.moveTo(left, cy + radius);
        for (float x = left; x <= right; x += 2) {
            double angle = (x - left) / (2 * radius) * 2 * Math.PI + phase;
            wavePath.lineTo(x, (float) (top + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(right, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius, borderPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline down to centre the glyphs on cy.
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
