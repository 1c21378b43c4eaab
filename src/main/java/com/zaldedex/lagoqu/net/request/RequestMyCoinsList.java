/*
 * Fetches one page of the signed-in user's signin_list with a GET, using the user key read from
 * SpUtils when the request is built. The reply is parsed into CoinsList and passed to the listener
 * set on the instance, which the caller must set before the queued request completes.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.CoinsList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.json.JSONException;

public class RequestMyCoinsList {

    public void setOngetConinListListener(OngetConinListListener ongetConinListListener) {
        this.ongetConinListListener = ongetConinListListener;
    }

    /**
     * Called without a null check on both response paths, so it must be set first.
     */
    private OngetConinListListener ongetConinListListener;

    public StringRequest getConins(final Context mContext, int curpage) {
        final String key = (String) SpUtils.getInstance().get("UserKey", "");
        // With no key stored the default is an empty string, so the URL carries key= with nothing
        // after it.
        String url = "http://203.0.113.10/mo_bile/index.php?" + "act=member_signin&op=signin_list&key=" + key + "&curpage=" + curpage + "&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("---我的学币---",s);
                try {
                    // A parse failure and a network error both reach getList as null.
                    CoinsList coinsList = JsonToBean.ParserData(s, CoinsList.class, mContext);
                    ongetConinListListener.getList(coinsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ongetConinListListener.getList(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ongetConinListListener.getList(null);
            }
        });

        return str;
    }

    public interface OngetConinListListener {
        void getList(CoinsList coinsList);
    }

}
