/*
 * Lists coupon templates that can be bought with coins, showing each one's price, where it applies
 * and its coin cost. A row's exchange button hands that template's id to the hosting
 * MyMoneyActivity, which carries out the exchange.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.CouponList;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;

import java.util.List;

public class ExchangeCouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponList.DatasEntity.VListEntity> vListEntities;

    public ExchangeCouponAdapter(CouponList couponList, Context context) {
        this.context = context;
        // The coupon list and its getDatas() result must be non-null here; a null template list is
        // allowed and gives zero rows. The list is kept by reference and never changed inside the
        // adapter.
        vListEntities = couponList.getDatas().getV_list();
    }

    @Override
    public int getCount() {
        return vListEntities == null ? 0 : vListEntities.size();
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
            convertView = View.inflate(context, R.layout.adapter_exchange_coupon, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String money = vListEntities.get(position).getVoucher_t_price();
        viewHolder.tvMoney.setText(money);

        String store_id = vListEntities.get(position).getVoucher_t_store_id();
        // Store id "0" selects the storewide label; any other id shows the restricted label
        // followed by the template's store name.
        if ("0".equals(store_id)) {
            viewHolder.tvCanUse.setText("全场通用");
        } else {
            String storeName = vListEntities.get(position).getVoucher_t_storename();
            viewHolder.tvCanUse.setText("仅限" + storeName);
        }
        String point = vListEntities.get(position).getVoucher_t_points();
        viewHolder.tvCoin.setText(point + "学币");

        // The listener is replaced on each call, so a recycled button exchanges the template at
        // the position it now shows. The context must be a MyMoneyActivity, or the cast throws
        // when the button is tapped.
        viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vid = vListEntities.get(position).getVoucher_t_id();

                MyMoneyActivity activity = (MyMoneyActivity) context;
                activity.exchangeCoupon(vid);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_can_use)
        TextView tvCanUse;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.tv_exchange)
        TextView tvExchange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
