// Stand-in for the Umeng social SDK 4.x UMSocialService: a sign-in/share service that answers on
// the main thread as the SDK's success callbacks do. Sign-in makes a QQ/WeChat account id that is
// stable per platform and device; shares are reported as posted (200) without leaving the app.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {
    private final SocializeEntity entity = new SocializeEntity();
    private final SocializeConfig config = new SocializeConfig();
    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public BaseShareContent getShareMedia() {
        return shareMedia;
    }

    /**
     * Both arguments are dropped in this stub; the SDK keeps the site address for the platform's
     * shared content.
     */
    public void setAppWebSite(SHARE_MEDIA platform, String url) {
    }

    /** The share panel: the stand-in draws none. */
    public void openShare(Activity activity, boolean forceLogin) {
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener always gets code 200 here, while the SDK passes other codes when a
                // post fails.
                listener.onStart();
                listener.onComplete(platform, 200, entity);
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        final Bundle value = new Bundle();
        value.putString("uid", accountId(context, platform.name()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        final Map<String, Object> info = new HashMap<>();
        String openid = accountId(context, platform.name());
        if (platform == SHARE_MEDIA.QQ) {
            // QQ's avatar URL ends in "/<openid>/100"
            info.put("screen_name", "QQ用户" + openid.substring(0, 6));
            info.put("profile_image_url", "http://qzapp.qlogo.cn/qzapp/YOUR_QQ_APP_ID/" + openid + "/100");
            // Gender is fixed in this stub, while the SDK returns what the account holds.
            info.put("gender", "男");
        } else {
            info.put("nickname", "微信用户" + openid.substring(0, 6));
            info.put("openid", openid);
            info.put("unionid", accountId(context, "unionid"));
            info.put("headimgurl", "http://wx.qlogo.cn/mmopen/" + openid + "/0");
            info.put("sex", "1");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(200, info);
            }
        });
    }

    /** 32 upper-case hex digits, the same for one platform on one device. */
    private static String accountId(Context context, String platform) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((platform + "/" + device).getBytes()).toString().replace("-", "").toUpperCase();
    }
}
