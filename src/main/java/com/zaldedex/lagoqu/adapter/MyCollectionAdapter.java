/*
 * Binds the rows of the favourites list: image, product name and a price with a yuan sign. setData
 * and loadMoreData change only the backing list. Each row's delete mark calls back into the
 * hosting activity with its position, and a tap on the row starts the detail screen with the goods
 * id.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.FavoriteList;
import com.zaldedex.lagoqu.ui.activity.DetailProductActivity;
import com.zaldedex.lagoqu.ui.activity.MyCollectionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite products. getItem gives the row's fav_id; the delete mark asks
 * MyCollectionActivity (the context) to remove the row, and a row tap opens the product detail.
 */
public class MyCollectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null: both setters skip a null page, so getCount works before any data arrives.
     */
    private List<FavoriteList.DatasEntity.FavoritesListEntity> favorites = new ArrayList<>();

    public MyCollectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setData(List<FavoriteList.DatasEntity.FavoritesListEntity> list) {
        favorites = new ArrayList<>();
        // Neither setData nor loadMoreData calls notifyDataSetChanged, so the list redraws only
        // when the caller notifies it after changing the data.
        loadMoreData(list);
    }

    /**
     * Appends the rows; null adds nothing.
     */
    public void loadMoreData(List<FavoriteList.DatasEntity.FavoritesListEntity> list) {
        if (list != null) {
            favorites.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites.get(position).getFav_id();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_collection, null);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
        final FavoriteList.DatasEntity.FavoritesListEntity favorite = favorites.get(position);
        Glide.with(context)
                .load(favorite.getGoods_image_url())
                .placeholder(R.drawable.iv_bg_default)
                .dontAnimate()
                .centerCrop()
                .into(ivImage);
        tvTitle.setText(favorite.getGoods_name());
        // The price string is shown as given, with no formatting: a goods_price of "59.00" reads
        // ￥59.00.
        tvPrice.setText("￥" + favorite.getGoods_price());
        // Set again on every bind because rows are recycled, so the captured position is the one
        // this row shows now. The cast inside means the adapter must be built with a
        // MyCollectionActivity as its context.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCollectionActivity) context).deleteFavorite(position);
            }
        });
        // The whole row opens the detail screen. The delete mark has its own listener and takes
        // its own clicks, so tapping it deletes instead.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailProductActivity.class);
                // "goods_id" is the extra key under which the detail screen receives the product.
                intent.putExtra("goods_id", favorite.getGoods_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
