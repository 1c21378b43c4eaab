/*
 * Connects SettingActivity's view fields to its layout. bind looks up each of the eight views by
 * resource id in the given source and assigns it to the matching field. unbind sets those same
 * fields back to null so the activity no longer holds the views. bind must run before anything on
 * the activity reads the fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.switchbutton.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, and castView does the same if the view is not of the field's type, so a layout
    // lacking any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword'");
    target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
    target.rlClear = finder.castView(view, R.id.rl_clear, "field 'rlClear'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view = finder.findRequiredView(source, R.id.sb_message, "field 'sbMessage'");
    target.sbMessage = finder.castView(view, R.id.sb_message, "field 'sbMessage'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; any field added to bind needs a matching line here.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlModifyPassword = null;
    target.rlClear = null;
    target.rlShare = null;
    target.tvLogout = null;
    target.sbMessage = null;
    target.tvCache = null;
  }
}
