// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.media;

public abstract class BaseShareContent {
    public String title;
    public String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareContent(String shareContent) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
