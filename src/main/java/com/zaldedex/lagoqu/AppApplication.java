/*
 * Sets up process-wide helpers when the app starts. It initialises the SpUtils helper and the
 * RequestManager, then opens a greenDAO session over the "lagoqu-db" SQLite database, which
 * getDaoSession hands out statically.
 */
package com.zaldedex.lagoqu;

import android.app.Application;
import android.content.Context;

import com.zaldedex.greendao.DaoMaster;
import com.zaldedex.greendao.DaoSession;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.SpUtils;

public class AppApplication extends Application {
    private static final String DB_NAME = "lagoqu-db";

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.init(this);
        RequestManager.init(this);
        // DevOpenHelper is greenDAO's development helper: on a schema version change it drops and
        // recreates every table.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
        // The session lives in a static field for the life of the process, so getDaoSession
        // returns null until onCreate has run.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * The session opened in onCreate.
     */
    public static DaoSession getDaoSession(Context context) {
        return daoSession;
    }
}
