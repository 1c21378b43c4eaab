/*
 * Supplies a slide that is one ImageView, handed to the base class's bindEventAndShow as both the
 * slide's root view and its image target, so the whole slide is the picture.
 */
package com.zaldedex.lagoqu.widget.autoViewPager.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that is just its image.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
