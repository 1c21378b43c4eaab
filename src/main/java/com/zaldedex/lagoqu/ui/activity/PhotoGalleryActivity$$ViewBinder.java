/*
 * Binds the back row, title, confirm text and picture grid of a PhotoGalleryActivity by id, and
 * nulls the same four fields on unbind.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class PhotoGalleryActivity$$ViewBinder<T extends PhotoGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails fast with the quoted field name if the layout lacks that id, so these ids
   * must stay in activity_photo_gallery.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
  }

  /**
   * Clearing the fields drops the activity's references to the grid and its siblings.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.gvPic = null;
  }
}
