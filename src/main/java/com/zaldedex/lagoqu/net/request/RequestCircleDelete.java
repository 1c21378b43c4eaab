/*
 * Builds a POST request that deletes one circle post by its id, authenticated with the stored
 * UserKey. The raw server reply goes to the delete listener, and a Volley failure is reported as
 * RequestManager.ERROR_ANSWER. The returned request must be added to a queue by the caller, and
 * the listener must be set before that.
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

public class RequestCircleDelete {
    /**
     * The id is sent as the tid form field.
     */
    public StringRequest delete(final String id, final Context context
    ) {
        // The key is read once here, so a later change in SpUtils does not affect a request
        // already built.
        final String key = (String) SpUtils.getInstance().get("UserKey", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=circle&op=del_circle", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cancels the other requests tagged with this context, then delivers the reply.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("-----删除结果----", response);
                onDeleteCircleListener.deleteResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is signalled by the shared error string, not by null.
                onDeleteCircleListener.deleteResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form body: post id, user key, fixed circle id 1, empty token and the client
                // name.
                Map<String, String> paraMap = new HashMap<String, String>();
                paraMap.put("tid", id);
                paraMap.put("key", key);
                paraMap.put("cid", "1");
                paraMap.put("token", "");
                paraMap.put("client", "android");
                return paraMap;
            }
        };
        stringRequest.setShouldCache(false);
        return stringRequest;
    }

    public interface OnDeleteCircleListener {
        void deleteResult(String response);
    }

    private OnDeleteCircleListener onDeleteCircleListener;

    public void setOnDeleteCircleListener(OnDeleteCircleListener onDeleteCircleListener) {
        this.onDeleteCircleListener = onDeleteCircleListener;
    }
}
