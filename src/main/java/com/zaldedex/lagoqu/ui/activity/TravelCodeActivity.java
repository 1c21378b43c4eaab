/*
 * Screen that shows one order's travel code details. The order id comes in through the launching
 * intent, a detail request is queued through BaseActivity.executeRequest, and the response comes
 * back through getInfo. getInfo fills the text fields and image from the order info and gives the
 * code list to CodeAdapter for display.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.CodeAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.TravelCode;
import com.zaldedex.lagoqu.net.request.RequestOrderDetail;
import com.zaldedex.lagoqu.widget.ListViewHeight;

import java.util.List;

public class TravelCodeActivity extends BaseActivity implements View.OnClickListener, RequestOrderDetail.OnGetOrderDetailListener {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_amout)
    TextView tvAmout;
    @Bind(R.id.listview)
    ListViewHeight listview;
    private Context mContext;
    private String order_id;
    private CodeAdapter adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_travel_code);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("出行码");
        rlBack.setOnClickListener(this);
        // The order id is read in initView, and initData relies on it being set by then to decide
        // whether to request anything.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initData() {
        // Without an order_id extra, no request is made and the fields keep their layout defaults.
        if (order_id != null) {
            RequestOrderDetail requestOrderDetail = new RequestOrderDetail();
            StringRequest request = requestOrderDetail.getDetail(order_id, mContext);
            executeRequest(request);
            // Registers this screen as the receiver of the parsed order, which arrives in getInfo.
            requestOrderDetail.setOnGetOrderDetailListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void getInfo(TravelCode code) {
        // A null result leaves the screen unchanged. Each field is read through
        // getDatas().getOrder_info(), so both of these must be present in the response.
        if (code != null) {
            String image = code.getDatas().getOrder_info().getGoods_image_url();
            Glide.with(mContext).load(image).placeholder(R.drawable.iv_bg_default).dontAnimate().centerCrop().into(ivImage);
            String name = code.getDatas().getOrder_info().getGoods_name();
            tvDes.setText(name);
            String time = code.getDatas().getOrder_info().getVr_indate();
            tvTime.setText("活动日期："+time);
            String price = code.getDatas().getOrder_info().getGoods_price();
            // Price and total get a currency sign in front and the count gets an X in front: a
            // goods_num of "2" shows as "X2".
            tvPrice.setText("￥" + price);
            String number = code.getDatas().getOrder_info().getGoods_num();
            tvNumber.setText("X" + number);
            String amount = code.getDatas().getOrder_info().getOrder_amount();
            tvAmout.setText("￥" + amount);
            // A new adapter is built on each callback, so a later response replaces the list
            // rather than adding to it.
            List<TravelCode.DatasBean.OrderInfoBean.CodeListBean> codeListBeen = code.getDatas().getOrder_info().getCode_list();
            adapter = new CodeAdapter(mContext, codeListBeen);
            listview.setAdapter(adapter);
        }
    }
}
