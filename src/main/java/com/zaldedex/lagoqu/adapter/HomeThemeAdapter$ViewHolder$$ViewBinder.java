/*
 * Attaches the background image, title and description views of a category tile to
 * HomeThemeAdapter.ViewHolder. bind fails with the quoted field name when an id is absent from the
 * layout or has the wrong type. unbind sets the three fields back to null.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class HomeThemeAdapter$ViewHolder$$ViewBinder<T extends HomeThemeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
  }

  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
