/*
 * Builds a GET request that sends a like or an unlike for one circle post. The user key comes from
 * SpUtils, and the state argument is sent as is_cancel. The raw reply goes to the listener, and
 * failures arrive as RequestManager.ERROR_ANSWER.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

public class RequestCircleLike {
    /**
     * state is sent as the is_cancel value unchanged; no check is made here on which integers are
     * allowed.
     */
    public StringRequest toLike(String id, int state, final Context context
    ) {
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        // All parameters travel in the query string, including the user key.
        String urlLike = "http://203.0.113.10/mo_bile/index.php?act=circle&op=like&" + "key=" + key + "&tid=" + id + "&cid=1" + "&is_cancel=" + state + "&token=&client=android";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlLike, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Clears other requests tagged with this context before passing on the reply.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("---点赞/取消的结果--", response);
                onGetLikeListner.getLikeResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener compares against the error string to tell a failure from a server
                // reply.
                onGetLikeListner.getLikeResult(RequestManager.ERROR_ANSWER);
            }
        });
        stringRequest.setShouldCache(false);
        // 20 second initial timeout; the default retry count means the server can receive the same
        // like request more than once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }


    public interface OnGetLikeListner {
        void getLikeResult(String response);
    }


    private OnGetLikeListner onGetLikeListner;

    public void setOnGetLikeListner(OnGetLikeListner onGetLikeListner) {
        this.onGetLikeListner = onGetLikeListner;
    }

}
