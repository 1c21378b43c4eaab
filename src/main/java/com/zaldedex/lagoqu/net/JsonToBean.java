/*
 * Turns a raw JSON response into a typed bean, but only when its status code is 200. The org.json
 * parser reads the status field first, and fastjson then binds the same whole string to the target
 * class. The private constructor leaves only the static entry point for callers.
 */
package com.zaldedex.lagoqu.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonToBean {
    private JsonToBean() {

    }

    /**
     * Throws JSONException when the text is not a JSON object or has no integer code key.
     * Otherwise it returns the bound bean, or null for any other code, e.g. 404.
     */
    public static <T> T ParserData(String strJson, Class<T> tClass, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject(strJson);
        int code = jsonObject.getInt("code");
        // The whole response string is bound, so the target class must model the full envelope,
        // not just its data part.
        if (code == 200) {
            return getBean(strJson, tClass);
        } else {
            return null;
        }

    }

    /**
     * Returns null for null input instead of handing it to fastjson.
     */
    private static <T> T getBean(String strData, Class<T> tClass) {
        T bean = null;
        if (strData != null) {
            bean = JSON.parseObject(strData, tClass);
        }
        return bean;
    }
}
