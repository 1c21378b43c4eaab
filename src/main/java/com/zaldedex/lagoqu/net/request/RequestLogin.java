/*
 * Builds the sign-in requests: an SMS captcha fetch by GET, and three POST logins by
 * username/password/captcha, by openid and by unionid. None of them reads a stored user key; each
 * sends only its own fields plus an empty token and client=android. The captcha result goes to
 * OnGetCodeListener. Each login route reports to its own method of OnLoginResultListener with the
 * raw reply text, or with RequestManager.ERROR_ANSWER on network failure, and the listener does
 * all parsing.
 */
package com.zaldedex.lagoqu.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestLogin {

    public StringRequest getCode(final String phone, int type, final Context context) {

        // phone and type are appended to the query string as given; type is an int, so 1 is sent
        // as type=1.
        String url = "http://203.0.113.10/mo_bile/index.php?" + "act=connect&op=get_sms_captcha&phone=" + phone + "&type=" + type + "&token=&client=android";
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("获得的验证码", s);
                onGetCodeListener.getCodeResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only this error path logs the Volley error before reporting; the login error
                // paths report ERROR_ANSWER silently.
                LogUtils.e("错误信息", volleyError.toString());
                onGetCodeListener.getCodeResult(RequestManager.ERROR_ANSWER);
            }
        });
        return str;
    }

    /**
     * The context parameter is not used by this request.
     */
    public StringRequest Login(final String username, final String password, final int captcha, final String login_type, Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=login", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("注册/登录结果", s);
                onLoginResultListener.getLoginResult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onLoginResultListener.getLoginResult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                // captcha is an int sent in decimal form, so the value is whatever number the
                // caller passed, for example 4821 becomes "4821".
                params.put("captcha", captcha + "");
                // login_type is passed through unchanged, so the caller chooses how the server
                // treats username and password.
                params.put("login_type", login_type);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    public StringRequest loginQQ(final String openid, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_qq&op=autologin", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("qq---", s);
                // The openid route reports through qqLoginReult, which keeps its reply separate
                // from getLoginResult on the shared listener.
                onLoginResultListener.qqLoginReult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onLoginResultListener.qqLoginReult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("openid", openid);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }


    public StringRequest loginWx(final String unionid, final Context context) {
        StringRequest str = new StringRequest(Request.Method.POST, "http://203.0.113.10/mo_bile/index.php?" + "act=member_wx&op=checkAuth", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("weixin---", s);
                // The unionid route reports through wxLoginReult on the same listener.
                onLoginResultListener.wxLoginReult(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onLoginResultListener.wxLoginReult(RequestManager.ERROR_ANSWER);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("unionid", unionid);
                params.put("token", "");
                params.put("client", "android");
                return params;
            }
        };
        return str;
    }

    public void setOnGetCodeListener(OnGetCodeListener onGetCodeListener) {
        this.onGetCodeListener = onGetCodeListener;
    }

    /**
     * Must be set before queuing getCode, because the callbacks call it without a null check.
     */
    private OnGetCodeListener onGetCodeListener;

    public void setOnLoginResultListener(OnLoginResultListener onLoginResultListener) {
        this.onLoginResultListener = onLoginResultListener;
    }

    /**
     * One listener serves all three login methods, so it must be set before any of them is queued.
     */
    private OnLoginResultListener onLoginResultListener;

    /**
     * Each login route has its own callback, so a screen that offers several routes can tell which
     * reply it received.
     */
    public interface OnLoginResultListener {
        void getLoginResult(String result);
        void qqLoginReult(String result);
        void wxLoginReult(String result);
    }

    public interface OnGetCodeListener {
        void getCodeResult(String result);
    }
}
