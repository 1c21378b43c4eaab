/*
 * Binds the four views of the web page screen from its layout and clears them again. bind finds
 * each id through the finder and casts the view to the field's type, and unbind nulls the same
 * fields.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The layout id loading_webBView goes to the field named loading, which is a ProgressBar, and
    // the quoted name in the error message is that field's name.
    view = finder.findRequiredView(source, R.id.loading_webBView, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_webBView, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so a field added there needs a matching line here.
    target.rlBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.loading = null;
  }
}
