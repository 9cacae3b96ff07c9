package com.zenbero.hsnew.utils.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 头条滚动: shows the given views one at a time and moves to the next every INTERVAL ms, the old
 * one sliding out upwards and the new one in from below.
 */
public class EasyLayoutScroll extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int SLIDE_DURATION = 500;

    public EasyLayoutScroll(Context context) {
        this(context, null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }

    /**
     * Adds the views (after any already shown) as the items to scroll through.
     */
    public void setEasyViews(List<View> views) {
        for (View view : views) {
            addView(view);
        }
    }

    /**
     * Starts scrolling; with fewer than two items there is nothing to scroll.
     */
    public void startScroll() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }

    public void removeAllView() {
        stopFlipping();
        removeAllViews();
    }
}
