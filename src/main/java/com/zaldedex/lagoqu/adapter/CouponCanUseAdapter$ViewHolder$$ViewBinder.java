/*
 * Binds the four row views of a coupon entry into CouponCanUseAdapter.ViewHolder: each id is
 * looked up as a required view and cast to the holder field's type, with the quoted field name
 * used in the error when the view is absent. unbind sets every field back to null so the holder no
 * longer references the row's views.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class CouponCanUseAdapter$ViewHolder$$ViewBinder<T extends CouponCanUseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_validity, "field 'tvValidity'");
    target.tvValidity = finder.castView(view, R.id.tv_validity, "field 'tvValidity'");
    view = finder.findRequiredView(source, R.id.tv_can_use, "field 'tvCanUse'");
    target.tvCanUse = finder.castView(view, R.id.tv_can_use, "field 'tvCanUse'");
  }

  @Override public void unbind(T target) {
    target.ivSign = null;
    target.tvMoney = null;
    target.tvValidity = null;
    target.tvCanUse = null;
  }
}
