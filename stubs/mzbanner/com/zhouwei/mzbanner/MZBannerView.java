// Stand-in for MZBannerView (com.zhouwei.mzbanner), not the real library.
// A banner: a support ViewPager with one page per item (page views come from the holders the
// creator makes), a row of indicator dots at the bottom, page clicks reported with the item
// position, and start()/pause() of automatic paging (every 3 seconds, wrapping to the first).
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    /**
     * The delay is fixed in this stub; the library also lets setDelayedTime change it.
     */
    private static final long AUTO_PAGE_DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    private boolean running;

    private final Runnable autoPage = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (count > 1) {
                // The pager's count is just the item count, so after the last page this scrolls
                // back across every page to the first, and a user's swipe stops at either end; the
                // library by default pages in an endless loop instead.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, AUTO_PAGE_DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to FrameLayout, so none of the banner's own XML attributes (such as the loop
     * mode or the Meizu-style page effect) are read in this stub, unlike the library.
     */
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** Shows or hides the indicator dots. */
    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Drawables of an unselected and of the selected indicator dot. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorNormalRes = unSelectRes;
        indicatorSelectedRes = selectRes;
        updateIndicators(viewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /** Shows one page per item, starting at the first. */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        this.datas = datas;
        this.creator = creator;
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** Starts paging automatically (when there is more than one page). */
    public void start() {
        removeCallbacks(autoPage);
        running = true;
        postDelayed(autoPage, AUTO_PAGE_DELAY_MS);
    }

    /** Stops automatic paging. */
    public void pause() {
        running = false;
        removeCallbacks(autoPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(autoPage);
            postDelayed(autoPage, AUTO_PAGE_DELAY_MS);
        }
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            boolean isSelected = i == selected;
            int res = isSelected ? indicatorSelectedRes : indicatorNormalRes;
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            } else {
                indicators.get(i).setImageDrawable(defaultDot(isSelected));
            }
        }
    }

    /** A round dot: white when selected, translucent grey otherwise. */
    private Drawable defaultDot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? 0xFFFFFFFF : 0x88888888);
        dot.setSize(dp(7), dp(7));
        return dot;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Told which item's page was clicked. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
