/*
 * Attaches the eighteen views of the order-confirmation screen to OrderConfirmActivity's fields
 * and detaches them again. Each view is found by id in the source and cast to the type of the
 * matching field; if the view is absent, ButterKnife raises an error naming the quoted field. The
 * ids cover the header, the product details, the date picker row, the quantity controls, the
 * contact inputs, the coupon row, the price texts and the buy button. unbind nulls exactly the
 * fields that bind sets, in the same order.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back row and title come first; the back row's click closes the activity.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The image and three texts that getInfo fills from the first goods entry in the server reply.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_use_people, "field 'tvUsePeople'");
    target.tvUsePeople = finder.castView(view, R.id.tv_use_people, "field 'tvUsePeople'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // A click on this row opens the date chooser with request code 1, and tv_time shows the date
    // that comes back.
    view = finder.findRequiredView(source, R.id.rl_selctor_time, "field 'rlSelctorTime'");
    target.rlSelctorTime = finder.castView(view, R.id.rl_selctor_time, "field 'rlSelctorTime'");
    // The three quantity views: clicks on tv_reduce and tv_add change the count, and tv_number
    // displays it.
    view = finder.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce'");
    target.tvReduce = finder.castView(view, R.id.tv_reduce, "field 'tvReduce'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The two input fields. The phone field is prefilled from preferences and validated before an
    // order is sent.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // A click on the coupon row opens coupon selection with request code 2, and the coupon-state
    // text then shows the chosen amount.
    view = finder.findRequiredView(source, R.id.tv_coupon_state, "field 'tvCouponState'");
    target.tvCouponState = finder.castView(view, R.id.tv_coupon_state, "field 'tvCouponState'");
    view = finder.findRequiredView(source, R.id.rl_use_coupon, "field 'rlUseCoupon'");
    target.rlUseCoupon = finder.castView(view, R.id.rl_use_coupon, "field 'rlUseCoupon'");
    // tv_price holds the computed total, tv_discount the discount note, and btn_buy submits the
    // order.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
  }

  /**
   * Nulls all eighteen bound fields so the activity keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ivProduct = null;
    target.tvDes = null;
    target.tvUsePeople = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.rlSelctorTime = null;
    target.tvReduce = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCouponState = null;
    target.rlUseCoupon = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.btnBuy = null;
  }
}
