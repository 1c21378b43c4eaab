/*
 * Connects the five view fields of CanadaActivity to the views with the matching ids in the given
 * source, and clears them again. bind finds each id with findRequiredView, which fails with the
 * quoted field description when the view is missing, and then casts it to the field's type. unbind
 * sets the same five fields back to null so the activity stops holding the views.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class CanadaActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.CanadaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.monthDateView, "field 'monthDateView'");
    target.monthDateView = finder.castView(view, R.id.monthDateView, "field 'monthDateView'");
  }

  /**
   * Must clear every field that bind assigns, so both lists have to change together.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.tvToday = null;
    target.monthDateView = null;
  }
}
