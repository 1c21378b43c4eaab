/*
 * Builds its own ViewPager and CircleIndicator in code and drives them together. addSlider appends
 * a slide and jumps the pager to the middle page. A Handler runnable moves forward one page every
 * mInterval ms. startAutoScroll posts the runnable. A touch-down or detaching from the window
 * removes it. Touch release and attaching post it again, but only once startAutoScroll has set
 * mAutoScroll. Outside listeners get page events through the indicator, which turns pager pages
 * into slide indexes.
 */
package com.zaldedex.lagoqu.widget.autoViewPager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldedex.lagoqu.widget.autoViewPager.indicator.CircleIndicator;
import com.zaldedex.lagoqu.widget.autoViewPager.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager over the added slides that wraps around and advances by itself, with
 * a dot indicator on top. Touching the banner pauses the auto scroll.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    /** pages per slide the pager offers, so it can go on in both directions */
    private static final int LOOP = 200;

    /** Right_Bottom is the only position. */
    public enum IndicatorPosition {
        Right_Bottom
    }

    private ViewPager mViewPager;
    private CircleIndicator mIndicator;
    private SliderAdapter mAdapter = new SliderAdapter();
    private long mInterval = 3000;
    private boolean mAutoScroll;
    private Handler mHandler = new Handler();
    /**
     * Each run posts itself again, so a single removeCallbacks call stops the whole cycle.
     */
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // At the end of the pages it jumps back to the middle without animation. With 3 slides
            // there are 600 pages, so after page 599 (slide 2) it goes to page 300, which shows
            // slide 0, the next slide.
            if (next >= mAdapter.getCount()) {
                mViewPager.setCurrentItem(middle(), false);
            } else {
                mViewPager.setCurrentItem(next);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        // The pager is added before the indicator, so the indicator draws on top of it.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new CircleIndicator(context);
        addView(mIndicator);
        // The indicator registers itself as the pager's page listener here.
        mIndicator.setViewPager(mViewPager);
    }

    public void addSlider(BaseSliderView slider) {
        mAdapter.mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
        // Re-centres after each addition, without animation; with 3 slides that is page 300 (3 ×
        // 100).
        mViewPager.setCurrentItem(middle(), false);
    }

    /** the first slide's page in the middle of the pager */
    private int middle() {
        int size = mAdapter.getRealCount();
        // A single slide gives 0, because the adapter then offers only one page.
        return size > 1 ? size * (LOOP / 2) : 0;
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        mIndicator.setLayoutParams(lp);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll(int delayTimeInMills) {
        mAutoScroll = true;
        // Removing first keeps at most one pending task when this is called repeatedly.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, delayTimeInMills);
    }

    /**
     * The listener gets the slide positions (0 .. slides-1), through the indicator.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mIndicator.setOnPageChangeListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // dispatchTouchEvent sees the event before any child does, so a touch on any slide
            // pauses scrolling, even while auto scroll is off.
            mHandler.removeCallbacks(mScrollTask);
        } else if (mAutoScroll && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending task, so attaching starts a full interval again.
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Offers LOOP pages per slide (one page when there is a single slide); page i shows slide
     * i % slides with a view made for that page.
     */
    public static class SliderAdapter extends PagerAdapter {
        private List<BaseSliderView> mSliders = new ArrayList<>();

        public int getRealCount() {
            return mSliders.size();
        }

        @Override
        public int getCount() {
            return mSliders.size() > 1 ? mSliders.size() * LOOP : mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new view from getView, so the same slide can sit on neighbouring
            // pages at once. position % size maps a page to its slide, and with no slides getCount
            // is 0.
            View view = mSliders.get(position % mSliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild all pages, because once the slide
            // count changes a page no longer shows the same slide.
            return POSITION_NONE;
        }
    }
}
