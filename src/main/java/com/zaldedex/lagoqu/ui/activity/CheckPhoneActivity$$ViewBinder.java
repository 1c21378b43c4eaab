/*
 * Connects the six view fields of CheckPhoneActivity to the views with the matching ids in the
 * given source, and releases them on unbind. bind finds each id with findRequiredView, which fails
 * with the quoted field description when the layout lacks that view, and then casts it to the
 * field's declared type. unbind sets the same six fields back to null, so the two methods must
 * list identical fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class CheckPhoneActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.CheckPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnConfirm = null;
  }
}
