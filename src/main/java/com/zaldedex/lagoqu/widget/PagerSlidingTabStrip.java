/*
 * Builds a row of TextView tabs from a ViewPager adapter's page titles and keeps that row in step
 * with the pager. Tapping a tab sets the pager's page. The pager's page-selected callback
 * recolours the tabs, scrolls the chosen tab toward the centre and redraws the underline.
 * setViewPager must be called after the pager has its adapter, and onDraw draws no underline until
 * then.
 */
package com.zaldedex.lagoqu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;

/**
 * One tab per page title of the pager's adapter. Tapping a tab selects its page; the tab of the
 * current page is green and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout mTabs;
    private ViewPager mPager;
    private Paint mPaint = new Paint();
    private int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this flag the ViewGroup skips onDraw, and the underline would never be painted.
        setWillNotDraw(false);
        // All tabs live in one LinearLayout, because a HorizontalScrollView holds a single child.
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(context.getResources().getColor(R.color.colorGreen));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removes the tabs of an earlier call, so the row is rebuilt from the current adapter.
        mTabs.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Weight 1 together with setFillViewport shares spare width among the tabs when they
            // all fit on screen; when they don't fit, the row scrolls.
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.colorGreen : R.color.colorBlackLight));
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 400 that is 200 wide, in a strip 600 wide, scrolls to
            // 400 - (600 - 200) / 2 = 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPager == null) {
            return;
        }
        // The underline follows the pager's current item and not its scroll offset, so it jumps
        // from tab to tab instead of sliding.
        View tab = mTabs.getChildAt(mPager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mPaint);
        }
    }
}
