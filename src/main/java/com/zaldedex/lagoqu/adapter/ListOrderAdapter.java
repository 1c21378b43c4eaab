/*
 * Feeds order rows to an AdapterView. It holds a list of order entries, fills a recycled row
 * layout from each entry, and shows or hides the two action buttons according to the order state.
 * Taps on those buttons go, with the row position, to the listener set through setOnClickListener.
 * setData replaces the list and loadMoreData appends to it; neither refreshes the view, so the
 * caller must notify the adapter after either one.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.OrderList;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOrderAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts as an empty list. After setData it is the caller's own list, so loadMoreData appends
     * into that list.
     */
    private List<OrderList.DatasEntity.OrderListEntity> orderListEntities;
    private OnClickListener onClickListener;

    public ListOrderAdapter(Context context) {
        this.context = context;
        orderListEntities = new ArrayList<>();
    }
    /**
     * Keeps the given reference as it is; a null list makes getCount report zero rows.
     */
    public void setData(List<OrderList.DatasEntity.OrderListEntity> orderListEntities) {

        this.orderListEntities = orderListEntities;
    }
    /**
     * Adds the entries one by one to the end of the current list; a null argument changes nothing.
     */
    public void loadMoreData(List<OrderList.DatasEntity.OrderListEntity> order_list) {
        if (order_list!=null) {
            for (int i = 0; i < order_list.size(); i++) {
                orderListEntities.add(order_list.get(i));
            }

        }
    }

    @Override
    public int getCount() {
        return orderListEntities == null ? 0 : orderListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return orderListEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_order_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.tvTitle.setText(orderListEntities.get(position).getStore_name());
        viewHolder.tvState.setText(orderListEntities.get(position).getOrder_state_text());
        Glide.with(context).load(orderListEntities.get(position).getGoods_image_url()).placeholder(R.drawable.iv_bg_default)
                .dontAnimate().centerCrop().into(viewHolder.ivImage);
        viewHolder.tvDes.setText(orderListEntities.get(position).getGoods_name());

        String time = orderListEntities.get(position).getAdd_time();
       viewHolder. tvTime.setText(CommonUtils.timeStamp2Date( time));
        // Prefixes the amount with a total label and the yuan sign, e.g. an amount of "88.00"
        // shows as "总额：￥88.00".
        viewHolder.tvPrice.setText("总额：￥"+orderListEntities.get(position).getOrder_amount());
        final  String state = orderListEntities.get(position).getOrder_state();
        // State "0" hides both buttons. State "10" shows both and labels the confirm button as a
        // pay button. State "20" shows only the confirm button, for the travel code. State "40"
        // hides cancel and shows a review button only while evaluation_state is "0". Each case
        // sets visibility because the row may be a recycled view that last showed another order.
        switch (state) {
            case "0":
                viewHolder.tvConfirm.setVisibility(View.GONE);
                viewHolder.tvCancelOrder.setVisibility(View.GONE);
                break;
            case "10":
                viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                viewHolder.tvCancelOrder.setVisibility(View.VISIBLE);
                viewHolder.tvConfirm.setText("立即支付");
                break;
            case "20":
                viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                viewHolder.tvCancelOrder.setVisibility(View.GONE);
                viewHolder.tvConfirm.setText("查看出行码");
                break;
            case "40":
                 // 已点评就不显示
                    viewHolder.tvCancelOrder.setVisibility(View.GONE);
                if (orderListEntities.get(position).getEvaluation_state().equals("0")){
                    viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                    viewHolder.tvConfirm.setText("去评价");
                }else{
                    viewHolder.tvConfirm.setVisibility(View.GONE);
                }

                break;
        }
        // New listeners are attached on every bind so they capture this row's position and state,
        // not those of the order the recycled view showed before. setOnClickListener must have
        // been called before any button is tapped, because the handlers call the listener
        // directly.
        viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickBtn(position,state);
            }
        });
        viewHolder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.cancleOrder(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_confirm)
        TextView tvConfirm;
        @Bind(R.id.tv_cancel_order)
        TextView tvCancelOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives a confirm tap with the row's position and state string, so the handler can choose
     * its action by state. A cancel tap passes only the position.
     */
    public interface OnClickListener{
        void onClickBtn(int position, String order_state);
        void cancleOrder(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;

    }
}
