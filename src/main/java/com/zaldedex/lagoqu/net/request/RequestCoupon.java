/*
 * Lists the vouchers that can be exchanged and buys one of them, both through a single listener
 * that has two callbacks. getVoucherList sends a GET with the stored key and binds the reply to
 * CouponList through JsonToBean.ParserData. buyVoucher sends a POST and passes the raw reply on.
 * The list callback receives null on any failure, while the buy callback receives
 * RequestManager.ERROR_ANSWER.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.CouponList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

//选择券的使用
public class RequestCoupon {
    /**
     * getList is called only by getVoucherList and useResult only by buyVoucher, so one listener
     * object serves both.
     */
    public interface OnGetVoucherListener {
        void getList(CouponList couponList);

        void useResult(String result);
    }

    /**
     * Read when the response arrives, so it must be set before either request runs.
     */
    private OnGetVoucherListener onGetVoucherListener;

    public void setOnGetVoucherListener(OnGetVoucherListener onGetVoucherListener) {
        this.onGetVoucherListener = onGetVoucherListener;
    }

    //得到可兑换优惠券列表
    public StringRequest getVoucherList(final Context context) {
        // Read once when the URL is built; an empty default still produces a request.
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        String url = "http://203.0.113.10/mo_bile/index.php?act=pointpro&op=voucher&" + "key=" + key + "&token=&client=android";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("----可兑换优惠券列表----", response);
                try {
                    CouponList couponList = JsonToBean.ParserData(response,CouponList.class,context);
                    onGetVoucherListener.getList(couponList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetVoucherListener.getList(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetVoucherListener.getList(null);
            }
        });
        // This request keeps Volley's default caching and retry policy.
        return stringRequest;
    }

    /**
     * vid names the voucher to exchange and is sent as a form field.
     */
    public StringRequest buyVoucher(final String vid, final Context context) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=pointpro&op=voucherbuy", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cancels other requests tagged with this context before reporting the result.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("-----兑换结果------", response);
                onGetVoucherListener.useResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetVoucherListener.useResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("vid", vid);
                // Unlike the list call, the key is read when Volley builds the body, so the stored
                // value at send time is the one used.
                paramsMap.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                paramsMap.put("token", "");
                paramsMap.put("client", "android");
                return paramsMap;
            }
        };
        stringRequest.setShouldCache(false);
        // No retry: a timed-out exchange may still have spent the points.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }
}
