/*
 * Base class for activities: onCreate registers the activity with AppManager, fixes portrait
 * orientation, then runs the subclass hooks setContentView, initView and initData in that order.
 * Network requests go through executeRequest. onResume and onPause forward to MobclickAgent, and
 * onDestroy passes the same activity to RequestManager.cancelAll before AppManager.finishActivity.
 */
package com.zaldedex.lagoqu.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置setRequestedOrientation（）方法来改变activity的方向
        this.init(savedInstanceState);
    }

    public void init(Bundle savedInstanceState) {
        // This is an abstract overload taking a Bundle, not Activity's own setContentView, and the
        // three hooks always run in this order; a subclass whose initView reads views must create
        // them in this overload.
        this.setContentView(savedInstanceState);
        this.initView();
        this.initData();
    }

    protected abstract void setContentView(Bundle savedInstanceState);
    protected abstract void initView();
    protected abstract void initData();

    /**
     * Passes this activity along with the request, and onDestroy passes the same reference to
     * cancelAll, so both calls are made with one key per activity.
     */
    protected void executeRequest(Request<?> request){
        RequestManager.addRequest(request, this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        AppManager.getAppManager().finishActivity(this);
    }
}
