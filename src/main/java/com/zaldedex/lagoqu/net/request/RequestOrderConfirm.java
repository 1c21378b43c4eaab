/*
 * Covers the purchase flow with two POSTs that the caller queues. getInFo sends a goods_id with
 * the quantity fixed at 1 and returns the server's confirmation data. orderConfirm places the
 * order with the chosen phone, quantity, dpriceid and optional voucher. Both pass the raw reply
 * text, or RequestManager.ERROR_ANSWER on network failure, to the single OnOrderConfirmListenr,
 * and neither parses JSON. The user key is read from SpUtils when each body is built.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestOrderConfirm {
    public StringRequest getInFo(final String goods_id, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=temporary_member&op=buy_step2", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-----获取优惠券场次等信息------", s);
                onOrderConfirmListenr.getInfo(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onOrderConfirmListenr.getInfo(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", goods_id);
                // The quantity here is always "1", whatever quantity orderConfirm later sends.
                params.put("quantity", "1");
                params.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    public StringRequest orderConfirm(final String buyer_phone, final String goods_id, final int quantity, final String dpriceid, final String voucher_id, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_vr_buy&op=buy_step3", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Cancels every request in the shared queue tagged with this context before the
                // result is delivered.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("-----下订单结果------", s);
                onOrderConfirmListenr.placeOrder(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onOrderConfirmListenr.placeOrder(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // A null or empty voucher_id leaves the field out entirely, so the server receives
                // no voucher field rather than an empty one.
                if (voucher_id != null && !"".equals(voucher_id)) {
                    params.put("voucher_id", voucher_id);
                }
                params.put("goods_id", goods_id);
                params.put("dpriceid", dpriceid);
                params.put("buyer_phone", buyer_phone);
                params.put("quantity", quantity + "");
                params.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                params.put("token", "");
                params.put("client", "android");
                // Each field is logged once; HashMap iteration order is unspecified, so the lines
                // appear in no fixed order.
                for (String key : params.keySet()) {
                    // the user key is masked in the log
                    String value = "key".equals(key) ? "***" : params.get(key).toString();
                    LogUtils.e("key:" + key + "---value:" + value);
                }
                return params;
            }
        };

        // With caching off and the policy below, the order gets exactly one attempt with a
        // 30-second timeout, longer than the 20 seconds used for saving a review.
        str.setShouldCache(false);
        // No retry: a timed-out order may still have been placed.
        str.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return str;
    }

    public void setOnOrderConfirmListenr(OnOrderConfirmListenr onOrderConfirmListenr) {
        this.onOrderConfirmListenr = onOrderConfirmListenr;
    }

    /**
     * Shared by both methods and called without a null check, so it must be set before queuing
     * either request.
     */
    private OnOrderConfirmListenr onOrderConfirmListenr;

    /**
     * getInfo carries the confirmation data text, and placeOrder carries the order result text;
     * either may be ERROR_ANSWER.
     */
    public interface OnOrderConfirmListenr {
        void getInfo(String result);

        void placeOrder(String s);
    }
}
