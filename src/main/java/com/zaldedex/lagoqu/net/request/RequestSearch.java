/*
 * Builds two GET requests for search: one for the hot keyword list and one for a page of goods
 * matching a keyword. Both report through the same OnGetSearchResultListener field, so a single
 * registered listener must implement both methods, and registering a new one replaces it for both
 * requests. The hot list arrives as a raw string, or as RequestManager.ERROR_ANSWER on failure.
 * Search results are parsed into SearchList and become null on a parse or network failure. Neither
 * method queues its request.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.SearchList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

public class RequestSearch {

    public StringRequest getHot(Context context){
        String url = "http://203.0.113.10/mo_bile/index.php?act=index&op=search_key_list&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("-----搜索历史-----",s);

                onGetSearchResultListener.getHotList(s);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetSearchResultListener.getHotList(RequestManager.ERROR_ANSWER);
            }
        });

        return str;
    }

    /**
     * curpage and keyword are appended as given; for example, curpage 2 and keyword "pen" give
     * …&curpage=2&keyword=pen&token=&client=android.
     */
    public StringRequest getResult(final Context context,int curpage,String keyword) {
        String url = "http://203.0.113.10/mo_bile/index.php?act=goods&op=goods_list&curpage="+curpage+"&keyword="+keyword+"&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                LogUtils.e("-----搜索结果-----",s);
                try {
                    SearchList searchList = JsonToBean.ParserData(s, SearchList.class, context);
                    onGetSearchResultListener.getSearchResult(searchList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetSearchResultListener.getSearchResult(null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Null here matches the parse-failure path, so getSearchResult(null) stands for
                // both failures.
                onGetSearchResultListener.getSearchResult(null);
            }
        });

        return str;
    }


    private OnGetSearchResultListener onGetSearchResultListener;

    public void setOnGetSearchResultListener(OnGetSearchResultListener onGetSearchResultListener) {
        this.onGetSearchResultListener = onGetSearchResultListener;
    }

    public interface  OnGetSearchResultListener{
        void getHotList(String s);
        void getSearchResult(SearchList searchList);
    }
}
