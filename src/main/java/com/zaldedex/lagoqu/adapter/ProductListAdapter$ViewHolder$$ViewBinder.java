/*
 * Fills the product row holder: bind finds iv_image, tv_title and tv_price in source and casts
 * each into its field. A missing id throws, with the field's name in the message.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.CircleImage.RoundedImageView;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Clears the three references bind set, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
