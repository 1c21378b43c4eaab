/*
 * Wraps one private SharedPreferences file, FILE_NAME, as a process-wide singleton. init must run
 * once with a Context before getInstance is used. Every write method then goes through the one
 * shared editor and is flushed at once by SharedPreferencesCompat.apply. put and get pick the
 * typed setter or getter from the runtime class of the value or default passed in. The public
 * String constants are the keys callers pass to them.
 */
package com.zaldedex.lagoqu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 用户信息保存，读取
 *
 */
public class SpUtils {
    private final SharedPreferences mSharedPreferences;// SharedPreferences类似于收藏夹
    /**
     * Created once in the constructor and shared by every write method. Each method flushes right
     * after its change, so no edits stay batched between calls.
     */
    private final SharedPreferences.Editor editor;//实现编辑效果

    public static final String FILE_NAME = "lagoqu_data";

    public static final String Launch = "Launch";

    public static final String UserKey = "UserKey";
    public static final String UserId = "UserId";


    public static final String UserPhone = "UserPhone";
    public static final String UserImage = "UserImage";
    public static final String isLogin = "false";

    public static final String Latitude = "Latitude";//纬度
    public static final String Longitude = "Longitude";//经度

    public static final String IsFromOrder = "IsFromOrder";
    public static final String IsChang = "IsChang";
    public static final String IsModify = "IsModify";
    public static final String IsDelete = "IsDelete";




    private SpUtils(Context mContext) {
        this.mSharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.editor = mSharedPreferences.edit();
    }

    private static SpUtils mSputils;

    /**
     * Only the first call builds the instance; later calls are ignored, whatever Context they
     * pass. Only the preferences and the editor are kept, not mContext.
     */
    public static synchronized void init(Context mContext) {
        if (mSputils == null) {
            mSputils = new SpUtils(mContext);
        }
    }

    /**
     * Throws a RuntimeException if init has not run yet, so init has to happen before any caller
     * reaches this.
     */
    public static synchronized SpUtils getInstance() {
        if (mSputils == null) {
            throw new RuntimeException("初始化SPUTILS!");
        }

        return mSputils;
    }


    /*是否第一次打开*/
    public void setLaunched(boolean launched) {
        editor.putBoolean(Launch, launched);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 存储
     */
    public void put(String key, Object object) {

        // The first matching type wins. Any other non-null object is saved as its toString() text,
        // e.g. a Double 1.5 is stored as the String "1.5" and must be read back with a String
        // default. A null object matches no branch and fails at toString().
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public Object get(String key, Object defaultObject) {
        // The default's class picks the getter, so it must match how the key was stored. A stored
        // value of another type makes the platform getter throw ClassCastException. A null
        // default, or a default of any other type, returns null without reading.
        if (defaultObject instanceof String) {
            return mSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某个key值已经对应的值
     */
    public void remove(String key) {
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }

    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Looks up Editor.apply by reflection once, when the class is loaded, and yields null if
         * the method is not there.
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");

            } catch (NoSuchMethodException e) {

            }
            return null;
        }

        /**
         * Uses apply, which writes to disk asynchronously, when it was found. If it is missing or
         * the reflective call throws, this falls back to commit, which writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
