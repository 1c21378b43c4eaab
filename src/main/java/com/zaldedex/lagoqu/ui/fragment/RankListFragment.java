/*
 * Fragment that inflates the rank list layout and loads no data.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseFragment;

/**
 * 排行榜：只有一个标题的占位页面
 */
public class RankListFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_rank_list, container, false);
    }

    @Override
    protected void initData() {
    }
}
