/*
 * Builds a GET request for a product's detail page and delivers a successful reply twice: first as
 * the raw string, then parsed as DetailEvaluate. The user key is appended only when one is stored,
 * so a request without a key still carries a complete URL. On a network error only getList(null)
 * fires; getDetail runs only for replies that actually arrive. The listener must implement both
 * methods and be set before the request is enqueued.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.DetailEvaluate;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.json.JSONException;

public class RequestProductDetail {

    public StringRequest getDetail(final Context context,String goods_id, int page) {
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        String url ="http://203.0.113.10/mo_bile/index.php?act=goods&op=goods_detail&goods_id="+goods_id+"&curpage="+page+"&token=&client=android";
        // The URL is logged before the key is added, so the key never reaches this log line.
        LogUtils.e("-----url-----",url);
        if(!"".equals(key))
        url = url + "&key=" + key;
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("----详情页-----",s);

                // The raw body goes out before parsing is attempted, so getDetail still runs when
                // the JSON later fails to parse.
                onGetDetailListener.getDetail(s);


                try {
                    DetailEvaluate detailEvaluate = JsonToBean.ParserData(s, DetailEvaluate.class, context);
                    onGetDetailListener.getList(detailEvaluate);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetDetailListener.getList(null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetDetailListener.getList(null);
            }
        });

        return str;
    }

    private OnGetDetailListener onGetDetailListener;

    public void setOnGetDetailListener(OnGetDetailListener onGetDetailListener) {
        this.onGetDetailListener = onGetDetailListener;
    }

    public interface OnGetDetailListener{
        void getList(DetailEvaluate detailEvaluate);
        void getDetail(String s);
    }

}
