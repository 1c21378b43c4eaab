/*
 * Builds a GET request for the detail of one circle post and binds the reply to CircleDetail
 * through JsonToBean.ParserData. The listener receives that bean, or null on a non-200 code, a
 * parse error or a Volley error. Unlike the feed requests, this one does not cancel other requests
 * on its context and keeps Volley's default caching and retry.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.CircleDetail;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

//得到同学圈详情数据
public class RequestCircleDetail {
    /**
     * Exactly one of memberID and key is meant to be filled; the empty one decides the query form.
     */
    public StringRequest getData(String themeId, String memberID, String key, final Context mContext) {
        String urlDetail = "";
        // An empty memberID sends the key, as for the user's own view; an empty key sends
        // member_id instead.
        if ("".equals(memberID)) {
            urlDetail = "http://203.0.113.10/mo_bile/index.php?act=circle&op=theme&c_id=1" + "&t_id=" + themeId + "&key=" + key + "&token=&client=android";
        } else if ("".equals(key)) {
            urlDetail = "http://203.0.113.10/mo_bile/index.php?act=circle&op=theme&c_id=1" + "&t_id=" + themeId + "&member_id=" + memberID + "&token=&client=android";
        }
        // The URL is fixed here, so both strings must already be URL-safe when passed in.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlDetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("详情页面", response);
                try {
                    // Returns null when the code is not 200, so the listener must allow for a null
                    // detail.
                    CircleDetail circleDetail = JsonToBean.ParserData(response, CircleDetail.class, mContext);
                    onGetCircleDetailListener.getDetailDinfo(circleDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetCircleDetailListener.getDetailDinfo(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetCircleDetailListener.getDetailDinfo(null);
            }
        });
        // Returned unqueued; the caller adds it to a RequestQueue.
        return stringRequest;
    }

    public interface OnGetCircleDetailListener {
        void getDetailDinfo(CircleDetail circleDetail);
    }

    private OnGetCircleDetailListener onGetCircleDetailListener;

    public void setOnGetCircleDetailListener(OnGetCircleDetailListener onGetCircleDetailListener) {
        this.onGetCircleDetailListener = onGetCircleDetailListener;
    }
}
