package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.ProductList;
import com.zaldedex.lagoqu.ui.activity.DetailProductActivity;
import com.zaldedex.lagoqu.widget.CircleImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows product rows with an image, a name and a "from" price. Tapping a row opens the product
 * detail for its goods_id.
 */
public class ProductListAdapter extends BaseAdapter {
    private Context context;
    private List<ProductList.DatasEntity.GoodsListEntity> goodsListEntities;

    public ProductListAdapter(Context context) {
        this.context = context;
        goodsListEntities = new ArrayList<>();
    }

    /**
     * Keeps the caller's list rather than a copy, so loadMore appends into it. null is allowed,
     * and is kept as a new empty list.
     */
    public void setData(List<ProductList.DatasEntity.GoodsListEntity> goodsListEntities) {
        this.goodsListEntities = goodsListEntities != null ? goodsListEntities : new ArrayList<ProductList.DatasEntity.GoodsListEntity>();
    }

    /**
     * Appends in order, and a null list adds nothing.
     */
    public void loadMore(List<ProductList.DatasEntity.GoodsListEntity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                goodsListEntities.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return goodsListEntities == null ? 0 : goodsListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_product_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url = goodsListEntities.get(position).getGoods_image_url();
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.iv_bg_default)
                .dontAnimate()
                .centerCrop()
                .into(viewHolder.ivImage);
        viewHolder.tvTitle.setText(goodsListEntities.get(position).getGoods_name());
        // For example, a price of 99 shows as "￥99起".
        viewHolder.tvPrice.setText("￥" + goodsListEntities.get(position).getGoods_price() + "起");

        //进入详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailProductActivity.class);
                intent.putExtra("goods_id", goodsListEntities.get(position).getGoods_id());
                context.startActivity(intent);
            }
        });

        // The last row gets 20 more pixels (raw pixels, not dp) of bottom padding than the layout's
        // even padding, and a recycled row at any other position gets it back: a list row takes
        // no margin of its own.
        int bottom = convertView.getPaddingTop() + (position == goodsListEntities.size() - 1 ? 20 : 0);
        convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), bottom);

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_image)
        RoundedImageView ivImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
