/*
 * Binds the four views of an exchange row (price, usage scope, coin cost and exchange button) into
 * ExchangeCouponAdapter.ViewHolder. Each id must exist in the row layout and match the field's
 * type, or bind fails and names the quoted field. unbind sets all four fields back to null.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class ExchangeCouponAdapter$ViewHolder$$ViewBinder<T extends ExchangeCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_can_use, "field 'tvCanUse'");
    target.tvCanUse = finder.castView(view, R.id.tv_can_use, "field 'tvCanUse'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
  }

  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvCanUse = null;
    target.tvCoin = null;
    target.tvExchange = null;
  }
}
