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
        daoSession = newDaoSession(this);
    }

    /**
     * The session opened in onCreate; opened here on first use if onCreate has not run.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            daoSession = newDaoSession(context.getApplicationContext());
        }
        return daoSession;
    }

    private static DaoSession newDaoSession(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
