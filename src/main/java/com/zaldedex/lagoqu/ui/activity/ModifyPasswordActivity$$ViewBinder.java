/*
 * Connects ModifyPasswordActivity's five view fields to its layout: the back area, the title, two
 * password inputs and the confirm button. bind finds each id in the source and casts the view into
 * the field, and unbind nulls the same five fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required, so a layout lacking any of these ids fails during binding with a
    // message naming the quoted field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above so the activity holds no views after unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnConfirm = null;
  }
}
