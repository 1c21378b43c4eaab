/*
 * Builds a POST request that records a sign-in for the stored user and passes the server's raw
 * reply to OnGetSignInListener.getResult. The only parameters are the user key and fixed token and
 * client values, assembled in getParams when Volley builds the body. A network failure delivers
 * RequestManager.ERROR_ANSWER through the same callback. No timeout, retry or cache setting is
 * applied here, so Volley's defaults govern them.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestSignin {

    public StringRequest signIn(Context context){
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_signin&op=signin_add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("-----签到结果----",s);
                onGetSignInListener.getResult(s);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetSignInListener.getResult(RequestManager.ERROR_ANSWER);
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> map = new HashMap<>();
                // If no key is stored, an empty string is sent.
                map.put("key", (String) SpUtils.getInstance().get("UserKey",""));
                map.put("token","");
                map.put("client","android");

                // Each parameter is logged as a name and value pair, in HashMap order rather than
                // insertion order.
                for (String k : map.keySet()) {
                    // 用户key不写入日志
                    String s = "key".equals(k) ? "***" : map.get(k);
                    LogUtils.e("key------value",k+"========="+s);
                }

                return map;
            }
        };

        return str;
    }


    private OnGetSignInListener onGetSignInListener;

    public void setOnGetSignInListener(OnGetSignInListener onGetSignInListener) {
        this.onGetSignInListener = onGetSignInListener;
    }

    public interface OnGetSignInListener{
        void getResult(String s);
    }
}
