/*
 * Shows the user's vouchers as a paged list. initView wires the request listener, list view and
 * back row, and initData sends a request for the current page. getList replaces or appends rows by
 * loadState, sets both pull modes from the page total and stops the indicators. onRefresh and
 * onLoadMore change page and loadState before asking again.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.MyCouponAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.MyCouponList;
import com.zaldedex.lagoqu.net.request.RequestMyCoupon;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class MyCouponActivity extends BaseActivity implements RequestMyCoupon.OnGetMyCouponListener, XListView.IXListViewListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listview;
    private RequestMyCoupon requestMyCoupon;
    private Context mContext;
    private MyCouponAdapter adapter;
    private int loadState = 1, page = 1, totalPage;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的游学券");
        requestMyCoupon = new RequestMyCoupon();
        requestMyCoupon.setOnGetMyCouponListener(this);
        // Both pull modes start off until a response shows more than one page.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(this);
        adapter = new MyCouponAdapter(mContext);
        listview.setAdapter(adapter);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the page varies between calls; the two string arguments are always empty here.
        StringRequest request = requestMyCoupon.getMyCoupon(page , "" , "" , mContext);
        executeRequest(request);
    }

    @Override
    public void getList(MyCouponList myCouponList) {
        if (myCouponList != null) {
            totalPage = myCouponList.getPage_total();
            // A total of 1 or less disables both refresh and load-more, so a single-page list
            // cannot be pulled at all.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullRefreshEnable(true);
                listview.setPullLoadEnable(true);
            }
            List<MyCouponList.DatasBean.VoucherListBean> voucher_list = myCouponList.getDatas().getVoucher_list();
            // loadState 1 replaces the adapter's data and 2 appends to it; any other value leaves
            // the rows unchanged but still notifies.
            switch (loadState) {
                case 1:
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
        // Resets to the first page so the response replaces the rows.
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // For example, page 1 with totalPage 3 becomes page 2 and appends. At page 3 the toast
        // shows and load-more is disabled, and the indicators are stopped here since no request is
        // sent.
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

}
