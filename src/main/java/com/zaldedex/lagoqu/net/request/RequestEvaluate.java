/*
 * Builds the two Volley requests for reviewing an order: a GET that fetches the review page data
 * for an order, and a POST that saves one goods review. Neither method sends anything; each
 * returns a StringRequest that the caller must add to a queue. Results come back through the
 * single OnEvaluateListener held on the instance. The fetch reports failure as null and the save
 * reports it as RequestManager.ERROR_ANSWER.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.EvaluateInfo;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RequestEvaluate {
    public StringRequest getInfo(final String order_id, final Context context) {
        // The key is read once, when the request is built, so a key stored after this call is not
        // seen by this request; with no key stored the URL carries key= with an empty value.
        final String userKey = (String) SpUtils.getInstance().get("UserKey", "");
        String url = "http://203.0.113.10/mo_bile/index.php?" + "act=member_evaluate&op=vr&key=" + userKey + "&order_id=" + order_id + "&token=" + "&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    LogUtils.e("-----去评论页面详情----", s);
                    // A body that JsonToBean cannot parse throws JSONException and is reported as
                    // null, exactly like the network error path below, so the listener cannot tell
                    // the two apart.
                    EvaluateInfo evaluateInfo = JsonToBean.ParserData(s, EvaluateInfo.class, context);
                    onEvaluateListener.getInfo(evaluateInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onEvaluateListener.getInfo(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onEvaluateListener.getInfo(null);
            }
        });

        return str;
    }

    public StringRequest saveEvaluate(final String rec_id, final String content, final int score, final String order_id, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_evaluate&op=save_vr", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-------去评价结果------", s);
                onEvaluateListener.saveResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onEvaluateListener.saveResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Fields are keyed by rec_id in bracket form: rec_id "12", content "ok" and score
                // 5 send goods[12][comment]=ok and goods[12][score]=5.
                params.put("goods[" + rec_id + "][comment]", content);
                params.put("goods[" + rec_id + "][score]", score + "");
                params.put("order_id", order_id);
                // Unlike getInfo, the key is read when Volley builds the body, so it reflects the
                // stored value at send time.
                params.put("key", (String) SpUtils.getInstance().get("UserKey", ""));
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        str.setShouldCache(false);
        // No retry: a timed-out review may still have been saved.
        str.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return str;
    }

    public void setOnEvaluateListener(OnEvaluateListener onEvaluateListener) {
        this.onEvaluateListener = onEvaluateListener;
    }

    /**
     * Must be set before any response arrives, because every callback calls it without a null
     * check; both methods share it, and the callback uses whatever listener the field holds when
     * the response arrives.
     */
    private OnEvaluateListener onEvaluateListener;

    /**
     * getInfo receives the parsed data or null, and saveResult receives the raw server text or
     * ERROR_ANSWER.
     */
    public interface OnEvaluateListener {
        void getInfo(EvaluateInfo evaluateInfo);

        void saveResult(String result);
    }
}
