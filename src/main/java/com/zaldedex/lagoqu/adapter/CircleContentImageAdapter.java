/*
 * Builds one grid cell per picture of a feed post. The constructor pairs each thumbnail URL with
 * its full-size filename in two parallel lists. getView loads the thumbnail with Glide and gives
 * the cell a click handler that passes the whole full-size list and the cell's index to
 * BigImageActivity. Subclasses reuse all of this through the protected constructor and addPic.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.ui.activity.BigImageActivity;
import com.zaldedex.lagoqu.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a post's pictures: each cell shows the thumbnail, and a tap opens BigImageActivity on
 * the full-size images at that cell. Cells are a quarter of the screen width high, so
 * ScreenUtils.initScreen must have run.
 */
public class CircleContentImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> thumbs = new ArrayList<>();
    /**
     * Declared as ArrayList because Bundle.putStringArrayList needs that type; entry i belongs to
     * the same picture as thumbs entry i.
     */
    private ArrayList<String> images = new ArrayList<>();

    public CircleContentImageAdapter(Context context, List<CircleHomeList.DatasBean.PicInfoBean> picInfo) {
        this(context);
        for (CircleHomeList.DatasBean.PicInfoBean pic : picInfo) {
            // The grid follows the order of the given picture list, and the index sent on a tap
            // counts in that same order.
            addPic(pic.getAffix_filethumb(), pic.getAffix_filename());
        }
    }

    protected CircleContentImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists grow together, so they stay the same length and getItem and the click extra line
     * up with getCount.
     */
    protected void addPic(String thumb, String image) {
        thumbs.add(thumb);
        images.add(image);
    }

    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the full-size filename, not the thumbnail that the cell shows.
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The height is set only when the view is created, and a recycled view keeps it. On a
            // 1080-pixel-wide screen each cell is 270 pixels high.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenW() / 4));
        }
        Glide.with(context)
                .load(thumbs.get(position))
                .placeholder(R.drawable.iv_bg_default_rec)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
        // The listener is set again on every bind, so a recycled view opens the index of the cell
        // it now shows, not the one it was built for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigImageActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity finds the start index under "position" and the full-size
                // list under "images".
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", images);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return imageView;
    }
}
