/*
 * Fills the seven view fields of a SearchActivity from views found under a source by id, and
 * clears them again. Two of them are the app's own XCFlowLayout and XListView types, which
 * castView assigns in the same way as the platform widgets. unbind nulls the same seven fields.
 * SearchActivity calls ButterKnife.bind in setContentView, so this binding happens before initView
 * reads the fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.XCFlowLayout;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is by id through the finder, and the quoted field name labels the failure if a
   * view is absent or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.tv_not_found, "field 'tvNotFound'");
    target.tvNotFound = finder.castView(view, R.id.tv_not_found, "field 'tvNotFound'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity drops its references to them.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.tvNotFound = null;
    target.tvState = null;
    target.flowLayout = null;
    target.listView = null;
  }
}
