/*
 * Looks up the eight row views of an order list item by id and stores them in the fields of
 * ListOrderAdapter.ViewHolder, then clears those fields on unbind. bind runs once per inflated
 * row, called from the holder's constructor through ButterKnife.bind.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

// Generated code from Butter Knife. Do not modify!
public class ListOrderAdapter$ViewHolder$$ViewBinder<T extends com.zaldedex.lagoqu.adapter.ListOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView and then cast to the field's type. A missing id, or
   * a view of another type, makes Butter Knife throw with a message naming the field given in the
   * last argument, so the row layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
  }

  /**
   * Sets the same eight fields back to null, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvState = null;
    target.ivImage = null;
    target.tvDes = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvConfirm = null;
    target.tvCancelOrder = null;
  }
}
