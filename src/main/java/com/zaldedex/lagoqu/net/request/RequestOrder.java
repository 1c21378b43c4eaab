package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.OrderList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Builds two order requests that the caller must queue: a POST for a page of orders filtered by
 * state_type, and a POST that cancels one order. The listing reply is parsed into OrderList, with
 * null on parse or network failure. The cancel reply is passed raw, with
 * RequestManager.ERROR_ANSWER on network failure. Both report through the one
 * OnGetOrderListListener on the instance.
 */
public class RequestOrder {
    /**
     * Fetches one page of orders filtered by state_type. curpage arrives as a String and is sent
     * unchanged, and key comes from the caller instead of SpUtils.
     */
    public StringRequest getOrder(final String state_type, final String curpage, final String key, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_vr_order&op=order_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Cancels every queued request tagged with this context before the list is parsed,
                // so other pending requests tagged the same way are dropped.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("订单列表", s);
                try {
                    OrderList orderList = JsonToBean.ParserData(s, OrderList.class, context);
                    onGetOrderListListener.getOrderList(orderList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetOrderListListener.getOrderList(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetOrderListListener.getOrderList(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("state_type", state_type);
                params.put("curpage", curpage);
                params.put("key", key);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        // The cache is off, so reopening the list always asks the server.
        str.setShouldCache(false);
        return str;
    }

    /**
     * Unlike getOrder, the key is read from SpUtils when Volley builds the body, not passed in.
     */
    public StringRequest cancleOrder(final String order_id, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_vr_order&op=order_cancel", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-----取消订单的结果-------",s);
                onGetOrderListListener.cancelOrderResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetOrderListListener.cancelOrderResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", order_id);
                params.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    public void setOnGetOrderListListener(OnGetOrderListListener onGetOrderListListener) {
        this.onGetOrderListListener = onGetOrderListListener;
    }

    /**
     * Both methods call it without a null check, so it must be set before either request is
     * queued.
     */
    private OnGetOrderListListener onGetOrderListListener;

    /**
     * getOrderList gets parsed data or null, and cancelOrderResult gets raw text or ERROR_ANSWER.
     */
    public interface OnGetOrderListListener {
        void getOrderList(OrderList orderList);

        void cancelOrderResult(String s);
    }
}
