/*
 * Builds a GET request for the goods class list and parses the reply into ThemInfo for
 * OnGetThemListener. The URL carries no key or paging, so every call sends the same URL. A parse
 * failure and a network error both produce getThemInfo(null). The request is returned unqueued,
 * and the listener must be set before a reply arrives.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.ThemInfo;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

public class RequestThem {

    public StringRequest getThem(final Context context){
        String url  ="http://203.0.113.10/mo_bile/index.php?act=goods_class&token=&client=android";




        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("--主题分类------",s);

                try {
                    // The caller's context is passed to the parser together with the raw body.
                    ThemInfo themInfo = JsonToBean.ParserData(s, ThemInfo.class, context);
                    onGetThemListener.getThemInfo(themInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetThemListener.getThemInfo(null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetThemListener.getThemInfo(null);
            }
        });


        return str;
    }

    private OnGetThemListener onGetThemListener;

    public void setOnGetThemListener(OnGetThemListener onGetThemListener) {
        this.onGetThemListener = onGetThemListener;
    }

    public interface OnGetThemListener{
        void getThemInfo(ThemInfo themInfo);
    }
}
