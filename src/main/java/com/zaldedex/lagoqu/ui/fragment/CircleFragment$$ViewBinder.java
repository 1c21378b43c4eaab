/*
 * Connects CircleFragment's @Bind fields to views in an inflated layout. bind looks up each
 * required id through the ButterKnife finder, casts the view and stores it on the target. unbind
 * sets the same five fields back to null so the fragment stops holding the views.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when an id is missing, so a
        // layout lacking any of these five ids cannot be bound.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_confirm, "field 'ivRightConfirm'");
        target.ivRightConfirm = finder.castView(view, R.id.iv_right_confirm, "field 'ivRightConfirm'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    }

    @Override 
    public void unbind(T target) {
        target.listview = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.ivRightConfirm = null;
        target.rlRight = null;
    }
}
