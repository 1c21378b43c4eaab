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
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword'");
    target.rlModifyPassword = (RelativeLayout) finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view = (View) finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
    target.rlClear = (RelativeLayout) finder.castView(view, R.id.rl_clear, "field 'rlClear'");
    view = (View) finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = (RelativeLayout) finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = (View) finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout'");
    target.tvLogout = (TextView) finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view = (View) finder.findRequiredView(source, R.id.sb_message, "field 'sbMessage'");
    target.sbMessage = (SwitchButton) finder.castView(view, R.id.sb_message, "field 'sbMessage'");
    view = (View) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = (TextView) finder.castView(view, R.id.tv_cache, "field 'tvCache'");
  }

  @Override
  public void unbind(T target) {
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
