/*
 * Shows one tab per cached theme. initView reads the theme list from ThemCacheUtils, builds a
 * ThemFragment for each theme id and a matching title array, and hands both to a
 * BaseViewPagerAdapter on the pager, which the tab strip then follows. setContentView must run
 * first because it binds the view fields that initView uses. The back row finishes the activity.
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

import com.zaldedex.greendao.Them;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.BaseViewPagerAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.db.ThemCacheUtils;
import com.zaldedex.lagoqu.ui.fragment.ThemFragment;
import com.zaldedex.lagoqu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MoreThemActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.vp_base)
    ViewPager vpBase;
    @Bind(R.id.pts_base)
    PagerSlidingTabStrip ptsBase;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private List<Them> thems;
    private List<Fragment> fragments = new ArrayList<>();
    private BaseViewPagerAdapter adapter;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_them);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("活动分类");
        rlBack.setOnClickListener(this);
        thems = ThemCacheUtils.getInstance(mContext).getCache();
        // With an empty cache no adapter is set, so the pager and tab strip stay empty.
        if (thems.size() > 0){
            String title[] = new String[thems.size()];
            for(int i = 0; i < thems.size(); i++){
                String id = thems.get(i).getThemid();
                String name = thems.get(i).getName();
                fragments.add(new ThemFragment(id));
                // Titles are filled at the same index the fragments were added at, so tab i names
                // fragment i; for two themes, title has length 2.
                title[i] = name;
            }
            adapter = new BaseViewPagerAdapter(getSupportFragmentManager() , fragments , title);
            vpBase.setAdapter(adapter);
            ptsBase.setViewPager(vpBase);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is given this listener.
        switch (v.getId()){
            case R.id.rl_back :
                finish();
                break;
        }
    }
}
