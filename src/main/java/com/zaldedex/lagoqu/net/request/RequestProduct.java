/*
 * Builds a GET request for one page of goods in a category, parses the reply into a ProductList
 * and reports it through OnGetProductListListener. The page number and category id go into the
 * query string as given, alongside a fixed order=1 parameter. A parse failure and a network error
 * both call getList(null), so callers treat null as nothing loaded. The returned request is not
 * queued here, and the listener must be registered before a reply arrives.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.ProductList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

public class RequestProduct {
    public StringRequest getProductList(final Context context,int curpage,String gc_id){

        String url = "http://203.0.113.10/mo_bile/index.php?act=goods&op=goods_list&curpage="+curpage+"&gc_id="+gc_id+"&order=1&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                LogUtils.e("===商品列表======",response);

                // Once a response arrives, requests tagged with the same context are cancelled
                // from the shared queue, and only then is the body parsed.
                RequestManager.mRequestQueue.cancelAll(context);

                try {
                    ProductList productList = JsonToBean.ParserData(response, ProductList.class, context);
                    onGetProductListListener.getList(productList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetProductListListener.getList(null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetProductListListener.getList(null);
            }
        });

        str.setShouldCache(false);//不缓存
        return str;
    }


    private OnGetProductListListener onGetProductListListener;

    public void setOnGetProductListListener(OnGetProductListListener onGetProductListListener) {
        this.onGetProductListListener = onGetProductListListener;
    }


    public interface  OnGetProductListListener{
        void getList(ProductList productList);
    }
}
