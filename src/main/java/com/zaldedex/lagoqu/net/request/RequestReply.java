/*
 * Builds a POST request that publishes a reply in a discussion circle and passes the server's raw
 * answer to a callback. The form body always sends fixed values for name and c_id, with the
 * caller's content, t_id and r_id alongside the stored user key. On success, requests tagged with
 * the same context are cancelled and the body goes to getReplyResult; on failure
 * RequestManager.ERROR_ANSWER goes instead. The listener must be set before the request is
 * enqueued.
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

public class RequestReply {

    public StringRequest reply(final String content, final String t_id, final String r_id, final Context context){
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=circle&op=post_circle", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                RequestManager.mRequestQueue.cancelAll(context);
                onGetReplyResultListener.getReplyResult(s);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetReplyResultListener.getReplyResult(RequestManager.ERROR_ANSWER);
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The parameters are built fresh on each call to getParams, so the key reflects
                // what is stored at send time.
                Map<String,String> map = new HashMap<>();

                map.put("key",(String) SpUtils.getInstance().get("UserKey",""));
                map.put("content",content);
                map.put("name","无标题");
                map.put("c_id","1");
                map.put("t_id",t_id);
                map.put("r_id",r_id);
                map.put("token","");
                map.put("client","android");

                // HashMap does not keep insertion order, so the logged parameters can appear in
                // any order.
                for (String s : map.keySet()) {
                    // 用户key不写入日志
                    LogUtils.e("key---"+s+"--------value=="+("key".equals(s) ? "***" : map.get(s)));

                }
                return map;
            }
        };
        str.setShouldCache(false);
        // With zero retries the request makes a single 30 s attempt, and a timeout reaches the
        // caller as ERROR_ANSWER.
        str.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));//设置超时时间；不重连，超时的评论可能已发出
        return str;
    }

    private OnGetReplyResultListener onGetReplyResultListener;

    public void setOnGetReplyResultListener(OnGetReplyResultListener onGetReplyResultListener) {
        this.onGetReplyResultListener = onGetReplyResultListener;
    }

    public interface OnGetReplyResultListener{
        void getReplyResult(String s);
    }


}
