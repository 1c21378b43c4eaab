/*
 * Builds a POST request that pays for a virtual order identified by its pay serial, and passes the
 * server's raw reply to a callback. The form body is assembled in getParams, which Volley calls
 * when it builds the body, so the stored user key is read at send time rather than at
 * construction. A network failure delivers RequestManager.ERROR_ANSWER to the same getResult
 * callback. The listener field must be set before the request is enqueued.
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

public class RequestPay {

    public StringRequest pay(final String pay_sn,final String payment_type, final Context context){
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_vr_buy&op=pay", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // On success, requests in the shared queue tagged with this same context are
                // cancelled before the listener runs.
                RequestManager.mRequestQueue.cancelAll(context);


                LogUtils.e("---支付结果---",s);
                onGetOrderPayListener.getResult(s);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetOrderPayListener.getResult(RequestManager.ERROR_ANSWER);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> map = new HashMap<>();
                // An empty payment_type is left out of the body entirely rather than sent blank;
                // any other value goes in as given.
                if(!"".equals(payment_type)){
                    map.put("payment_type",payment_type);
                }
                map.put("pay_sn",pay_sn);
                map.put("key",(String)SpUtils.getInstance().get("UserKey",""));
                map.put("token","");
                map.put("client","android");
                return map;
            }
        };

        str.setShouldCache(false);//不缓存


        // With Volley's default backoff multiplier of 1, the first attempt waits 30 s and the
        // single retry waits 30 + 30 × 1 = 60 s.
        str.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));//设置超时时间，重连次数

        return  str;

    }

    private OnGetOrderPayListener onGetOrderPayListener;

    public void setOnGetOrderPayListener(OnGetOrderPayListener onGetOrderPayListener) {
        this.onGetOrderPayListener = onGetOrderPayListener;
    }

    public interface OnGetOrderPayListener{
        void getResult(String s);
    }

}
