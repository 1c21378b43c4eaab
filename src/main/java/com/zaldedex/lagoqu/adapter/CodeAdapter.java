/*
 * Lists the travel codes of an order. Each row shows the code and a used or unused label, coloured
 * grey or green according to vr_state.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.TravelCode;

import java.util.List;

/**
 * The travel codes of one order, each with its state: vr_state "1" is used, anything else unused.
 */
public class CodeAdapter extends BaseAdapter {

    private Context context;
    private List<TravelCode.DatasBean.OrderInfoBean.CodeListBean> codeList;

    public CodeAdapter(Context context, List<TravelCode.DatasBean.OrderInfoBean.CodeListBean> codeList) {
        this.context = context;
        this.codeList = codeList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list; getItem and getView are only asked for positions
        // below this count.
        return codeList == null ? 0 : codeList.size();
    }

    @Override
    public Object getItem(int position) {
        return codeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the row's root are dropped
            // and the list supplies default ones.
            convertView = View.inflate(context, R.layout.adapter_code, null);
        }
        TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);
        TextView tvCodeState = (TextView) convertView.findViewById(R.id.tv_code_state);
        TravelCode.DatasBean.OrderInfoBean.CodeListBean code = codeList.get(position);
        tvCode.setText(code.getVr_code());
        // Comparing on the literal keeps a null vr_state from throwing. Null, and any value other
        // than "1" such as "0", falls to the unused branch.
        if ("1".equals(code.getVr_state())) {
            tvCodeState.setText("已使用");
            // Both branches set the text and the colour, so a recycled row never keeps the colour
            // of the other state.
            tvCodeState.setTextColor(context.getResources().getColor(R.color.colorGrayText));
        } else {
            tvCodeState.setText("未使用");
            tvCodeState.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
        return convertView;
    }
}
