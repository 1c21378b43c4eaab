/*
 * Fills the five view fields of CircleDetailEvaluateAdapter.ViewHolder from a reply row by id, and
 * unbind sets them back to null. Each view is a required lookup cast to the field's type, so a
 * layout missing one of these ids fails during binding. The holder's constructor reaches bind
 * through ButterKnife.bind.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class CircleDetailEvaluateAdapter$ViewHolder$$ViewBinder<T extends CircleDetailEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * After unbind the holder keeps no references to the row's views and must be bound again before
   * use.
   */
  @Override public void unbind(T target) {
    target.ivSign = null;
    target.ivUserImage = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
