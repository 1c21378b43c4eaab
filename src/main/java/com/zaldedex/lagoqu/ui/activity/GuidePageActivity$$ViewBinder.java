/*
 * Connects GuidePageActivity's two view fields to its layout: bind looks up each id in the source
 * and casts the view into the field, and unbind sets both fields back to null.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class GuidePageActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing id fails here, with the quoted text naming the field.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.btnGo = null;
  }
}
