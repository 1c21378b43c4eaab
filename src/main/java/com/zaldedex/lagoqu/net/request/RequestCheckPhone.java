/*
 * Builds POST requests that link a phone number, sent with a captcha, to a third-party login
 * identity: one variant for a QQ openid and one for a WeChat unionid. Each method returns a
 * configured Volley StringRequest that the caller must add to a queue. The answer reaches the
 * single listener set through setOnGetCheckListener. Success delivers the raw response text and
 * any Volley error delivers RequestManager.ERROR_ANSWER. The listener is read when the response
 * arrives, so it must be set before the request runs.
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

import java.util.HashMap;
import java.util.Map;

public class RequestCheckPhone {
    /**
     * Arguments are final because the anonymous listener and getParams read them later, when the
     * request runs.
     */
    public StringRequest qqCheck(final String name, final String code, final String openid, final String phone, final Context context
    ) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_qq", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cancels every other request in the shared queue tagged with this context before
                // delivering, so stale replies on that tag are dropped.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("--验证结果---------", response);
                // Passes the raw body through unparsed; the caller interprets the server's reply.
                onGetCheckListener.getResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and network failures arrive as this fixed answer string rather than an
                // exception.
                onGetCheckListener.getResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when building the POST body and sends the map as form fields.
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("username", name);
                paramMap.put("captcha", code);
                paramMap.put("login_type", "1");
                paramMap.put("openid", openid);
                paramMap.put("member_mobile", phone);
                // Token is always sent empty, matching the other requests in this package.
                paramMap.put("token", "");
                paramMap.put("client", "android");
                return paramMap;
            }
        };
        // Turns off Volley's response cache so every check reaches the server.
        stringRequest.setShouldCache(false);
        // 30 second initial timeout with Volley's default retry count and backoff, so each retry
        // waits longer than the one before.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }

    /**
     * Same flow as qqCheck, but it sends the unionid and a nickname and uses a shorter 20 second
     * timeout.
     */
    public StringRequest wxCheck(final String name, final String code, final String unionid, final String phone, final String nickname, final Context context
    ) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_wx", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("--微信验证结果---------", response);
                onGetCheckListener.getResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetCheckListener.getResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("username", name);
                paramMap.put("captcha", code);
                paramMap.put("login_type", "1");
                paramMap.put("unionid", unionid);
                paramMap.put("member_mobile", phone);
                paramMap.put("nickname", nickname);
                paramMap.put("token", "");
                paramMap.put("client", "android");
                return paramMap;
            }
        };
        stringRequest.setShouldCache(false);
        // 20 seconds here against 30 seconds in qqCheck; each retry still grows by the default
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }


    /**
     * One callback serves both success and failure; failure is told apart by comparing against
     * RequestManager.ERROR_ANSWER.
     */
    public interface OnGetCheckListener {
        void getResult(String response);
    }

    /**
     * A single listener is shared by both methods, so whichever response arrives calls the same
     * callback.
     */
    private OnGetCheckListener onGetCheckListener;

    public void setOnGetCheckListener(OnGetCheckListener onGetCheckListener) {
        this.onGetCheckListener = onGetCheckListener;
    }
}
