/*
 * Fills MineFragment's view fields from an inflated view tree and clears them again. bind looks
 * each id up in source, casts the view to the field's declared type and assigns it. unbind sets
 * the same eleven fields back to null. MineFragment calls this through ButterKnife.bind in
 * initView and ButterKnife.unbind in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout in source must contain all eleven ids; the quoted
   * string names the field in the error ButterKnife raises when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head_bg, "field 'rlHeadBg'");
    // castView takes its target type from the assignment, here RelativeLayout, so an id whose view
    // is a different widget type fails during bind rather than at first use.
    target.rlHeadBg = finder.castView(view, R.id.rl_head_bg, "field 'rlHeadBg'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    view = finder.findRequiredView(source, R.id.rl_foot, "field 'rlFoot'");
    target.rlFoot = finder.castView(view, R.id.rl_foot, "field 'rlFoot'");
    view = finder.findRequiredView(source, R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = finder.castView(view, R.id.rl_money, "field 'rlMoney'");
    view = finder.findRequiredView(source, R.id.rl_about_app, "field 'rlAboutApp'");
    target.rlAboutApp = finder.castView(view, R.id.rl_about_app, "field 'rlAboutApp'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_message_number, "field 'tvMessageNumber'");
    target.tvMessageNumber = finder.castView(view, R.id.tv_message_number, "field 'tvMessageNumber'");
    view = finder.findRequiredView(source, R.id.rl_message_number, "field 'rlMessageNumber'");
    target.rlMessageNumber = finder.castView(view, R.id.rl_message_number, "field 'rlMessageNumber'");
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
  }

  /**
   * Clearing the references lets the destroyed view tree be garbage-collected; until bind runs
   * again, any code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.rlHeadBg = null;
    target.rlOrder = null;
    target.rlFoot = null;
    target.rlMoney = null;
    target.rlAboutApp = null;
    target.ivUserImage = null;
    target.tvName = null;
    target.tvMessageNumber = null;
    target.rlMessageNumber = null;
    target.rlCollection = null;
    target.rlSetting = null;
  }
}
