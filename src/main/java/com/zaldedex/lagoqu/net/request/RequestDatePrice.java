/*
 * Builds a GET request for the per-date prices of one goods item and binds the reply to DatePrice
 * through JsonToBean.ParserData. The listener receives the bean, or null on a non-200 code, a
 * parse error or a network failure. The caller queues the returned request and must set the
 * listener first.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.DatePrice;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

//得到该商品的日期价格
public class RequestDatePrice {
    /**
     * The goods id goes straight into the query string.
     */
    public StringRequest getDatePrice(String id, final Context context) {
        // No user key is sent, so this lookup does not depend on login state.
        String url = "http://203.0.113.10/mo_bile/index.php?act=goods&op=get_date_price&" + "goods_id=" + id + "&token=&client=android";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("-----商品的价格日期-------", response);
                try {
                    // Null when the code is not 200; the listener must handle a null result.
                    DatePrice datePrice = JsonToBean.ParserData(response, DatePrice.class, context);
                    onGetDatePriceListener.getPrice(datePrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetDatePriceListener.getPrice(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including a timeout, ends in the same null as a parse failure.
                onGetDatePriceListener.getPrice(null);
            }
        });
        return stringRequest;
    }

    public interface OnGetDatePriceListener {
        void getPrice(DatePrice price);
    }

    private OnGetDatePriceListener onGetDatePriceListener;

    public void setOnGetDatePriceListener(OnGetDatePriceListener onGetDatePriceListener) {
        this.onGetDatePriceListener = onGetDatePriceListener;
    }
}
