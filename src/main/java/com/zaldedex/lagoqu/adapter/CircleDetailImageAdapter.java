package com.zaldedex.lagoqu.adapter;

import android.content.Context;

import com.zaldedex.lagoqu.model.CircleDetail;

import java.util.List;

/**
 * The picture grid of the post detail screen: the same grid as CircleContentImageAdapter, fed from
 * the detail's picture list.
 */
public class CircleDetailImageAdapter extends CircleContentImageAdapter {

    public CircleDetailImageAdapter(Context context, List<CircleDetail.DatasBean.PicInfoBean> picInfo) {
        super(context);
        for (CircleDetail.DatasBean.PicInfoBean pic : picInfo) {
            addPic(pic.getAffix_filethumb(), pic.getAffix_filename());
        }
    }
}
