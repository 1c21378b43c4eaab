/*
 * Full-screen image gallery: a list of image paths and a start index arrive in the Intent extras,
 * and a ViewPager shows one zoomable image per page with a "current/total" counter. initView reads
 * the extras and the screen size, and initData builds the adapter from them, so initView must run
 * first. Each page loads its image with Glide, scaled to fit the screen, and tapping any image
 * closes the activity.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.widget.Photoview_ViewPager;
import com.zaldedex.lagoqu.widget.PinchImageView;

import java.util.ArrayList;

public class BigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private Context mContext;

    @Bind(R.id.vp_big_image)
    Photoview_ViewPager vpBigImage;

    @Bind(R.id.tv_number)
    TextView tvNumber;
    private ArrayList<String> showImages;
    private int position;
    /**
     * Cached list size, used by both the adapter count and the counter, so it does not follow
     * later changes to showImages.
     */
    private int imagesize;
    private int screenH;
    private int screenW;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        //获取从上个界面传过来的数据
        showImages = new ArrayList<>();
        // The extras and the "images" list must both be non-null, or a NullPointerException
        // follows; a missing "position" reads as 0.
        Bundle bundle = getIntent().getExtras();
        showImages = bundle.getStringArrayList("images");
        position = bundle.getInt("position");
        imagesize = showImages.size();


        //获取屏幕的宽度和高度
        ScreenUtils.initScreen(this);
        screenH = ScreenUtils.getScreenH();
        screenW = ScreenUtils.getScreenW();

        // The counter is one-based: position 2 in a list of 5 shows "3/5".
        tvNumber.setText((position + 1) + "/" + imagesize);

    }

    @Override
    protected void initData() {

        // The adapter is set before setCurrentItem, since the pager can only select a page that
        // its adapter reports.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();

        //给viewpager设置准备数据
        vpBigImage.setAdapter(viewPagerAdapter);

        //设置显示的是从上个界面传递过来的是那一张
        vpBigImage.setCurrentItem(position);

        //给viewpager设置监听器
        vpBigImage.setOnPageChangeListener(this);


    }

    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagesize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // A new PinchImageView is made for each page the pager asks for; destroyItem removes
            // it when the page leaves the pager.
            PinchImageView pinchImageView = new PinchImageView(container.getContext());

            // override limits the loaded image to the screen's width and height, and fitCenter
            // scales it to fit inside them while keeping its aspect ratio.
            Glide.with(BigImageActivity.this).load(showImages.get(position)).override(screenW, screenH).fitCenter().into(pinchImageView);

            container.addView(pinchImageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //给imageview设置点击单击
            pinchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return pinchImageView; //将图片返回 进行展示
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //更新当前显示图片的序号
        tvNumber.setText((position + 1) + "/" + imagesize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
