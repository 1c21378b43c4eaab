/*
 * Builds a Volley GET request that fetches one virtual order's details and hands the parsed
 * TravelCode to a registered callback. getDetail reads the stored user key and puts it, with the
 * order id, into the query string. It returns the request unsent, so the caller must enqueue it.
 * The listener has to be set through setOnGetOrderDetailListener before a reply arrives, because
 * both callbacks read that field when they fire.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.TravelCode;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.json.JSONException;

public class RequestOrderDetail {

    public StringRequest getDetail(String order_id,final Context context){
        // If no key is stored, this falls back to an empty string, and the request still goes out
        // with an empty key parameter.
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        String url = "http://203.0.113.10/mo_bile/index.php?act=member_vr_order&op=order_info&key=" + key + "&order_id=" + order_id + "&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("-----订单详情------",s);
                try {
                    // A JSONException from parsing becomes getInfo(null), the same signal a
                    // network failure gives, so callers cannot tell the two apart.
                    TravelCode travelCode = JsonToBean.ParserData(s, TravelCode.class, context);
                    onGetOrderDetailListener.getInfo(travelCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetOrderDetailListener.getInfo(null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetOrderDetailListener.getInfo(null);
            }
        });

        return  str;
    }


    private OnGetOrderDetailListener onGetOrderDetailListener;

    public void setOnGetOrderDetailListener(OnGetOrderDetailListener onGetOrderDetailListener) {
        this.onGetOrderDetailListener = onGetOrderDetailListener;
    }

    public interface  OnGetOrderDetailListener{
        void getInfo(TravelCode travelCode);
    }

}
