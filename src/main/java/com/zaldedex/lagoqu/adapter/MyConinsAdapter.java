/*
 * Shows a coin history list in which each entry gives a date, a point change and a description.
 * getView styles each row as a gain or a spend from the sign of its points. setData replaces the
 * list and loadMore extends it; the caller must notify the adapter after either, because neither
 * does so.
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

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CoinsList;

import java.util.ArrayList;
import java.util.List;

public class MyConinsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Empty at first. After setData it is the caller's list, which loadMore then appends to.
     */
    private List<CoinsList.DatasBean.SigninListBean> signin_list;
    public MyConinsAdapter(Context context) {
        this.context = context;
        signin_list = new ArrayList<>();
    }
    public void setData(List<CoinsList.DatasBean.SigninListBean> signin_list) {
        this.signin_list = signin_list;
    }
    /**
     * Appends the entries in order; a null list is ignored.
     */
    public void loadMore(List<CoinsList.DatasBean.SigninListBean> list) {
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                signin_list.add(list.get(i));
            }

        }
    }
    @Override
    public int getCount() {
        return signin_list == null ? 0 : signin_list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_conins, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Shows only the part of the time text before the first space; text with no space is shown
        // whole.
        String[] split = signin_list.get(position).getSl_addtime_text().split(" ");
        viewHolder.tvTime.setText(split[0]);
       int points= signin_list.get(position).getSl_points();
        // Only a positive value counts as a gain, so zero and negative values take the spend
        // styling: 5 turns green, while 0 and -3 turn red. Both branches set the same five views,
        // so a recycled row never keeps the other branch's look.
        if (points>0){
            viewHolder.ivState.setImageResource(R.drawable.iv_coin_get);
            viewHolder.tvState1.setText("获得");
            viewHolder.tvState1.setTextColor(context.getResources().getColor(R.color.colorGreen));
            viewHolder.tvState2.setText("来源");
            viewHolder.ivCoin.setImageResource(R.drawable.iv_money_get);
            viewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }else{
            viewHolder.ivState.setImageResource(R.drawable.iv_coin_use);
            viewHolder.tvState1.setText("使用");
            viewHolder.tvState1.setTextColor(context.getResources().getColor(R.color.colorRed));
            viewHolder.tvState2.setText("兑换");
            viewHolder.ivCoin.setImageResource(R.drawable.iv_money_use);
            viewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        // Concatenating with an empty string turns the int into its decimal text, so -3 becomes
        // "-3".
        viewHolder.tvNumber.setText(points+"");
        viewHolder.tvTitle1.setText(points + "学币");
        viewHolder.tvTitle2.setText(signin_list.get(position).getSl_desc());

        return convertView;
    }

    /**
     * Holds the nine row views bound by ButterKnife.bind and is stored as the row's tag for reuse.
     */
    static class ViewHolder {

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_state_1)
        TextView tvState1;
        @Bind(R.id.tv_title_1)
        TextView tvTitle1;
        @Bind(R.id.tv_state_2)
        TextView tvState2;
        @Bind(R.id.tv_title_2)
        TextView tvTitle2;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.iv_coin)
        ImageView ivCoin;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.iv_state)
        ImageView ivState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
