package com.zaldedex.lagoqu.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;

/**
 * The app's one Volley queue. init must run first (AppApplication.onCreate).
 */
public class RequestManager {
    /** The host every request class names. */
    private static final String SERVER = "http://203.0.113.10";

    public static RequestQueue mRequestQueue;

    /**
     * Handed to a listener that reads the server's answer when a request gets none (no network,
     * a timeout, an HTTP error): a refusal in the server's own form, so the screen shows it.
     */
    public static final String ERROR_ANSWER = "{\"code\":400,\"datas\":{\"error\":\"网络连接失败\"}}";

    private RequestManager() {
    }

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return RequestManager.rewriteUrl(originalUrl);
            }
        }));
    }

    /**
     * When the system property lagoqu.server is set (e.g. http://127.0.0.1:43210), a URL on
     * http://203.0.113.10 goes to that base instead, keeping its path and query. Other URLs
     * pass unchanged.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty("lagoqu.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (url.equals(SERVER) || url.startsWith(SERVER + "/") || url.startsWith(SERVER + "?")) {
            // As Android's HTTP stack does on a device: non-ASCII chars and spaces go percent-encoded.
            StringBuilder out = new StringBuilder();
            for (byte b : (server + url.substring(SERVER.length())).getBytes(StandardCharsets.UTF_8)) {
                out.append(b < 0 || b == ' ' ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
            }
            return out.toString();
        }
        return url;
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }
}
