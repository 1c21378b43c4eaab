/*
 * Shows coupons in a list, with one row layout for state "1" and another, which adds a state
 * image, for every other state. getView picks the layout and holder type for each row, then fills
 * in the amount, the validity dates and where the coupon applies. setdata replaces the list and
 * loadMore appends to it; the caller must notify the adapter after either one.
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
import com.zaldedex.lagoqu.model.MyCouponList;
import com.zaldedex.lagoqu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    private Context context;

    /**
     * Empty at first and never null after setdata; loadMore appends into whichever list is held.
     */
    private List<MyCouponList.DatasBean.VoucherListBean> voucher_list;

    public MyCouponAdapter(Context context) {
        this.context = context;
        voucher_list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, so loadMore appends into it; a null list is kept as a
     * new empty one. The caller must notify the view of changes.
     */
    public void setdata(List<MyCouponList.DatasBean.VoucherListBean> voucher_list) {
        this.voucher_list = voucher_list != null ? voucher_list : new ArrayList<MyCouponList.DatasBean.VoucherListBean>();
    }
    /**
     * Appends the entries in order; a null list changes nothing.
     */
    public void loadMore(List<MyCouponList.DatasBean.VoucherListBean> list) {
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                voucher_list.add(list.get(i));
            }

        }
    }

    @Override
    public int getCount() {
        return voucher_list == null ? 0 : voucher_list.size();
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
        // The state string decides both the layout and how the row is filled. Using "1".equals
        // keeps a null state from throwing and sends it to the state layout.
        String voucher_state = voucher_list.get(position).getVoucher_state();
        ViewHolder viewHolder = null;
        ViewHolderState stateViewHolder = null;

        // both holders are still null here, so a fresh view is always inflated
        if (convertView == null || viewHolder == null || stateViewHolder == null) {
            // State "1" gets the adapter_coupon_list row with a ViewHolder. Any other value, null
            // included, gets adapter_coupon_state with a ViewHolderState. In both cases the holder
            // goes into the view's tag.
            if ("1".equals(voucher_state)) {
                convertView = View.inflate(context, R.layout.adapter_coupon_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                convertView = View.inflate(context, R.layout.adapter_coupon_state, null);
                stateViewHolder = new ViewHolderState(convertView);
                convertView.setTag(stateViewHolder);
            }
        } else {
            if ("1".equals(voucher_state)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                stateViewHolder = (ViewHolderState) convertView.getTag();
            }
        }
        // Repeats the test above, so the holder used here is the one just created and is never
        // null.
        if ("1".equals(voucher_state)) {
            String price = voucher_list.get(position).getVoucher_price();
            viewHolder.tvMoney.setText(price);
            // Dates go through timeStamp2Date, and only the text before the first space is kept.
            // For example, a start of "A B" and an end of "C D" show as "有效期：A--C".
            String vst_state_text = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_start_date());
            String vet_state_text = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_end_date());
            String[] startParts = vst_state_text.split(" ");
            String[] endParts = vet_state_text.split(" ");
            viewHolder.tvValidity.setText("有效期：" + startParts[0] + "--" + endParts[0]);
            String store_id = voucher_list.get(position).getStore_id();
            // Store id "0" marks a coupon usable store-wide. Any other id, or null, shows the
            // store name after a limited-to label.
            if ("0".equals(store_id)) {
                viewHolder.tvCanUse.setText("全场通用");
            } else {
                viewHolder.tvCanUse.setText("仅限" + voucher_list.get(position).getStore_name());
            }
        } else {
            String price = voucher_list.get(position).getVoucher_price();
            stateViewHolder.tvMoney.setText(price);
            String vst_state_text = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_start_date());
            String vet_state_text = CommonUtils.timeStamp2Date(voucher_list.get(position).getVoucher_end_date());
            String[] startParts = vst_state_text.split(" ");
            String[] endParts = vet_state_text.split(" ");
            stateViewHolder.tvValidity.setText("有效期：" + startParts[0] + "--" + endParts[0]);
            String store_id = voucher_list.get(position).getStore_id();
            if ("0".equals(store_id)) {
                stateViewHolder.tvCanUse.setText("全场通用");
            } else {
                stateViewHolder.tvCanUse.setText("仅限" + voucher_list.get(position).getStore_name());
            }

            // States "2", "3" and "4" each pick their own state image. Any other value leaves the
            // image that the freshly inflated layout gives iv_state.
            if ("2".equals(voucher_state)) {
                stateViewHolder.ivState.setImageResource(R.drawable.iv_state_use);
            } else if ("3".equals(voucher_state)) {
                stateViewHolder.ivState.setImageResource(R.drawable.iv_state_dateafter);
            } else if ("4".equals(voucher_state)) {
                stateViewHolder.ivState.setImageResource(R.drawable.iv_state_return);
            }
        }
        return convertView;
    }

    /**
     * Views of the state "1" row, filled by ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.iv_top)
        ImageView ivTop;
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

    /**
     * Views of the row used for every other state: the same five fields as ViewHolder plus ivState
     * for the state image.
     */
    static class ViewHolderState {
        @Bind(R.id.iv_top)
        ImageView ivTop;
        @Bind(R.id.iv_sign)
        TextView ivSign;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_validity)
        TextView tvValidity;
        @Bind(R.id.tv_can_use)
        TextView tvCanUse;
        @Bind(R.id.iv_state)
        ImageView ivState;

        ViewHolderState(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
