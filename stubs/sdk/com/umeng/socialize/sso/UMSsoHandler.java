// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;

/** Platform handler: the stand-in signs in and shares without the platform's app, so nothing is registered. */
public abstract class UMSsoHandler {
    protected UMSsoHandler(Context context, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
