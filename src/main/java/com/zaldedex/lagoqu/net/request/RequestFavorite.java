/*
 * Wraps three favorites calls as POST StringRequests that the caller must queue: add one goods,
 * fetch one page of the list, and delete one entry. Each form body carries the caller's key, an
 * empty token and client=android. Adding reports to OnAddFavoriteListener. Listing and deleting
 * share OnGetFavoriteListListener, so a screen that does both needs only one listener. The
 * listener for an operation must be set before its response arrives, since callbacks call it
 * without a null check.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.FavoriteList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RequestFavorite {

    // 添加收藏
    public StringRequest addFavorite(final String goods_id, final String key, final Context context) {
        // The server reply reaches getAddResult unparsed, and a network failure arrives as
        // RequestManager.ERROR_ANSWER, so the listener must check for that value before treating
        // the text as JSON.
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_favorites&op=favorites_add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-----添加收藏的结果---------", s);
                onAddFavoriteListener.getAddResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onAddFavoriteListener.getAddResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("goods_id", goods_id);
                params.put("key", key);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    // 获取收藏列表
    public StringRequest getFavoriteList(final int curpage, final int page, final String key, final Context context) {
        // The reply is parsed into FavoriteList, and both a parse failure and a network error
        // reach getList as null.
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_favorites&op=favorites_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-----收藏列表------", s);
                try {
                    FavoriteList favoriteList = JsonToBean.ParserData(s, FavoriteList.class, context);
                    onGetFavoriteListListener.getList(favoriteList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetFavoriteListListener.getList(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetFavoriteListListener.getList(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The ints are sent as decimal text, so curpage 2 and page 10 go out as curpage=2
                // and page=10.
                params.put("curpage", curpage + "");
                params.put("page", page + "");
                params.put("key", key);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    // 删除
    public StringRequest deteleFavorite(final String fav_id, final String key, final Context context) {
        // Reports through the list listener rather than the add listener. It passes the raw reply
        // text, or ERROR_ANSWER on a network error.
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_favorites&op=favorites_del", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("-----删除的结果--------",s);
                onGetFavoriteListListener.getDeleteResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetFavoriteListListener.getDeleteResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The entry is identified by fav_id, not goods_id, so the caller needs the id
                // taken from a fetched list entry.
                params.put("fav_id", fav_id);
                params.put("key", key);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    public void setOnAddFavoriteListener(OnAddFavoriteListener onAddFavoriteListener) {
        this.onAddFavoriteListener = onAddFavoriteListener;
    }

    public void setOnGetFavoriteListListener(OnGetFavoriteListListener onGetFavoriteListListener) {
        this.onGetFavoriteListListener = onGetFavoriteListListener;
    }

    /**
     * Two independent slots: each setter replaces only its own listener, and a request reads its
     * slot when the response arrives, not when it is built.
     */
    private OnAddFavoriteListener onAddFavoriteListener;
    private OnGetFavoriteListListener onGetFavoriteListListener;

    public interface OnAddFavoriteListener {
        void getAddResult(String result);
    }

    /**
     * getList gets parsed data or null, and getDeleteResult gets raw text or ERROR_ANSWER.
     */
    public interface OnGetFavoriteListListener {
        void getList(FavoriteList favoriteList);

        void getDeleteResult(String result);
    }

}
