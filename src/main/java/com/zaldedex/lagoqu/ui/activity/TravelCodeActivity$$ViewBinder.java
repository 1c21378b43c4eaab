/*
 * Generated ButterKnife binder that fills the nine view fields of the travel code screen from its
 * layout and clears them when unbinding. bind looks up each id as a required view and casts it to
 * the field's type, including the custom ListViewHeight list. A missing id or a wrong type fails
 * with a message naming the field. unbind nulls every field set in bind, so the activity no longer
 * holds its views.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.ListViewHeight;

public class TravelCodeActivity$$ViewBinder<T extends TravelCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_amout, "field 'tvAmout'");
    target.tvAmout = finder.castView(view, R.id.tv_amout, "field 'tvAmout'");
    // The list view is cast to ListViewHeight, the type declared on the field in
    // TravelCodeActivity.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvDes = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvAmout = null;
    target.listview = null;
  }
}
