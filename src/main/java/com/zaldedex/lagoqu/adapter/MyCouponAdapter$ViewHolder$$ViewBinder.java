/*
 * Binds the five views of a state "1" coupon row by id into MyCouponAdapter.ViewHolder's fields
 * and nulls them on unbind.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

// Generated code from Butter Knife. Do not modify!
public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends com.zaldedex.lagoqu.adapter.MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView make Butter Knife throw, naming the field, when the layout lacks
   * an id or holds a view of another type, so all five ids must be present.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_validity, "field 'tvValidity'");
    target.tvValidity = finder.castView(view, R.id.tv_validity, "field 'tvValidity'");
    view = finder.findRequiredView(source, R.id.tv_can_use, "field 'tvCanUse'");
    target.tvCanUse = finder.castView(view, R.id.tv_can_use, "field 'tvCanUse'");
  }

  /**
   * Drops all five view references from the holder.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.ivSign = null;
    target.tvMoney = null;
    target.tvValidity = null;
    target.tvCanUse = null;
  }
}
