/*
 * Binds the four views of AboutAppActivity's layout to its fields, and nulls them again on unbind.
 * A missing id makes findRequiredView fail during bind, with the field's name in the error.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class AboutAppActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
  }

  /**
   * Clears exactly the four fields that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvCall = null;
  }
}
