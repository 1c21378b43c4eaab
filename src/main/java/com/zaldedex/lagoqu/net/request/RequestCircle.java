/*
 * Builds GET requests for two feeds: a location-based group feed and the post list of one member.
 * Each response is run through JsonToBean.ParserData into a bean and handed to that feed's own
 * listener. A null is delivered on parse failure, on a non-200 code or on a Volley error. Login
 * state is read from SpUtils when the URL is built: UserId decides which variant to use and
 * UserKey authenticates the own-list query. Both listeners are read only when the response
 * arrives, so they must be set before the request is queued.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.CircleHomeList;
import com.zaldedex.lagoqu.model.CirrcleUserList;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.json.JSONException;

//得到同学圈列表数据/用户自己的信息列表数据
public class RequestCircle {
    /**
     * curpage selects the page; lat and lng are appended to the query exactly as given, so they
     * must already be URL-safe.
     */
    public StringRequest getCircleData(String lat, String lng, int curpage, final Context context) {
        // Circle id is fixed at 1 in every URL in this class.
        String url = "http://203.0.113.10/mo_bile/index.php?act=circle&op=group&c_id=1" + "&lat=" + lat + "&lng=" + lng + "&curpage=" + curpage + "&token=&client=android";
        LogUtils.e("---同学圈url'--",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops other requests tagged with this context before delivering, so only this
                // reply is acted on.
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("=====同学圈页面数据=======", response);
                try {
                    // Null here means the code was not 200; a malformed body throws and is handled
                    // below.
                    CircleHomeList circleHomeList = JsonToBean.ParserData(response, CircleHomeList.class, context);
                    onGetCircleDataListener.getData(circleHomeList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException also ends in null, so a null always means no usable data,
                    // whatever the cause.
                    onGetCircleDataListener.getData(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts reach the same listener with null.
                onGetCircleDataListener.getData(null);
            }
        });
        // Caching is off so each page is fetched fresh; the request keeps Volley's default retry
        // policy.
        stringRequest.setShouldCache(false);
        return stringRequest;
    }

    public interface OnGetCircleDataListener {
        void getData(CircleHomeList circleHomeList);
    }

    /**
     * The listener for the group feed; getListData uses a separate one.
     */
    private OnGetCircleDataListener onGetCircleDataListener;

    public void setOnGetCircleDataListener(OnGetCircleDataListener onGetCircleDataListener) {
        this.onGetCircleDataListener = onGetCircleDataListener;
    }


    //得到用户所发布的列表
    public StringRequest getListData(String memberId, int curPage, final Context context) {
        // Assigned in both branches below, so the empty starting value is never sent.
        String urlList = "";
        // Both values default to empty text when nothing is stored in SpUtils.
        String userId = (String) SpUtils.getInstance().get("UserId", "");
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        // Another member's id selects a member_id query; an empty id or the user's own id selects
        // the key query. For example, memberId "" or memberId equal to the stored UserId both take
        // the key branch.
        if (!"".equals(memberId) && !userId.equals(memberId)) {
            urlList = "http://203.0.113.10/mo_bile/index.php?act=circle&op=my_theme&c_id=1&member_id=" + memberId + "&curpage=" + curPage + "&token=&client=android";
        } else {
            urlList = "http://203.0.113.10/mo_bile/index.php?act=circle&op=my_theme&c_id=1&key=" + key + "&curpage=" + curPage + "&token=&client=android";
        }
        // the user key is masked so it never reaches the log
        LogUtils.e("---------", urlList.replace("key=" + key, "key=***"));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RequestManager.mRequestQueue.cancelAll(context);
                LogUtils.e("=====用户发布的列表======", response);
                try {
                    // Parsed the same way as the group feed; null on a non-200 code or on a parse
                    // failure.
                    CirrcleUserList cirrcleUserList = JsonToBean.ParserData(response, CirrcleUserList.class, context);
                    onGetCircleListListener.getList(cirrcleUserList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetCircleListListener.getList(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetCircleListListener.getList(null);
            }
        });
        stringRequest.setShouldCache(false);
        // 20 second timeout with the default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }

    public interface OnGetCircleListListener {
        void getList(CirrcleUserList cirrcleUserLists);
    }

    /**
     * Separate listener so the group feed and the member list can go to different callbacks.
     */
    private OnGetCircleListListener onGetCircleListListener;

    public void setOnGetCircleListListener(OnGetCircleListListener onGetCircleListListener) {
        this.onGetCircleListListener = onGetCircleListListener;
    }

}
