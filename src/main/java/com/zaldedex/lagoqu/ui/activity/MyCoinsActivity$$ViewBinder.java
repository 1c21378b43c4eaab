/*
 * Binds the six views MyCoinsActivity uses: back row, title, list view, rank text, avatar image
 * and coin count text. bind finds each by id in source and casts it into the target's field of
 * matching type; unbind sets the same six fields back to null.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

public class MyCoinsActivity$$ViewBinder<T extends MyCoinsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes bind fail with the quoted field name instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_conins_rank, "field 'tvConinsRank'");
    target.tvConinsRank = finder.castView(view, R.id.tv_conins_rank, "field 'tvConinsRank'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_conins_num, "field 'tvConinsNum'");
    target.tvConinsNum = finder.castView(view, R.id.tv_conins_num, "field 'tvConinsNum'");
  }

  /**
   * Clearing the fields drops the target's view references, so the target must not touch these
   * fields after this.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.listview = null;
    target.tvConinsRank = null;
    target.ivUserImage = null;
    target.tvConinsNum = null;
  }
}
