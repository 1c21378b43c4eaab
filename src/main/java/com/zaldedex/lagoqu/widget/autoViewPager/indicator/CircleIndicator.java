/*
 * Draws one dot per slide of the pager's SliderAdapter. mCurrent holds the pager's raw page
 * number, which is reduced modulo the slide count when drawing and when page events are passed on.
 * setViewPager must come before measuring or drawing, since both read the slide count through the
 * pager's adapter, and that adapter has to be an InfiniteIndicatorLayout.SliderAdapter.
 */
package com.zaldedex.lagoqu.widget.autoViewPager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaldedex.lagoqu.widget.autoViewPager.InfiniteIndicatorLayout;

/**
 * One dot per slide, the current one white. Page events of the pager are passed on to the
 * listener with slide positions.
 */
public class CircleIndicator extends View implements PageIndicator {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrent;
    private float mRadius;
    private float mGap;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    private int getRealCount() {
        return ((InfiniteIndicatorLayout.SliderAdapter) mViewPager.getAdapter()).getRealCount();
    }

    private int real(int position) {
        int count = getRealCount();
        // Pages map to slides modulo the slide count: with 3 slides, page 301 is slide 1. With no
        // slides every page gives 0, which avoids dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // Stores the raw page number, and real() reduces it when drawing.
        mCurrent = item;
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        view.addOnPageChangeListener(this);
        mCurrent = view.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The slide count sets the width, so a new slide needs a new measure as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getRealCount();
        // One diameter per dot plus one gap between neighbours: 3 dots at density 2 (radius 6, gap
        // 16) give 36 + 32 = 68 px, plus padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getRealCount();
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == real(mCurrent) ? Color.WHITE : 0x88FFFFFF);
            // The centre of dot i lies i diameters and i gaps to the right of the first dot's
            // centre.
            canvas.drawCircle(getPaddingLeft() + mRadius + i * (2 * mRadius + mGap), cy, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The raw page is stored, and the listener gets the slide index.
        mCurrent = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(real(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            // The scroll state is not a position, so it is passed on unchanged.
            mListener.onPageScrollStateChanged(state);
        }
    }
}
