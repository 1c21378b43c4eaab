/*
 * Fetches one page of the user's vouchers with a GET, optionally narrowed to vouchers usable for
 * one goods and dpriceid. The user key comes from SpUtils at build time. The reply is parsed into
 * MyCouponList and passed to the listener on the instance, with null standing for both a parse
 * failure and a network error.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.MyCouponList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.json.JSONException;

public class RequestMyCoupon {

    public void setOnGetMyCouponListener(OnGetMyCouponListener onGetMyCouponListener) {
        this.onGetMyCouponListener = onGetMyCouponListener;
    }

    private OnGetMyCouponListener onGetMyCouponListener;

    public StringRequest getMyCoupon(int curpage, String goods_id, String dpriceid, final Context context) {
        String url;
        final String key = (String) SpUtils.getInstance().get("UserKey", "");
        // The filter is applied only when both values are non-empty: goods_id "8" with dpriceid ""
        // gives the plain list, while "8" and "3" add goods_id, dpriceid and voucher_state=1.
        if ("".equals(goods_id) || "".equals(dpriceid)) {
            url = "http://203.0.113.10/mo_bile/index.php?" + "act=member_voucher&op=voucher_list&key=" + key + "&curpage=" + curpage + "&token=&client=android";
        } else {
            url = "http://203.0.113.10/mo_bile/index.php?" + "act=member_voucher&op=voucher_list&key=" + key + "&goods_id=" + goods_id + "&voucher_state=1&dpriceid=" + dpriceid + "&curpage=" + curpage + "&token=&client=android";
        }
        // the user key is masked in the log
        LogUtils.e("url===", url.replace("key=" + key, "key=***"));
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Before parsing, this cancels every request in the shared queue whose tag equals
                // context, as RequestQueue.cancelAll(Object) matches by tag.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("---我的优惠券列表----", s);
                try {
                    MyCouponList myCouponList = JsonToBean.ParserData(s, MyCouponList.class, context);
                    onGetMyCouponListener.getList(myCouponList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetMyCouponListener.getList(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetMyCouponListener.getList(null);
            }
        });
        // Turning the cache off means each call reaches the server instead of Volley returning a
        // stored reply for the same URL.
        str.setShouldCache(false);
        return str;
    }

    public interface OnGetMyCouponListener {
        void getList(MyCouponList myCouponList);
    }
}
