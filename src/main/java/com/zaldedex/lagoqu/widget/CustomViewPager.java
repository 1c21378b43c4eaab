/*
 * Makes a ViewPager wrap its content height. After a normal measure pass, it adds up the measured
 * height of its first child, the natural height of the current page's Fragment view and a 10dp
 * margin. It then measures again with that sum as an AT_MOST height limit.
 */
package com.zaldedex.lagoqu.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass fills in getMeasuredWidth() and the first child's measured height, which
        // the code below reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        //undefined:0，在scrollview中显示,父控件没有限制子控件的大小
        //exactly:1073741824，精确的值:match_parent,xxxdp,固定值
        //at_most:-2147483648，wrap_content，子控件最多就是父控件的大小
        boolean measureHeight = (mode == MeasureSpec.AT_MOST);
        int width = 0;
        int heightTab = 0;
        int heightFragment = 0;

        //TabLayout的高度
        View firstChild = getChildAt(0);
        //宽度,高度,都是原始值，像素
        width = getMeasuredWidth();
        heightTab = firstChild.getMeasuredHeight();
        int widthSpec = widthMeasureSpec;
        // Under wrap_content, the width is pinned to the width found by the first pass.
        if (measureHeight) {
            //宽度使用精确值
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        //获取viewpager当前页对应的fragment
        int currentItem = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        // Needs an adapter whose instantiateItem returns a Fragment for the current position; the
        // cast fails for any other page object.
        Fragment fragment = (Fragment) adapter.instantiateItem(this, currentItem);
        View view = fragment.getView();
        //当前fragment中视图的高度
        heightFragment = measureFragment(view);
        // E.g. on a display where 10dp is 20px, a 100px first child and a 600px fragment view give
        // 720px.
        int allHeight = heightTab + heightFragment + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // AT_MOST is used whatever the incoming height mode, so the pager never grows past
        // allHeight.
        int heightSpec = MeasureSpec.makeMeasureSpec(allHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public int measureFragment(View view) {
        int h = 0;
        if (view != null) {
            // UNSPECIFIED on both axes lets the view report its full content height. A null view,
            // before the Fragment has built one, counts as 0.
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            h = view.getMeasuredHeight();
        }
        return h;
    }
}
