/*
 * Fills the gallery cell holder: bind finds the item_image and item_select views in source and
 * casts them into itemImage and itemSelect, throwing if either id is missing. unbind clears both
 * fields.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class PhotoGalleryAdapter$ViewHolder$$ViewBinder<T extends PhotoGalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.item_select, "field 'itemSelect'");
    target.itemSelect = finder.castView(view, R.id.item_select, "field 'itemSelect'");
  }

  /**
   * Releases both view references so the holder keeps none of the cell's views.
   */
  @Override public void unbind(T target) {
    target.itemImage = null;
    target.itemSelect = null;
  }
}
