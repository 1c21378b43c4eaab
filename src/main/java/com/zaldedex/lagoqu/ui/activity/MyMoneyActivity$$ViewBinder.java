/*
 * Binds the ten views of MyMoneyActivity to its fields by id and clears them on unbind. These are
 * the back button and title, the coupon, coin and sign-in rows with their texts, and the list.
 * findRequiredView fails when the layout lacks any of these ids, naming the quoted field. castView
 * then casts to the field's declared type, so an id on a view of another type also fails at bind
 * time.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in declaration order, so a failure partway leaves the earlier ones already
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, R.id.tv_coupon_num, "field 'tvCouponNum'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'rlCoin'");
    target.rlCoin = finder.castView(view, R.id.rl_coin, "field 'rlCoin'");
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.rl_sign_in, "field 'rlSignIn'");
    target.rlSignIn = finder.castView(view, R.id.rl_sign_in, "field 'rlSignIn'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls every field set by bind so the activity holds no views afterwards.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvCouponNum = null;
    target.rlCoupon = null;
    target.tvCoin = null;
    target.rlCoin = null;
    target.tvSignIn = null;
    target.tvDays = null;
    target.rlSignIn = null;
    target.listview = null;
  }
}
