/*
 * Builds a Volley POST that saves the user's school to the profile and reports the raw reply
 * through a listener. edit() returns the request for the caller to queue. When it runs, getParams
 * supplies the school fields with the stored user key. Success and failure both end in
 * getEditResult, so the listener must be set before the request is queued.
 */
package com.zaldedex.lagoqu.net.request;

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

/**
 * 保存个人资料中的学校（member_school_id、member_school_name）
 */
public class RequestMemberEdit {

    /**
     * Only builds the request; nothing is sent until the caller adds it to a queue.
     */
    public StringRequest edit(final String schoolId, final String schoolName) {

        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?act=member_index&op=member_edit", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("----------修改个人资料---------", s);
                // Passes the unparsed server text on; the listener decides whether it means
                // success.
                onMemberEditListener.getEditResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are reported through the same callback as
                // RequestManager.ERROR_ANSWER, so the listener has to cope with that value as well
                // as real replies.
                onMemberEditListener.getEditResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("member_school_id", schoolId);
                map.put("member_school_name", schoolName);
                map.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                map.put("token", "");
                map.put("client", "android");
                return map;
            }
        };

        // Caching is off so that a repeated save always reaches the server.
        str.setShouldCache(false);
        return str;
    }

    private OnMemberEditListener onMemberEditListener;

    public void setOnMemberEditListener(OnMemberEditListener onMemberEditListener) {
        this.onMemberEditListener = onMemberEditListener;
    }

    public interface OnMemberEditListener {
        void getEditResult(String s);
    }
}
