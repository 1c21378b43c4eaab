/*
 * Shows a paged list of the coupons usable for one goods item and price, and returns the tapped
 * coupon to the caller. initView reads goods_id and dpriceid from the intent and wires up the list
 * and the request. initData asks for the current page, and getList takes the reply, using
 * loadState to decide whether to replace or append the adapter's data. onRefresh and onLoadMore
 * change page and loadState around each request.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.CouponCanUseAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.MyCouponList;
import com.zaldedex.lagoqu.net.request.RequestMyCoupon;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class UseCouponActivity extends BaseActivity implements View.OnClickListener, RequestMyCoupon.OnGetMyCouponListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.listview)
    XListView listview;

    private Context mContext;
    private CouponCanUseAdapter adapter;
    private String dpriceid;
    private RequestMyCoupon requestMyCoupon;
    private String goods_id;
    /**
     * Page count from the last reply, which onLoadMore compares against page.
     */
    private int totalPage;
    /**
     * Page number sent with each request, starting at 1; only onRefresh, onLoadMore and a failed
     * append change it.
     */
    private int page = 1;
    /**
     * 1 means the next reply replaces the list, and 2 means it is appended.
     */
    private int loadState = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_use_coupon);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void initView() {
        goods_id = getIntent().getStringExtra("goods_id");
        dpriceid = getIntent().getStringExtra("dpriceid");
        rlBack.setOnClickListener(this);
        tvTitle.setText("选择游学券");
        adapter = new CouponCanUseAdapter(mContext);
        // Both pulls stay off until getList learns there is more than one page.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        requestMyCoupon = new RequestMyCoupon();
        requestMyCoupon.setOnGetMyCouponListener(this);

    }

    @Override
    protected void initData() {
        /**
         * 没有商品id 和dp_id 的话 返回
         */
        if (goods_id == null || dpriceid == null) {
            return;
        }

        StringRequest myCoupon = requestMyCoupon.getMyCoupon(page, goods_id, dpriceid, mContext);
        executeRequest(myCoupon);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void getList(MyCouponList myCouponList) {
        if (myCouponList != null){
            totalPage = myCouponList.getPage_total();
            // With page_total 0 or 1 both pulls stay off. With 3 both are turned on, so load-more
            // can fetch pages 2 and 3.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullRefreshEnable(true);
                listview.setPullLoadEnable(true);
            }

            List<MyCouponList.DatasBean.VoucherListBean> voucher_list = myCouponList.getDatas().getVoucher_list();
            switch (loadState){
                case 1:
                    // The empty notice is decided only on a replace; an empty appended page leaves
                    // it as it was.
                    if (voucher_list == null || voucher_list.size()==0){
                        tvNotice.setVisibility(View.VISIBLE);
                    }else {
                        tvNotice.setVisibility(View.GONE);
                    }
                    adapter.setdata(voucher_list);
                    break;
                case 2:
                    adapter.loadMore(voucher_list);
                    break;
            }
            adapter.notifyDataSetChanged();
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // A failed load also stops the pull indicators.
        onLoadStop();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3 and page 3, no request is sent: the toast shows, the indicators stop
        // and load-more is switched off.
        if (page < totalPage) {
            page++;
            initData();
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);
        }
    }

    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before the adapter lookup, so position 1 picks
        // the adapter's first coupon.
        MyCouponList.DatasBean.VoucherListBean voucherListBean = (MyCouponList.DatasBean.VoucherListBean) adapter.getItem(position - 1);

        String voucher_price = voucherListBean.getVoucher_price();
        String voucher_id = voucherListBean.getVoucher_id();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("voucher_price", voucher_price);
        bundle.putString("voucher_id", voucher_id);
        intent.putExtras(bundle);
        // The caller gets result code 2 with voucher_price and voucher_id in the extras.
        setResult(2, intent);
        finish();
    }
}
