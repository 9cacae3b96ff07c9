package com.zenbero.hsnew.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zenbero.hsnew.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 抽奖转盘. The children with id R.id.id_circle_menu_item_center sit in the middle; every other
 * child is a prize item, placed evenly on a circle, the first at the top. An item's label is its
 * own text if it is a TextView, else the text of its first TextView descendant, else its content
 * description. startScroll(holdTime) spins the items (more turns for a longer hold) and stops
 * with one prize under the pointer at the top, reported by itemSelected(label, position) with
 * positions counted from 1.
 */
public class CircleMenuLayout extends ViewGroup {
    private static final long SPIN_DURATION = 4000;
    private static final long MAX_HOLD_COUNTED = 5000;
    /** Where the pointer is: straight up. */
    private static final float POINTER_ANGLE = 270;

    private OnMenuItemClickListener listener;
    private float startAngle = POINTER_ANGLE;
    private ValueAnimator animator;
    private final Random random = new Random();

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);

        /** true when a spin starts, false when it stops. */
        void itemIsCroll(boolean isCroll);

        void itemSelected(String viewMsg, int viewPosition);
    }

    public CircleMenuLayout(Context context) {
        super(context);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getId() == R.id.id_circle_menu_item_center) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemCenterClick(v);
                        }
                    }
                });
            } else {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemClick(v, getItems().indexOf(v) + 1);
                        }
                    }
                });
            }
        }
    }

    private List<View> getItems() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != R.id.id_circle_menu_item_center && child.getVisibility() != GONE) {
                items.add(child);
            }
        }
        return items;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
        int childSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.AT_MOST);
        measureChildren(childSpec, childSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        List<View> items = getItems();
        float step = items.isEmpty() ? 0 : 360f / items.size();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x = cx;
            float y = cy;
            int index = items.indexOf(child);
            if (index >= 0) {
                // Items sit on a circle whose radius leaves room for the item itself.
                float radius = Math.min(cx, cy) - Math.max(w, h) / 2f;
                double angle = Math.toRadians(startAngle + index * step);
                x = (float) (cx + radius * Math.cos(angle));
                y = (float) (cy + radius * Math.sin(angle));
            }
            int left = Math.round(x - w / 2f);
            int top = Math.round(y - h / 2f);
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * Spins 3 turns plus one per second held (at most 5 s counted) and lands on a random item.
     * Ignored while a spin is running or when there are no items.
     */
    public void startScroll(long holdTime) {
        final List<View> items = getItems();
        if ((animator != null && animator.isRunning()) || items.isEmpty()) {
            return;
        }
        final float step = 360f / items.size();
        final int target = random.nextInt(items.size());
        int turns = 3 + (int) (Math.min(holdTime, MAX_HOLD_COUNTED) / 1000);
        // Extra angle that brings the target item's angle (start + target * step) to the pointer.
        float delta = ((POINTER_ANGLE - target * step - startAngle) % 360 + 360) % 360;
        animator = ValueAnimator.ofFloat(startAngle, startAngle + turns * 360 + delta);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue() % 360;
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null || cancelled) {
                    return;
                }
                listener.itemIsCroll(false);
                listener.itemSelected(getItemMsg(items.get(target)), target + 1);
            }
        });
        if (listener != null) {
            listener.itemIsCroll(true);
        }
        animator.start();
    }

    private static String getItemMsg(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView || child instanceof ViewGroup) {
                    String msg = getItemMsg(child);
                    if (msg != null) {
                        return msg;
                    }
                }
            }
        }
        return view.getContentDescription() == null ? null : view.getContentDescription().toString();
    }

    /**
     * Stops a running spin without reporting it and drops the listener.
     */
    public void destroy() {
        listener = null;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
