/*
 * Builds a GET request that searches schools by keyword and delivers the parsed School result
 * through OnGetSchoolListener. The keyword is concatenated into the query string as passed. A
 * parse failure and a network error both report getSchool(null). The request is returned unqueued,
 * and the listener must be set before a reply arrives.
 */
package com.zaldedex.lagoqu.net.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.model.School;
import com.zaldedex.lagoqu.net.JsonToBean;
import com.zaldedex.lagoqu.utils.LogUtils;

import org.json.JSONException;

public class RequestSchool {

    public StringRequest getSchool(String keyword) {

        String url = "http://203.0.113.10/mo_bile/index.php?act=goods_class&op=get_school_search&keyword="+keyword+"&token=&client=android";

        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The raw body is logged before parsing, so a malformed reply can still be
                // inspected in the log.
                LogUtils.e("-----搜索学校的结果------",s);

                try {
                    // This method has no Context parameter, so null is passed to the parser in
                    // that position.
                    School school = JsonToBean.ParserData(s, School.class, null);
                    onGetSchoolListener.getSchool(school);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetSchoolListener.getSchool(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onGetSchoolListener.getSchool(null);
            }
        });

        return str;
    }


    private OnGetSchoolListener onGetSchoolListener;

    public void setOnGetSchoolListener(OnGetSchoolListener onGetSchoolListener) {
        this.onGetSchoolListener = onGetSchoolListener;
    }

    public interface OnGetSchoolListener{
        void getSchool(School school);
    }
}
