/*
 * Shows the orders fetched with the state "state_success" as a paged list, under a header with the
 * user's picture and a total count. setContentView(Bundle) builds the header and wait dialog that
 * initView then uses, so it must run first. initView wires the list and the order request, and
 * initData asks for the current page. Each server answer arrives in getOrderList, which uses
 * loadState to replace or append rows. onRefresh and onLoadMore set page and loadState around
 * their new requests.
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
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.MyFootAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.OrderList;
import com.zaldedex.lagoqu.net.request.RequestOrder;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class MyFootActivity extends BaseActivity implements View.OnClickListener, RequestOrder.OnGetOrderListListener, XListView.IXListViewListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listview;

    private Context mContext;
    private WaitMatchDialog waitMatchDialog;

    private CircleImageView ivUserImage;
    private TextView tvNumber;   //我的足迹总数
    private View headView;
    private RequestOrder requestOrder;
    private MyFootAdapter adapter;

    /**
     * Page count from the last answer; onLoadMore stops asking once page reaches it.
     */
    private int totalPage;
    /**
     * 1-based number of the page to request, sent to the server as a string.
     */
    private int page = 1;
    /**
     * 1 makes the next answer replace the adapter's rows, 2 makes it append them.
     */
    private int loadState = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_foot);
        mContext = this;
        ButterKnife.bind(this);
        // Inflated without a parent; initView adds it to the list as a header.
        headView = getLayoutInflater().inflate(R.layout.my_foot_head_view, null);
        ivUserImage = (CircleImageView) headView.findViewById(R.id.iv_user_image);
        tvNumber = (TextView) headView.findViewById(R.id.tv_number);
        waitMatchDialog=new WaitMatchDialog(mContext);
    }

    @Override
    protected void initView() {
        // Dismissed only in getOrderList, after an answer.
        waitMatchDialog.show();
        Glide.with(mContext).load(SpUtils.getInstance().get("UserImage", "")).placeholder(R.drawable.iv_user_image_default).dontAnimate().centerCrop().into(ivUserImage);
        rlBack.setOnClickListener(this);
        tvTitle.setText("我的足迹");
        requestOrder = new RequestOrder();
        requestOrder.setOnGetOrderListListener(this);
        adapter = new MyFootAdapter(mContext);
        listview.setAdapter(adapter);
        // Both pulls stay off until an answer reports more than one page.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(this);

        listview.addHeaderView(headView);
        // Hidden until an answer carries at least one order, so an empty result shows no header.
        headView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Sends the status, the page number as text (page 2 sends "2") and the stored user key;
        // the answer comes back through getOrderList.
        StringRequest request = requestOrder.getOrder("state_success", page + "", (String) SpUtils.getInstance().get("UserKey", ""), mContext);
        executeRequest(request);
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
    public void getOrderList(OrderList orderList) {
        // The wait dialog is dismissed and the pull indicators stopped below even when orderList
        // is null.
        if (orderList != null) {
            String size = orderList.getDatas().getCount();
            tvNumber.setText(size);
            totalPage = orderList.getPage_total();
            // With page_total 1 or less there is nothing more to pull; page_total 3, for example,
            // turns on both refresh and load-more.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullRefreshEnable(true);
                listview.setPullLoadEnable(true);
            }
            List<OrderList.DatasEntity.OrderListEntity> order_list = orderList.getDatas().getOrder_list();
            if (order_list != null && order_list.size() > 0) {
                headView.setVisibility(View.VISIBLE);
            }
            // A null order list leaves the adapter as it was.
            if (order_list != null) {
                // loadState 1 replaces the rows, as on first load and refresh; 2 adds this page
                // after the rows already shown.
                switch (loadState) {
                    case 1:
                        adapter.setData(order_list);
                        break;
                    case 2:
                        adapter.loadMoreData(order_list);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // Every answer, a failed one too, stops the pull indicators.
        onLoadStop();
        waitMatchDialog.dismiss();
    }

    @Override
    public void cancelOrderResult(String s) {
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, and loadState 1 makes the answer replace the current rows.
        page = 1;
        initData();
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3, pages 1 and 2 move on to 2 and 3; at page 3 the toast shows, the
        // indicators stop and load-more is switched off.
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

    /**
     * Stops both pull indicators; runs after every answer and when load-more finds no further
     * page.
     */
    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
