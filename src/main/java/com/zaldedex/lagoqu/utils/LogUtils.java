package com.zaldedex.lagoqu.utils;

import android.util.Log;

/**
 * Log.e wrappers that accept a null message.
 */
public class LogUtils {
    private static final String TAG = "lagoqu";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
