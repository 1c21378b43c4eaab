/*
 * Shows a product's evaluations as list rows. setData starts a fresh list and delegates to
 * loadMore, so the first page goes through setData and later pages through loadMore. getView binds
 * each entry through a ViewHolder kept in the row's tag.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.DetailEvaluate;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product evaluations: avatar, name, star score, date and text. setData and loadMore redraw the
 * list themselves.
 */
public class DetailEvaluateAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null, so getCount works before any data arrives.
     */
    private List<DetailEvaluate.DatasEntity.GoodsEvalListEntity> evalList = new ArrayList<>();

    public DetailEvaluateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setData(List<DetailEvaluate.DatasEntity.GoodsEvalListEntity> list) {
        // Starting from a new empty list lets setData reuse loadMore's null check and redraw.
        evalList = new ArrayList<>();
        loadMore(list);
    }

    /**
     * Appends the rows; null adds nothing.
     */
    public void loadMore(List<DetailEvaluate.DatasEntity.GoodsEvalListEntity> list) {
        if (list != null) {
            evalList.addAll(list);
        }
        // Runs even when list is null, so setData(null) still redraws the now empty list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return evalList.size();
    }

    @Override
    public Object getItem(int position) {
        return evalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_detail_evaluate, null);
            // The holder is built once for each inflated row and stored as its tag; recycled rows
            // get it back in the else branch without calling findViewById again.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DetailEvaluate.DatasEntity.GoodsEvalListEntity entity = evalList.get(position);
        Glide.with(context)
                .load(entity.getMember_avatar())
                .placeholder(R.drawable.iv_user_image_rec)
                .dontAnimate()
                .centerCrop()
                .into(holder.ivUserImage);
        holder.tvName.setText(entity.getGeval_frommembername());
        // geval_scores must be an integer string, for example "4", which shows four stars; a null
        // or non-numeric score throws NumberFormatException.
        holder.rbScore.setRating(Integer.parseInt(entity.getGeval_scores()));
        // Only the date part of "yyyy-MM-dd HH:mm:ss".
        holder.tvTime.setText(CommonUtils.timeStamp2Date(entity.getGeval_addtime()).split(" ")[0]);
        holder.tvContent.setText(entity.getGeval_content());
        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only once for each inflated row.
     */
    static class ViewHolder {
        ImageView ivUserImage;
        TextView tvName;
        RatingBar rbScore;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            ivUserImage = (ImageView) view.findViewById(R.id.iv_user_image);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rbScore = (RatingBar) view.findViewById(R.id.rb_score);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
