package com.zaldedex.lagoqu.db;

import android.content.Context;

import com.zaldedex.greendao.DaoSession;
import com.zaldedex.greendao.Them;
import com.zaldedex.greendao.ThemDao;
import com.zaldedex.lagoqu.AppApplication;

import java.util.List;

public class ThemCacheUtils {
    private static ThemCacheUtils instance;
    private static ThemDao themDao;
    private static DaoSession mDaoSession;

    private ThemCacheUtils() {

    }

    /**
     * The DAO is bound only on calls that see instance as null, so the Context passed on later
     * calls is ignored. Synchronized, so no caller gets the instance before its DAO is bound.
     */
    public static synchronized ThemCacheUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemCacheUtils.class) {
                if (instance == null) {
                    instance = new ThemCacheUtils();
                }
            }
            mDaoSession = AppApplication.getDaoSession(context);
            themDao = mDaoSession.getThemDao();
        }
        return instance;
    }

    /**
     * 查询所有信息
     *
     * @return 所有信息
     */
    public List<Them> getCache() {
        return themDao.loadAll();
    }

    /**
     * 清除表中的所有数据
     */
    public void clear() {
        themDao.deleteAll();
    }

    /**
     * 数据添加到表中
     */
    public void addCache(final List<Them> list) {
        // A null or empty list returns at once and opens no transaction.
        if (list == null || list.isEmpty()) {
            return;
        } else {
            // All rows go through one transaction, so a failure part way leaves none of this batch
            // stored.
            themDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < list.size(); i++) {
                        Them them = list.get(i);
                        // insertOrReplace matches on the primary key, so duplicates in the list
                        // end up holding the last one's values.
                        themDao.insertOrReplace(them);
                        themDao.update(them);
                    }
                }
            });
        }
    }

}
