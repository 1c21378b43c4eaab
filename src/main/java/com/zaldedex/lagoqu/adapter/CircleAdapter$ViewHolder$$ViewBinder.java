/*
 * Fills each view field of CircleAdapter.ViewHolder by looking up its id in the row layout, and
 * clears the fields again on unbind. The holder's constructor calls ButterKnife.bind, and that
 * call reaches bind here. Bind must run before the adapter touches any holder field, because the
 * fields start out null. Every lookup is a required one, so a row layout that lacks any of these
 * ids fails when it is bound rather than when the view is first used.
 */
package com.zaldedex.lagoqu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.GridViewHeight;
import com.zaldedex.lagoqu.widget.ListViewHeight;

public class CircleAdapter$ViewHolder$$ViewBinder<T extends CircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id under source, and castView converts the found
   * view to the field's declared type. The quoted field description goes into the error raised
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_content_image, "field 'ivContentImage'");
    target.ivContentImage = finder.castView(view, R.id.iv_content_image, "field 'ivContentImage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.rl_handle, "field 'rlHandle'");
    target.rlHandle = finder.castView(view, R.id.rl_handle, "field 'rlHandle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.gv_content_image, "field 'gvContentImage'");
    target.gvContentImage = finder.castView(view, R.id.gv_content_image, "field 'gvContentImage'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.tv_like_name, "field 'tvLikeName'");
    target.tvLikeName = finder.castView(view, R.id.tv_like_name, "field 'tvLikeName'");
    view = finder.findRequiredView(source, R.id.ll_lin_list, "field 'llLinList'");
    target.llLinList = finder.castView(view, R.id.ll_lin_list, "field 'llLinList'");
    // The divider field is declared as a plain View, so the found view is assigned as it is,
    // without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Drops all thirteen view references that bind set, so the holder no longer keeps the row's
   * views reachable. The holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.ivUserImage = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivContentImage = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.rlHandle = null;
    target.listview = null;
    target.gvContentImage = null;
    target.llLike = null;
    target.tvLikeName = null;
    target.llLinList = null;
    target.line = null;
  }
}
