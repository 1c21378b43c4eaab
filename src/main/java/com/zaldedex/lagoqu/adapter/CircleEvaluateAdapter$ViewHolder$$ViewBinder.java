/*
 * Copies the single reply text view of a row into CircleEvaluateAdapter.ViewHolder.tvContent,
 * failing bind with the quoted field name if the layout lacks it, and clears that field again on
 * unbind.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class CircleEvaluateAdapter$ViewHolder$$ViewBinder<T extends CircleEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
