/*
 * Builds a GET request for one page of a product's evaluations, keyed by goods id and page number.
 * On success it logs the body and calls the listener's no-argument getList, so callers learn only
 * that a reply arrived, not its content. The error listener has an empty body, so a failed request
 * produces no callback.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.utils.LogUtils;

public class RequestProductEvaluate {
    public StringRequest getEvaluateList(String goods_id, int curpage, final Context context){
        String url = "http://203.0.113.10/mo_bile/index.php?act=goods&op=goods_evaluate&goods_id="+goods_id+"&curpage="+curpage+"&token=&client=android";

        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("----评论列表-----",s);

                onGetEvaluateListener.getList();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });


        return str;
    }

    private OnGetEvaluateListener onGetEvaluateListener;

    public void setOnGetEvaluateListener(OnGetEvaluateListener onGetEvaluateListener) {
        this.onGetEvaluateListener = onGetEvaluateListener;
    }

    public interface OnGetEvaluateListener{
        void getList();
    }
}
