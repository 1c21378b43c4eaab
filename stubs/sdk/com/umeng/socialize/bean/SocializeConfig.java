// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public void setPlatforms(SHARE_MEDIA... platforms) {
    }

    /** The stand-in starts no SSO activity, so no handler owns any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
