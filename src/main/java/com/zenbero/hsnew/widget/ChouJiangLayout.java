package com.zenbero.hsnew.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 抽奖按钮: the whole layout is one "hold to draw" button. Pressing reports itemCenterDownClick,
 * then itemDownTime (seconds held) every 100 ms; releasing reports itemCenterUpClick and then
 * either itemCenterNotLong (held under MIN_HOLD_TIME) or itemCenterUpTime (ms held).
 */
public class ChouJiangLayout extends RelativeLayout {
    /** Shortest hold (ms) that starts a draw. */
    public static final long MIN_HOLD_TIME = 1000;
    private static final long TICK = 100;

    private OnMenuItemClickListener listener;
    private long downTime;
    private boolean holding;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.itemDownTime((SystemClock.uptimeMillis() - downTime) / 1000f);
            }
            postDelayed(this, TICK);
        }
    };

    public interface OnMenuItemClickListener {
        /** Seconds the button has been held so far. */
        void itemDownTime(float spend);

        void itemCenterDownClick(View view);

        void itemCenterUpClick(View view);

        /** Released before MIN_HOLD_TIME. */
        void itemCenterNotLong();

        /** Released after at least MIN_HOLD_TIME; time is the hold in ms. */
        void itemCenterUpTime(long time);
    }

    public ChouJiangLayout(Context context) {
        super(context);
    }

    public ChouJiangLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The children are the button's art; the layout takes every touch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holding = true;
                downTime = SystemClock.uptimeMillis();
                setPressed(true);
                if (listener != null) {
                    listener.itemCenterDownClick(this);
                }
                postDelayed(tick, TICK);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!holding) {
                    break;
                }
                holding = false;
                setPressed(false);
                removeCallbacks(tick);
                long held = SystemClock.uptimeMillis() - downTime;
                if (listener != null) {
                    listener.itemCenterUpClick(this);
                    if (held < MIN_HOLD_TIME) {
                        listener.itemCenterNotLong();
                    } else {
                        listener.itemCenterUpTime(held);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
