/*
 * Attaches each tab-bar view of MainActivity's layout to its matching field, and detaches them
 * again. bind looks up every id in source, casts the view it finds to the field's type and stores
 * it. unbind sets the same thirteen fields back to null. The two methods must cover the same set
 * of fields; otherwise a field would be filled and never released, or released and never filled.
 */
package com.zaldedex.lagoqu.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

public class MainActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the found view only until that view is cast and stored.
    View view;
    // findRequiredView fails at once if the layout has no view with this id. The quoted field name
    // goes into that error, so the missing binding can be traced.
    view = finder.findRequiredView(source, R.id.content_main, "field 'contentMain'");
    target.contentMain = finder.castView(view, R.id.content_main, "field 'contentMain'");
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome'");
    target.rlHome = finder.castView(view, R.id.rl_home, "field 'rlHome'");
    view = finder.findRequiredView(source, R.id.rl_circle, "field 'rlCircle'");
    target.rlCircle = finder.castView(view, R.id.rl_circle, "field 'rlCircle'");
    view = finder.findRequiredView(source, R.id.rl_rank_list, "field 'rlRankList'");
    target.rlRankList = finder.castView(view, R.id.rl_rank_list, "field 'rlRankList'");
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    target.ivCircle = finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = finder.castView(view, R.id.tv_circle, "field 'tvCircle'");
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
    target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
  }

  /**
   * Runs through ButterKnife.unbind in MainActivity.onDestroy; after that, each of these fields
   * reads as null.
   */
  @Override
  public void unbind(T target) {
    target.contentMain = null;
    target.rlHome = null;
    target.rlCircle = null;
    target.rlRankList = null;
    target.rlMine = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivCircle = null;
    target.tvCircle = null;
    target.ivRank = null;
    target.tvRank = null;
    target.ivMine = null;
    target.tvMine = null;
  }
}
