/*
 * Builds the home screen: a search bar, an auto-scrolling ad carousel, a theme list, a coupon
 * image and a product list. initView inflates the layout, binds the views and creates the wait
 * dialog. initData then shows that dialog, attaches the theme adapter and click handlers, and
 * fires two network requests. The home-data response fills the carousel and the product list. The
 * theme response fills the theme adapter and refreshes the theme cache, and it is the only place
 * the wait dialog is dismissed. Bound views are released in onDestroyView.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.greendao.Them;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.HomeProductAdapter;
import com.zaldedex.lagoqu.adapter.HomeThemeAdapter;
import com.zaldedex.lagoqu.base.BaseFragment;
import com.zaldedex.lagoqu.db.ThemCacheUtils;
import com.zaldedex.lagoqu.model.HomeInfo;
import com.zaldedex.lagoqu.model.ThemInfo;
import com.zaldedex.lagoqu.net.request.RequestHome;
import com.zaldedex.lagoqu.net.request.RequestThem;
import com.zaldedex.lagoqu.ui.activity.MoreThemActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.ui.activity.SearchActivity;
import com.zaldedex.lagoqu.ui.activity.WebviewActivity;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.widget.ListViewHeight;
import com.zaldedex.lagoqu.widget.autoViewPager.InfiniteIndicatorLayout;
import com.zaldedex.lagoqu.widget.autoViewPager.slideview.BaseSliderView;
import com.zaldedex.lagoqu.widget.autoViewPager.slideview.DefaultSliderView;
import com.zaldedex.lagoqu.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, RequestHome.OnGetHomeDataListener, RequestThem.OnGetThemListener {

    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.carouse)
    InfiniteIndicatorLayout carouse;
    @Bind(R.id.lv_them)
    ListViewHeight lvTheme;
    @Bind(R.id.rl_more_them)
    RelativeLayout rlMoreThem;
    @Bind(R.id.iv_coupon)
    ImageView ivCoupon;
    @Bind(R.id.lv_product)
    ListView lvProduct;
    /**
     * The host activity, captured in initView; every adapter, dialog, request and navigation here
     * uses it.
     */
    private Context mContext;
    private WaitDialog waitDialog;
    private HomeProductAdapter homeProductAdapter;//首页商品列表适配器
    private HomeThemeAdapter homeThemAdapter;//首页主题列表适配器

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, rootView);//绑定注解框架
        waitDialog = new WaitDialog(mContext);
        return rootView;
    }

    @Override
    protected void initData() {
        // The dialog stays up until getThemInfo runs, whether or not the home data has arrived by
        // then.
        waitDialog.show();
        //初始化主题列表
        homeThemAdapter = new HomeThemeAdapter(mContext);
        lvTheme.setAdapter(homeThemAdapter);
        //设置点击事件
        rlSearch.setOnClickListener(this);
        rlMoreThem.setOnClickListener(this);
        ivCoupon.setOnClickListener(this);
        //网络请求数据
        netWork();
    }

    /**
     * 网络请求数据
     */
    private void netWork() {
        RequestHome requestHome = new RequestHome();
        //首次为1
        StringRequest request = requestHome.getHomeData(1, mContext);
        executeRequest(request);
        requestHome.setOnGetHomeDataListener(this);

        RequestThem requestThem = new RequestThem();
        StringRequest themRequest = requestThem.getThem(mContext);
        executeRequest(themRequest);
        requestThem.setOnGetThemListener(this);
    }

    /**
     * 初始化轮播图
     */
    private void initCarouse(HomeInfo homeInfo) {
        // Each ad entry becomes one slide. An empty list adds no slides, but the indicator and
        // auto scroll below are still set up.
        final List<HomeInfo.DatasEntity.AdvlistEntity> advlist = homeInfo.getDatas().getAdvlist();
        int size = advlist.size();
        for (int i = 0; i < size; i++) {
            final DefaultSliderView defaultSliderView = new DefaultSliderView(mContext);
            defaultSliderView.image(advlist.get(i).getAdvimg()).setScaleType(BaseSliderView.ScaleType.Fit);
            carouse.addSlider(defaultSliderView);
            // The anonymous listener can only capture a final variable, so the loop index is
            // copied. Clicking slide i reads advlist entry i at click time.
            final int finalI = i;
            defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    //拿到跳转Url,通过Url判断跳转条件
                    String advurl = advlist.get(finalI).getAdvurl();
                    // A URL starting with "zkopen" is handed to the system as an ACTION_VIEW
                    // intent. Any other URL, such as an http link, opens in WebviewActivity with
                    // "url" and "tag"="product" extras.
                    if (advurl.startsWith("zkopen")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advurl)));
                    } else {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url", advurl);
                        intent.putExtra("tag", "product");
                        startActivity(intent);
                    }
                }
            });
        }
        carouse.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
        // The interval and the initial delay are both 5000 ms, so the slides advance every five
        // seconds.
        carouse.setInterval(5000L);
        carouse.startAutoScroll(5000);
        carouse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by the binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three views given this listener in initData reach here. Any other id matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.rl_search:
                ActivityUtils.goToActivity(mContext, SearchActivity.class);
                break;
            case R.id.rl_more_them:
                ActivityUtils.goToActivity(mContext, MoreThemActivity.class);
                break;
            case R.id.iv_coupon:
                ActivityUtils.goToActivity(mContext, MyMoneyActivity.class);
                break;
        }
    }

    @Override
    public void getData(HomeInfo homeInfo) {
        // A null response leaves the carousel and the product list empty; the wait dialog is not
        // touched here.
        if (homeInfo != null) {
            //初始化轮播图
            initCarouse(homeInfo);
            //商品列表
            homeProductAdapter = new HomeProductAdapter(mContext, homeInfo);
            lvProduct.setAdapter(homeProductAdapter);
            // This runs after setAdapter so that it works with the new product adapter.
            ScreenUtils.setListViewHeightBasedOnChildren(lvProduct);
        }
    }

    @Override
    public void getThemInfo(ThemInfo themInfo) {
        if (themInfo != null) {
            // The adapter and the cache change only for code 200. A null response or any other
            // code leaves both as they were.
            if (themInfo.getCode() == 200) {
                homeThemAdapter.setData(themInfo);
                homeThemAdapter.notifyDataSetChanged();
                List<ThemInfo.DatasEntity.ClassListEntity> class_list = themInfo.getDatas().getClass_list();
                List<Them> thems = new ArrayList<>();
                // Each class_list entry becomes one Them, with gc_id as themid and gc_name as
                // name.
                for (int i = 0; i < class_list.size(); i++) {
                    Them them = new Them();
                    them.setThemid(class_list.get(i).getGc_id());
                    them.setName(class_list.get(i).getGc_name());
                    thems.add(them);
                }
                ThemCacheUtils.getInstance(mContext).clear();
                ThemCacheUtils.getInstance(mContext).addCache(thems);
            }
        }
        // This runs on every theme callback, including a null result or a non-200 code, so the
        // dialog opened in initData closes once the theme request answers.
        waitDialog.dismiss();
    }

}
