package com.zaldedex.lagoqu.widget.autoViewPager.indicator;

import android.support.v4.view.ViewPager;

/**
 * <p/>
 * 页面指示器，它所有的属性是基于ViewPager内容
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Drawing styles for an indicator. Because the interface extends OnPageChangeListener,
     * implementations receive the pager's page events directly; a separate listener is passed
     * through setOnPageChangeListener.
     */
    public enum IndicatorType {
        DEFAULT, ANIM_LINE, ANIM_CIRCLE
    }

    /**
     * 把当前的item的位置绑定到ViewPager
     *
     * @param item
     */
    public void setCurrentItem(int item);


    /**
     * 绑定到ViewPager
     *
     * @param view 预定ViewPager
     */
    public void setViewPager(ViewPager view);


    /**
     * 绑定到ViewPager
     *
     * @param view        预定ViewPager
     * @param initialPosition 初始位置
     */
    public void setViewPager(ViewPager view, int initialPosition);

    /**
     * 绑定到 PageChangeListener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知indicator更改ViewPager的适配器，我们需要用通知指示器，
     * 如果适配器已经改变，我们所更新的视图在UI里
     *
     */
    public void notifyDataSetChanged();
}
