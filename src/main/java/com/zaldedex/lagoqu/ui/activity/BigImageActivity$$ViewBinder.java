/*
 * Binds BigImageActivity's image pager and page counter to its fields, failing in bind if either
 * id is missing, and nulls both on unbind.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class BigImageActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.BigImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's Photoview_ViewPager type, so the layout view must be of that
    // class.
    view = finder.findRequiredView(source, R.id.vp_big_image, "field 'vpBigImage'");
    target.vpBigImage = finder.castView(view, R.id.vp_big_image, "field 'vpBigImage'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.vpBigImage = null;
    target.tvNumber = null;
  }
}
