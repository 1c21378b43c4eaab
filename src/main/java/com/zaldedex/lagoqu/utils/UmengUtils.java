/*
 * Prepares a login session. It fetches the "com.umeng.login" social service, registers a WeChat
 * handler and a QQ handler on the given Activity, and returns the service for the caller to start
 * the login with.
 */
package com.zaldedex.lagoqu.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class UmengUtils {

    public UMSocialService initUmeng(Activity mContext) {
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

// 支持微信登录
        String appId = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
        wxHandler.addToSocialSDK();
// 支持QQ登录
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        return mController;
    }


}
