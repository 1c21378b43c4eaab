/*
 * Shows the user's orders in five swipeable tabs, each a ListOrderFragment given its tab index 0
 * to 4. The fragment list and the title array are passed together to BaseViewPagerAdapter, and the
 * tab strip is then tied to the pager. initData requests nothing here, and the back row is the
 * only view that handles clicks.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.BaseViewPagerAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.ui.fragment.ListOrderFragment;
import com.zaldedex.lagoqu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pts_base)
    PagerSlidingTabStrip ptsBase;
    @Bind(R.id.vp_base)
    ViewPager vpBase;

    private Context mContext;
    private List<Fragment> fragments = new ArrayList<>();
    private BaseViewPagerAdapter adapter;
    /**
     * Parallel to fragments: the entry at each index goes with the fragment added at that
     * position, so adding a tab needs both.
     */
    String[] title = {"全部订单", "待付款", "待出行", "待评价", "已完成"};
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        rlBack.setOnClickListener(this);
        // Each index matches a position in title; index 1, for example, goes with "待付款".
        fragments.add(new ListOrderFragment(0));
        fragments.add(new ListOrderFragment(1));
        fragments.add(new ListOrderFragment(2));
        fragments.add(new ListOrderFragment(3));
        fragments.add(new ListOrderFragment(4));

        adapter=new BaseViewPagerAdapter(getSupportFragmentManager(),fragments,title);
        vpBase.setAdapter(adapter);
        ptsBase.setViewPager(vpBase);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
