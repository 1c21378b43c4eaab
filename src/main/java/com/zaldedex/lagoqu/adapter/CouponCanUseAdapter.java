/*
 * Shows a user's usable coupons in a list view, one row per voucher with its price, a validity
 * range and where it can be used. setdata replaces the list and loadMore grows it. getView reads
 * the stored list directly on each call, so the caller must notify the adapter after either call
 * to refresh the rows.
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
import com.zaldedex.lagoqu.model.MyCouponList;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponCanUseAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyCouponList.DatasBean.VoucherListBean> voucher_list;

    public CouponCanUseAdapter(Context context) {
        mContext = context;
        // Starting with an empty list keeps getCount at zero and lets loadMore append before any
        // setdata call.
        voucher_list = new ArrayList<>();
    }

    /**
     * The given list is stored as it is, so later loadMore calls append into the caller's list; a
     * null list is stored as a new empty one, so loadMore still has a list to append to.
     * Callers must notify the adapter themselves.
     */
    public void setdata(List<MyCouponList.DatasBean.VoucherListBean> vouchers) {
        voucher_list = vouchers != null ? vouchers : new ArrayList<MyCouponList.DatasBean.VoucherListBean>();
    }

    /**
     * Appends each voucher in order to the current list, duplicates included; a null list adds
     * nothing, and no notify is done here.
     */
    public void loadMore(List<MyCouponList.DatasBean.VoucherListBean> vouchers) {
        if (vouchers != null) {
            for (int i = 0; i < vouchers.size(); i++) {
                voucher_list.add(vouchers.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return voucher_list == null ? 0 : voucher_list.size();
    }

    @Override
    public Object getItem(int position) {
        return voucher_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_coupon_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String price = voucher_list.get(position).getVoucher_price();
        viewHolder.tvMoney.setText(price);

        String startVal = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_start_date());
        String endVal = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_end_date());
        // Only the text before the first space of each formatted value is shown; with no space,
        // split returns the whole text as its one element.
        String[] split_s = startVal.split(" ");
        String[] split_e = endVal.split(" ");
        viewHolder.tvValidity.setText("有效期："+split_s[0]+"--"+split_e[0]);

        String storeid = voucher_list.get(position).getStore_id();
        // A store id of "0" gets the fixed storewide label; any other id, null included, gets the
        // restricted label followed by the store name.
        if("0".equals(storeid)){
            viewHolder.tvCanUse.setText("全场通用");
        }else{
            viewHolder.tvCanUse.setText("仅限"+voucher_list.get(position).getStore_name());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_sign)
        TextView ivSign;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_validity)
        TextView tvValidity;
        @Bind(R.id.tv_can_use)
        TextView tvCanUse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
