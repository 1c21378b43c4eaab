/*
 * Binds the four views MoreThemActivity uses: the back row, title text, tab strip and view pager.
 * bind looks each one up by id in source and stores it in the target's field, and unbind clears
 * the same four fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.PagerSlidingTabStrip;

public class MoreThemActivity$$ViewBinder<T extends MoreThemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // source, so a layout without these ids cannot bind.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pts_base, "field 'ptsBase'");
    target.ptsBase = finder.castView(view, R.id.pts_base, "field 'ptsBase'");
    view = finder.findRequiredView(source, R.id.vp_base, "field 'vpBase'");
    target.vpBase = finder.castView(view, R.id.vp_base, "field 'vpBase'");
  }

  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ptsBase = null;
    target.vpBase = null;
  }
}
