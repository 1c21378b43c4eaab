/*
 * Lists a user's past orders as footprints. Each row shows the date cut from the formatted add
 * time, the goods image and name, and the order amount with a yuan sign. setData replaces the rows
 * with a copy of the given page, and loadMoreData appends the next page; neither redraws the list.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.OrderList;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Footprints: the user's completed orders, each with its date, goods image, name and amount.
 */
public class MyFootAdapter extends BaseAdapter {

    private Context context;
    private List<OrderList.DatasEntity.OrderListEntity> orders = new ArrayList<>();

    public MyFootAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderList.DatasEntity.OrderListEntity> list) {
        // The list is copied, so later changes to the caller's list do not show here; list must
        // not be null.
        orders = new ArrayList<>(list);
    }

    public void loadMoreData(List<OrderList.DatasEntity.OrderListEntity> list) {
        // Appends in the order given. list must not be null, and the caller calls
        // notifyDataSetChanged afterwards.
        orders.addAll(list);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_foot, null);
        }
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_des);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        OrderList.DatasEntity.OrderListEntity order = orders.get(position);
        // Only the date part of "yyyy-MM-dd HH:mm:ss".
        tvTime.setText(CommonUtils.timeStamp2Date(order.getAdd_time()).split(" ")[0]);
        Glide.with(context)
                .load(order.getGoods_image_url())
                .placeholder(R.drawable.iv_bg_default)
                .dontAnimate()
                .centerCrop()
                .into(ivImage);
        tvDes.setText(order.getGoods_name());
        // The amount string is shown as given: an order_amount of "120.00" reads ￥120.00.
        tvPrice.setText("￥" + order.getOrder_amount());
        return convertView;
    }
}
