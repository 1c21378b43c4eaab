/*
 * Shows a three-page image guide in a ViewPager and then leads to MainActivity. setContentView
 * binds the views. initView wires the button and skips the guide when the stored Launch flag is
 * already true. initData builds one ImageView per drawable and attaches the adapter. The go button
 * shows only on the last page, and pressing it stores the flag, opens MainActivity and closes this
 * screen.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.GuidePageAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Page images in display order; the array length sets the page count.
     */
    private static final int pics[] = {
            R.drawable.iv_guide_1,
            R.drawable.iv_guide_2,
            R.drawable.iv_guide_3
    };
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.btn_go)
    Button btnGo;

    private List<View> views;
    private GuidePageAdapter vpAdapter;

    private Context mContext;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_page);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //初始化Context
        mContext = this;
    }

    @Override
    protected void initView() {
        btnGo.setOnClickListener(this);
        // Once the guide has been passed ("Launch"), the launcher goes straight on to MainActivity.
        if ((Boolean) SpUtils.getInstance().get(SpUtils.Launch, false)) {
            // Reuses the button handler, so the skip path also rewrites the flag, starts
            // MainActivity and finishes.
            onClick(btnGo);
        }
    }

    @Override
    protected void initData() {
        views = new ArrayList<View>();
        // 初始化引导页视图列表
        viewpager.setOffscreenPageLimit(2);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vpAdapter = new GuidePageAdapter(views);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            // fit() waits until the ImageView is measured and scales the image to its size.
            Picasso.with(mContext)
                    .load(pics[i])
                    .fit()
                    .into(iv);
            views.add(iv);
        }

        viewpager.setAdapter(vpAdapter);
        viewpager.setOnPageChangeListener(this);
    }

    //去MainActivity
    @Override
    public void onClick(View v) {
        // Marks the guide as seen so the next initView jumps straight here.
        SpUtils.getInstance().put(SpUtils.Launch, true);
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third and last page.
        if (position == 2) {
            btnGo.setVisibility(View.VISIBLE);
        }else{
            btnGo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
