/*
 * Copies each of nine views, found by id in the bound source, into the matching package-visible
 * field of a PayActivity, and clears those fields again on unbind. ButterKnife.bind(this) in the
 * activity reaches bind, and the Finder looks each view up in the source and casts it to the
 * field's declared type.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks the id, and the quoted field name is what
   * that failure reports, so a renamed layout id surfaces here rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
    target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao'");
    target.rlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin'");
    target.rlWeixin = finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
  }

  /**
   * Nulling every field lets the activity drop its hold on the view tree; any field added to bind
   * must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.btnConfirm = null;
    target.rlZhifubao = null;
    target.rlWeixin = null;
  }
}
