/*
 * Fills a grid with one avatar cell for each member who liked a post. Each avatar URL is loaded
 * into the inflated ImageView with Glide, and a placeholder shows until it arrives.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CircleDetail;

import java.util.List;

/**
 * Avatars of the members who liked a post.
 */
public class CircleDetailCollectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, so the caller's later changes show after the next
     * notifyDataSetChanged. It must not be null, because getCount calls size on it.
     */
    private List<CircleDetail.DatasBean.LikeMemberlistBean> likeMembers;

    public CircleDetailCollectionAdapter(Context context, List<CircleDetail.DatasBean.LikeMemberlistBean> likeMembers) {
        this.context = context;
        this.likeMembers = likeMembers;
    }

    @Override
    public int getCount() {
        return likeMembers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole member bean, not only its avatar URL.
        return likeMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the grid as parent so the layout's fixed height is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_circle_collection, parent, false);
        }
        // The cast into an ImageView relies on adapter_circle_collection having an ImageView as
        // its root view.
        Glide.with(context)
                .load(likeMembers.get(position).getMember_avatar())
                .placeholder(R.drawable.iv_user_image_rec)
                .dontAnimate()
                .centerCrop()
                .into((ImageView) convertView);
        return convertView;
    }
}
