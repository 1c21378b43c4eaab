/*
 * Connects the activity's view fields to the views with matching ids in the given source, and
 * releases them again. bind looks up each of the fifteen ids through the ButterKnife finder, casts
 * the view to the field's declared type and stores it on the target. unbind sets the same fifteen
 * fields back to null. After unbind the activity no longer holds references to its views.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.GridViewHeight;
import com.zaldedex.lagoqu.widget.ListViewHeight;

public class DetailCircleContentActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.DetailCircleContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each findRequiredView and castView pair must
   * use the same id. The quoted string names the field in the error ButterKnife raises when the id
   * is absent from the source or the view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    target.etEvaluateContent = finder.castView(view, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.gv_content_image, "field 'gvContentImage'");
    target.gvContentImage = finder.castView(view, R.id.gv_content_image, "field 'gvContentImage'");
    view = finder.findRequiredView(source, R.id.iv_content_image, "field 'ivContentImage'");
    target.ivContentImage = finder.castView(view, R.id.iv_content_image, "field 'ivContentImage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.rl_handle, "field 'rlHandle'");
    target.rlHandle = finder.castView(view, R.id.rl_handle, "field 'rlHandle'");
    // The like-avatar grid and the llCollection row around it are bound separately, so the
    // activity can hide the whole row while the grid keeps its adapter.
    view = finder.findRequiredView(source, R.id.gv_collection_image, "field 'gvCollectionImage'");
    target.gvCollectionImage = finder.castView(view, R.id.gv_collection_image, "field 'gvCollectionImage'");
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clears every field that bind assigned. The order does not matter, but any activity code that
   * touches these views after this call sees null, so unbind belongs after the last use of the
   * views.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.etEvaluateContent = null;
    target.btnSend = null;
    target.ivUserImage = null;
    target.tvName = null;
    target.tvContent = null;
    target.gvContentImage = null;
    target.ivContentImage = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.rlHandle = null;
    target.gvCollectionImage = null;
    target.llCollection = null;
    target.listview = null;
  }
}
