/*
 * Fills the seven view fields of a SchoolSearchActivity from views found under a source by id, and
 * clears them again. bind looks up each view through the finder, casts it to the field's declared
 * type and stores it in the target. unbind nulls the same fields, so the activity no longer holds
 * those views. The activity's own code reads these fields, so bind must run before them;
 * SchoolSearchActivity calls ButterKnife.bind in its setContentView.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class SchoolSearchActivity$$ViewBinder<T extends SchoolSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup goes through the finder by id, and the quoted field name labels the
   * failure if a view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_word, "field 'etWord'");
    target.etWord = finder.castView(view, R.id.et_word, "field 'etWord'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_right_confirm, "field 'ivRightConfirm'");
    target.ivRightConfirm = finder.castView(view, R.id.iv_right_confirm, "field 'ivRightConfirm'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, and touches no others.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.etWord = null;
    target.listview = null;
    target.ivBack = null;
    target.ivRightConfirm = null;
    target.rlRight = null;
  }
}
