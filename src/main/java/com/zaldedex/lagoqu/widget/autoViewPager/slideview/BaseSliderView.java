package com.zaldedex.lagoqu.widget.autoViewPager.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zaldedex.lagoqu.R;

/**
 * One slide of the InfiniteIndicatorLayout: an image url and a click listener.
 * getView may be called more than once, each call gives a new view.
 */
public abstract class BaseSliderView {

    protected Context mContext;
    private String mUrl;
    private OnSliderClickListener mOnSliderClickListener;

    /** Fit (stretched to the slide) is the only scale type. */
    public enum ScaleType {
        Fit
    }

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public abstract View getView();

    /**
     * Makes v forward clicks to the slider click listener and loads the image into target.
     */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(mContext).load(mUrl).placeholder(R.drawable.iv_bg_default).fit().into(target);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
