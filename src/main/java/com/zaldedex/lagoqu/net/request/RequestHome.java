/*
 * Fetches one page of home screen data with a GET, parses it into HomeInfo and hands it to the
 * listener set on the instance. The caller must queue the returned request and set the listener
 * before the response arrives.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.HomeInfo;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

public class RequestHome {
    public StringRequest getHomeData(int curpage, final Context context) {
        // No user key is sent, so this request does not depend on stored login state; curpage is
        // appended as decimal text, so page 1 gives curpage=1.
        String url = "http://203.0.113.10/mo_bile/index.php?" + "act=index&op=app&curpage=" + curpage + "&token=&client=android";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("首页数据", s);
                try {
                    // Parse failures and network errors both reach getData as null, so null is the
                    // only failure signal the listener receives.
                    HomeInfo homeInfo = JsonToBean.ParserData(s, HomeInfo.class, context);
                    onGetHomeDataListener.getData(homeInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetHomeDataListener.getData(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetHomeDataListener.getData(null);
            }
        });
        return request;
    }

    public void setOnGetHomeDataListener(OnGetHomeDataListener onGetHomeDataListener) {
        this.onGetHomeDataListener = onGetHomeDataListener;
    }

    /**
     * Read when the response arrives, so the most recently set listener receives the result.
     */
    private OnGetHomeDataListener onGetHomeDataListener;

    public interface OnGetHomeDataListener {
        void getData(HomeInfo homeInfo);
    }
}
