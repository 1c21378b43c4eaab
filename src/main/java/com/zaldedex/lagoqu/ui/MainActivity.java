/*
 * Hosts a four-tab screen: a FrameLayout holds the content, and four RelativeLayout buttons switch
 * between the fragments. On creation it binds the views, requests location permissions and starts
 * MapUtils, and initData then wires the clicks and opens tab 0. Every switch goes through
 * setTabSelection. In one transaction it resets all tab styles, hides each fragment made so far,
 * and either adds the chosen fragment on first use or shows the one that already exists.
 */
package com.zaldedex.lagoqu.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.fragment.CircleFragment;
import com.zaldedex.lagoqu.ui.fragment.HomeFragment;
import com.zaldedex.lagoqu.ui.fragment.MineFragment;
import com.zaldedex.lagoqu.ui.fragment.RankListFragment;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.MapUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    @Bind(R.id.content_main)
    FrameLayout contentMain;

    /**
     * Assigned in initData before any tab is selected; each tab switch opens its transaction here.
     */
    private FragmentManager manager;
    /**
     * The four fragments start null and are created only when their tab is first opened, so a
     * non-null field means that fragment has already been added to content_main.
     */
    private HomeFragment homeFragment;
    private CircleFragment circleFragment;
    private RankListFragment rankListFragment;
    private MineFragment mineFragment;
    @Bind(R.id.rl_home)
    RelativeLayout rlHome;
    @Bind(R.id.rl_circle)
    RelativeLayout rlCircle;
    @Bind(R.id.rl_rank_list)
    RelativeLayout rlRankList;
    @Bind(R.id.rl_mine)
    RelativeLayout rlMine;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.iv_circle)
    ImageView ivCircle;
    @Bind(R.id.tv_circle)
    TextView tvCircle;
    @Bind(R.id.iv_rank)
    ImageView ivRank;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.iv_mine)
    ImageView ivMine;
    @Bind(R.id.tv_mine)
    TextView tvMine;

    private MapUtils mapUtils;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        this.mContext = this;
        // Binding needs the layout set just above, and initData uses the bound tab views, so this
        // method has to run before initData.
        ButterKnife.bind(this);
        checkPermission();
        // requestPermissions returns without waiting for the user's answer, so the map is set up
        // here whether or not location access has been granted yet.
        mapUtils = new MapUtils(mContext);
        mapUtils.initMap();
    }

    /**
     * 定位获取，先获取权限
     */
    public void checkPermission() {
        // Coarse and fine location are checked and requested separately, with request codes 1 and
        // 2; a permission that is already granted is not asked for again.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求粗略定位权限  1为请求码
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            LogUtils.e("权限ACCESS_COARSE_LOCATION已经请求");
        }
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求精确定位权限  2为请求码
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            LogUtils.e("权限ACCESS_FINE_LOCATION已经请求");
        }
    }

    /**
     * 由框架自动来回调此方法，权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the base class; neither request code gets handling of its own here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        //初始化屏幕的信息
        ScreenUtils.initScreen(this);

        // Must be assigned before setTabSelection(0) below, which begins a transaction on it.
        manager = getSupportFragmentManager();
        //添加点击事件
        rlHome.setOnClickListener(this);
        rlCircle.setOnClickListener(this);
        rlRankList.setOnClickListener(this);
        rlMine.setOnClickListener(this);
        //初始化界面
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home:
                setTabSelection(0);
                break;
            case R.id.rl_circle:
                setTabSelection(1);
                break;
            case R.id.rl_rank_list:
                // Reads the boolean stored under the key "false", with false as the default. When
                // it is false, LoginActivity is started and the current tab, its styles and its
                // fragments stay as they were.
                boolean isLogin = (boolean) SpUtils.getInstance().get("false", false);
                if (isLogin) {
                    setTabSelection(2);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_mine:
                setTabSelection(3);
                break;
        }
    }

    /*
        切换碎片 添加其他的碎片并更换其他导航栏上的样式
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务  beginTransaction
        FragmentTransaction transaction = manager.beginTransaction();
        // 清除选择 重置导航栏的样式
        clearChoice();
        // 隐藏所有碎片
        hideFragment(transaction);
        // Index 0 to 3 selects home, circle, rank list or mine. Example: with home open, a first
        // tap on circle hides homeFragment, creates circleFragment and adds it in the same commit;
        // a later tap only shows it again. Any other index leaves every tab gray and every
        // fragment hidden, and the transaction is still committed.
        switch (index) {
            case 0:
                ivHome.setBackgroundResource(R.drawable.iv_home_press);
                tvHome.setTextColor(getResources().getColor(R.color.colorGreen));
                // The null check keeps one instance per tab; adding again would put a second copy
                // of the fragment into content_main.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // 添加Fragment
                    transaction.add(R.id.content_main, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                ivCircle.setBackgroundResource(R.drawable.iv_circle_press);
                tvCircle.setTextColor(getResources().getColor(R.color.colorGreen));
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                    // 第一次添加，之后只显示
                    transaction.add(R.id.content_main, circleFragment);
                } else {
                    transaction.show(circleFragment);
                }
                break;
            case 2:
                ivRank.setBackgroundResource(R.drawable.iv_rank_press);
                tvRank.setTextColor(getResources().getColor(R.color.colorGreen));
                if (rankListFragment == null) {
                    rankListFragment = new RankListFragment();
                    transaction.add(R.id.content_main, rankListFragment);
                } else {
                    transaction.show(rankListFragment);
                }
                break;
            case 3:
                ivMine.setBackgroundResource(R.drawable.iv_mine_press);
                tvMine.setTextColor(getResources().getColor(R.color.colorGreen));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content_main, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // 提交事务
        transaction.commit();
    }

    /*
        隐藏所有的碎片
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments never created are skipped. The chosen one is hidden here as well, then shown
        // again by setTabSelection in the same transaction.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (rankListFragment != null) {
            transaction.hide(rankListFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /*
        切换时把导航栏全部重置为未选中样式
     */
    public void clearChoice() {
        // Resets all tabs to the normal icon and gray text, so that after setTabSelection applies
        // the pressed style only the chosen tab stands out.
        ivHome.setBackgroundResource(R.drawable.iv_home_normal);
        tvHome.setTextColor(getResources().getColor(R.color.colorGrayText));
        ivCircle.setBackgroundResource(R.drawable.iv_circle_normal);
        tvCircle.setTextColor(getResources().getColor(R.color.colorGrayText));
        ivRank.setBackgroundResource(R.drawable.iv_rank_normal);
        tvRank.setTextColor(getResources().getColor(R.color.colorGrayText));
        ivMine.setBackgroundResource(R.drawable.iv_mine_normal);
        tvMine.setTextColor(getResources().getColor(R.color.colorGrayText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field through the view binder; nothing may use those fields after
        // this.
        ButterKnife.unbind(this);
    }

    /**
     * Gives the circle fragment, or null while the circle tab has never been opened; both branches
     * return the field as it is.
     */
    public CircleFragment getCircleFragment() {
        if (circleFragment != null) {
            return circleFragment;
        }
        return null;
    }
}
