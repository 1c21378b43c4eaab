/*
 * Connects LoginActivity's seven view fields to its layout: the back text, the phone and code
 * inputs, the code and login buttons, and the QQ and Weixin icons. bind finds each id in the
 * source and casts the view into the matching field. unbind clears the same seven fields so the
 * views are no longer referenced after unbinding.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class LoginActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an absent id stops binding with an error naming the quoted field,
    // and a view of the wrong type fails in the cast.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
  }

  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnLogin = null;
    target.ivQq = null;
    target.ivWeixin = null;
  }
}
