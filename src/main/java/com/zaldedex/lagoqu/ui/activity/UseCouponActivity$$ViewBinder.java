/*
 * Binds the four views of the coupon-picking screen from its layout and clears them again. bind
 * finds each id in source through the finder and casts the view to the field's type, and unbind
 * nulls the same fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

public class UseCouponActivity$$ViewBinder<T extends UseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into the error
    // message, so a layout missing any of these ids stops the binding.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added in bind needs a matching line
    // here.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvNotice = null;
    target.listview = null;
  }
}
