/*
 * Shows the user's orders for one status in a paged pull-to-refresh XListView; the status comes
 * from the orderType argument. initView creates the order request object and registers this
 * fragment for its callbacks. initData reads the user key and the status, sets up the adapter and
 * requests page 1. In getOrderList, loadState decides whether the returned page replaces or
 * extends the adapter data, and paging is enabled only when the server reports more than one page.
 * Row buttons open the pay, travel-code or evaluation screens, and a successful cancel reloads
 * page 1, as does every onResume.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.ListOrderAdapter;
import com.zaldedex.lagoqu.base.BaseFragment;
import com.zaldedex.lagoqu.model.OrderList;
import com.zaldedex.lagoqu.net.request.RequestOrder;
import com.zaldedex.lagoqu.ui.activity.PayActivity;
import com.zaldedex.lagoqu.ui.activity.ToEvaluateActivity;
import com.zaldedex.lagoqu.ui.activity.TravelCodeActivity;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.PromptDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOrderFragment extends BaseFragment implements RequestOrder.OnGetOrderListListener, XListView.IXListViewListener, ListOrderAdapter.OnClickListener {
    @Bind(R.id.lisview)
    XListView listview;
    /**
     * The last page requested, sent as a string. It is reset to 1 by refresh and by a successful
     * cancel.
     */
    private int page = 1;//默认请求第一页数据
    private Context mContext;
    private ListOrderAdapter adapter;
    private RequestOrder requestOrder;
    private int loadState = 1;//1表示刷新,2表示加载更多
    /**
     * Page count from the latest response, zero until one arrives. An onLoadMore before then
     * compares 1 < 0 and takes the no-more branch.
     */
    private int totalPage;
    private String state_type;
    private int orderType;
    private String key;//user唯一标识
    private SpUtils sp;//SharedPreference

    /**
     * For the system, which recreates the fragment with the arguments it was given.
     */
    public ListOrderFragment() {
    }

    /**
     * orderType 0 to 4 maps to a state_type in initData; it is kept in the arguments.
     */
    public ListOrderFragment(int orderType) {
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        sp = SpUtils.getInstance();
        //请求网络请求类对象
        requestOrder = new RequestOrder();
        requestOrder.setOnGetOrderListListener(this);
        return rootView;
    }

    @Override
    protected void initData() {
        key = (String) sp.get("UserKey", "");
        // This requires arguments set by the int constructor; the no-argument constructor alone
        // sets none.
        orderType = getArguments().getInt("orderType");
        state_type = null;
        // For example, orderType 2 sends "state_pay" and 0 sends an empty string. Any value
        // outside 0 to 4 leaves state_type null.
        switch (orderType) {
            case 0:
                state_type = "";
                break;
            case 1:
                state_type = "state_new";
                break;
            case 2:
                state_type = "state_pay";
                break;
            case 3:
                state_type = "state_noeval";
                break;
            case 4:
                state_type = "state_success";
                break;
        }
        init();
        netWork();
    }

    /**
     * 初始化列表
     */
    private void init() {
        // Both pulls start disabled. getOrderList turns them on once a response reports more than
        // one page.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(this);
        adapter = new ListOrderAdapter(mContext);
        listview.setAdapter(adapter);
        adapter.setOnClickListener(this);
    }

    /**
     * 请求订单列表
     */
    private void netWork() {
        // key is an empty string when no "UserKey" is stored.
        StringRequest request = requestOrder.getOrder(state_type, page + "", key, mContext);
        executeRequest(request);
    }

    @Override
    public void getOrderList(OrderList orderList) {
        if (orderList != null) {
            totalPage = orderList.getPage_total();//接口中的总页数
            // For example, page_total 1 disables both pulls and page_total 3 enables both.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullRefreshEnable(true);
                listview.setPullLoadEnable(true);
            }
            List<OrderList.DatasEntity.OrderListEntity> order_list = orderList.getDatas().getOrder_list();
            // A null order list skips the update; the refresh or load indicators stop all the same.
            if (order_list != null) {
                // A loadState of 1 replaces the rows and 2 appends them. Any other value skips
                // both, but the adapter is still notified.
                switch (loadState) {
                    case 1://刷新
                        adapter.setData(order_list);
                        break;
                    case 2://加载更多
                        adapter.loadMoreData(order_list);
                        break;
                }
                adapter.notifyDataSetChanged();//更新列表
            }

        }
        // This is reached for a null result too, so the refresh and load-more indicators always
        // stop.
        onLoadStop();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        //刷新为第一页
        page = 1;
        netWork();
        // This is set to 1 so that the coming response replaces the list instead of appending to
        // it.
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3, successive loads go from page 1 to 2 and then 3. A further load shows
        // the toast and turns off the load-more pull until a later response with page_total above
        // 1 turns it back on.
        if (page < totalPage) {
            page++;
            netWork();
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);
        }
    }

    /**
     * 停止刷新或者加载更多
     */
    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * 列表里按键响应
     * @param position 对应的position
     * @param state 当前订单状态
     */
    @Override
    public void onClickBtn(int position, String state) {
        // position indexes the adapter's current rows.
        OrderList.DatasEntity.OrderListEntity orderListEntity = (OrderList.DatasEntity.OrderListEntity) adapter.getItem(position);
        // "10" opens PayActivity with a bundle tagged "order" that carries order_sn as pay_sn, the
        // goods name and the order amount. "20" opens TravelCodeActivity with the order id. Any
        // other state, null included, opens ToEvaluateActivity with the order id and add time.
        if ("10".equals(state)) {//去支付
            Intent intent = new Intent(mContext, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tag", "order");
            bundle.putString("pay_sn", orderListEntity.getOrder_sn());//支付单号
            bundle.putString("product_name", orderListEntity.getGoods_name());//产品名字
            bundle.putString("total_sum", orderListEntity.getOrder_amount());//订单总金额
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("20".equals(state)) {//出行码
            Intent intent = new Intent(mContext, TravelCodeActivity.class);
            intent.putExtra("order_id", orderListEntity.getOrder_id());
            startActivity(intent);
        } else {//去评价
            String order_id = orderListEntity.getOrder_id();
            Intent intent = new Intent(mContext, ToEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("time", orderListEntity.getAdd_time());
            startActivity(intent);
        }
    }

    /**
     * 取消订单
     * @param position 对应Pisition
     */
    @Override
    public void cancleOrder(final int position) {
        // Cancel only closes the dialog. Confirm looks up the row at the moment it is pressed and
        // sends the cancel request, whose answer arrives in cancelOrderResult.
        final PromptDialog dialog = new PromptDialog(mContext, "确定取消该订单么");
        dialog.show();
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderList.DatasEntity.OrderListEntity orderListEntity = (OrderList.DatasEntity.OrderListEntity) adapter.getItem(position);
                StringRequest request = requestOrder.cancleOrder(orderListEntity.getOrder_id(), mContext);
                executeRequest(request);
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消订单网络请求返回结果
     * @param result 结果
     */
    @Override
    public void cancelOrderResult(String result) {
        try {
            // Malformed JSON or a missing "code" throws JSONException, which is only printed. Any
            // code other than 200 leaves the list as it is.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                //刷新为第一页
                page = 1;
                netWork();
                loadState = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每次显示刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 in replace mode, which drops any pages added by load-more.
        onRefresh();
    }
}
