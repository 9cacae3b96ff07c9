// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the real library.
// A layout around one content view (its child from XML), optionally with a header child that
// implements RefreshHeader. autoRefresh() starts a refresh (posted to the main thread, so a
// listener set right after the call is the one told). Dragging down further than 64dp while the
// content is at its top also starts a refresh; dragging up likewise while it is at its bottom
// starts a load-more. While a refresh runs the header is shown above the content;
// finishRefresh()/finishLoadMore() end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while dragging down for a refresh, -1 while dragging up for a load-more, else 0. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = getHeaderView();
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Turns the pull-down refresh gesture on or off. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Turns the pull-up load-more gesture on or off. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh on the main thread's next turn: shows the header and tells the listener. */
    public boolean autoRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        View header = getHeaderView();
        if (header != null) {
            header.setVisibility(GONE);
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** The header child placed in this layout, or null when it has none. */
    public RefreshHeader getRefreshHeader() {
        return (RefreshHeader) getHeaderView();
    }

    private View getHeaderView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                return child;
            }
        }
        return null;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader)) {
                return child;
            }
        }
        return null;
    }

    private void startRefresh() {
        refreshing = true;
        View header = getHeaderView();
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = getHeaderView();
        View content = getContentView();
        if (header != null && content != null && header.getVisibility() == VISIBLE) {
            content.offsetTopAndBottom(header.getMeasuredHeight());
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
                    startLoadMore();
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
                    } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
    }
}
