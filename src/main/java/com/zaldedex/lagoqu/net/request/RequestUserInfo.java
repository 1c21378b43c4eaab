/*
 * Builds a POST request that fetches the member's profile data and passes the raw reply to
 * OnGetUserInfoListener.getInfo. The body holds the stored user key plus fixed token and client
 * values, read in getParams when Volley builds the body. On success, requests tagged with the same
 * context are cancelled from the shared queue before the body is logged and delivered. On failure,
 * getInfo receives RequestManager.ERROR_ANSWER.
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

public class RequestUserInfo {

    public StringRequest getUserInfo(final Context context){

        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_index&op=find_memberdata", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("----------用户信息---------",s);
                onGetUserInfoListener.getInfo(s);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetUserInfoListener.getInfo(RequestManager.ERROR_ANSWER);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // An empty string is sent when no key is stored.
                map.put("key", (String) SpUtils.getInstance().get("UserKey",""));
                map.put("token","");
                map.put("client","android");
                return map;
            }
        };

        // Caching is turned off so each call gets the server's current profile rather than a
        // stored copy.
        str.setShouldCache(false);
        return str;

    }

    private OnGetUserInfoListener onGetUserInfoListener;

    public void setOnGetUserInfoListener(OnGetUserInfoListener onGetUserInfoListener) {
        this.onGetUserInfoListener = onGetUserInfoListener;
    }

    public interface OnGetUserInfoListener{
        void getInfo(String s);
    }
}
