/*
 * Binds the four views of MyOrderActivity to its fields by id: back button, title, tab strip and
 * pager. It clears them again on unbind. findRequiredView fails when the layout lacks one of these
 * ids, naming the quoted field in the message, and castView casts each view to its field's type.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.PagerSlidingTabStrip;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pts_base, "field 'ptsBase'");
    target.ptsBase = finder.castView(view, R.id.pts_base, "field 'ptsBase'");
    view = finder.findRequiredView(source, R.id.vp_base, "field 'vpBase'");
    target.vpBase = finder.castView(view, R.id.vp_base, "field 'vpBase'");
  }

  /**
   * Nulls each field set by bind so the activity no longer holds the strip, pager or other views.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ptsBase = null;
    target.vpBase = null;
  }
}
