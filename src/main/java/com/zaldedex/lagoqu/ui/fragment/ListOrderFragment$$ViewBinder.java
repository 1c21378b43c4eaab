/*
 * Binds ListOrderFragment's single XListView field from the layout id lisview, and clears that
 * field on unbind.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class ListOrderFragment$$ViewBinder<T extends ListOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view is required, so a layout without lisview makes the bind fail.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lisview, "field 'listview'");
    target.listview = finder.castView(view, R.id.lisview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
