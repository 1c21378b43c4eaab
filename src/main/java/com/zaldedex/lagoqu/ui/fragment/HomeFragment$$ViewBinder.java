/*
 * Looks up each of HomeFragment's six bound views in the inflated layout by resource id, casts it
 * to the field's type and stores it on the fragment. unbind later clears the same six fields.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.ListViewHeight;
import com.zaldedex.lagoqu.widget.autoViewPager.InfiniteIndicatorLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes the bind fail instead of
   * leaving a field null. The quoted text names the field in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.carouse, "field 'carouse'");
    target.carouse = finder.castView(view, R.id.carouse, "field 'carouse'");
    view = finder.findRequiredView(source, R.id.lv_them, "field 'lvTheme'");
    target.lvTheme = finder.castView(view, R.id.lv_them, "field 'lvTheme'");
    view = finder.findRequiredView(source, R.id.rl_more_them, "field 'rlMoreThem'");
    target.rlMoreThem = finder.castView(view, R.id.rl_more_them, "field 'rlMoreThem'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon'");
    target.ivCoupon = finder.castView(view, R.id.iv_coupon, "field 'ivCoupon'");
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    target.lvProduct = finder.castView(view, R.id.lv_product, "field 'lvProduct'");
  }

  /**
   * HomeFragment calls this through ButterKnife.unbind in onDestroyView. Nulling the fields drops
   * the fragment's references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.rlSearch = null;
    target.carouse = null;
    target.lvTheme = null;
    target.rlMoreThem = null;
    target.ivCoupon = null;
    target.lvProduct = null;
  }
}
