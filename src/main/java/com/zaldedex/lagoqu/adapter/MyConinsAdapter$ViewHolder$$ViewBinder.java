/*
 * Looks up the nine views of a coin record row by id, stores them in MyConinsAdapter.ViewHolder's
 * fields, and clears them on unbind. The holder's constructor triggers bind through
 * ButterKnife.bind once per inflated row.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

// Generated code from Butter Knife. Do not modify!
public class MyConinsAdapter$ViewHolder$$ViewBinder<T extends com.zaldedex.lagoqu.adapter.MyConinsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field comes from findRequiredView followed by castView. If the layout lacks an id, or its
   * view has another type, Butter Knife throws with the field name from the last argument, so the
   * row layout must hold all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_state_1, "field 'tvState1'");
    target.tvState1 = finder.castView(view, R.id.tv_state_1, "field 'tvState1'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title_1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_state_2, "field 'tvState2'");
    target.tvState2 = finder.castView(view, R.id.tv_state_2, "field 'tvState2'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title_2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.iv_coin, "field 'ivCoin'");
    target.ivCoin = finder.castView(view, R.id.iv_coin, "field 'ivCoin'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
  }

  /**
   * Nulls all nine fields bound above, so the holder keeps no row views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvState1 = null;
    target.tvTitle1 = null;
    target.tvState2 = null;
    target.tvTitle2 = null;
    target.tvDes = null;
    target.ivCoin = null;
    target.tvNumber = null;
    target.ivState = null;
  }
}
