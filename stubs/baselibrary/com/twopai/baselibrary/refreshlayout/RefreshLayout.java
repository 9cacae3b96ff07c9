// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A layout around one content view (its child from XML). Dragging down further than 64dp while
// the content is at its top starts a refresh; dragging up likewise while the content is at its
// bottom starts a load-more. While one runs, the header (or bottom) view is shown above (below)
// the content and the listener is told; finishRefreshing()/finishLoadmore() end it.
package com.twopai.baselibrary.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {

    private View headerView;
    private View bottomView;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private RefLisAdapter listener;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while dragging down for a refresh, -1 while dragging up for a load-more, else 0. */
    private int dragDirection;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(View view) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = view;
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * Turns pull-up load-more on or off. The other arguments (callers pass false/true and nulls)
     * are accepted and not used.
     */
    public void setEnableLoadmore(boolean enable, boolean autoLoadmore, View loadingView, View noMoreView) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefLisAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        requestLayout();
    }

    public void finishLoadmore() {
        loading = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        requestLayout();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    private void startRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        requestLayout();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContentView();
        if (content == null) {
            return;
        }
        if (headerView != null && headerView.getVisibility() == VISIBLE) {
            content.offsetTopAndBottom(headerView.getMeasuredHeight());
        }
        if (bottomView != null && bottomView.getVisibility() == VISIBLE) {
            content.offsetTopAndBottom(-bottomView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        trackDrag(ev);
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            int direction = dragDirection;
            dragDirection = 0;
            if (!refreshing && !loading) {
                if (direction == 1 && dy >= triggerDistance) {
                    startRefresh();
                } else if (direction == -1 && -dy >= triggerDistance) {
                    startLoadmore();
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragDirection = 0;
        } else if (!refreshing && !loading) {
            trackDrag(ev);
        }
        return true;
    }

    /** Remembers where a touch went down and, once it has moved, which way it is dragging. */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContentView();
                float dy = ev.getY() - downY;
                if (content != null && dragDirection == 0) {
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
    }
}
