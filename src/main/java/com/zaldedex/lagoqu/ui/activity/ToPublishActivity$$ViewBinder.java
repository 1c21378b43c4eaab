/*
 * Generated ButterKnife binder that assigns the five views of the publish screen to the activity's
 * fields and clears them again on unbind.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class ToPublishActivity$$ViewBinder<T extends ToPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. A missing id or
   * a view of the wrong type stops binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
  }

  /**
   * Nulling the fields lets the activity stop holding references to views from the old layout.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.etContent = null;
    target.rlContent = null;
    target.tvPublish = null;
    target.gvPic = null;
  }
}
