// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    /** The stand-in starts no SSO activity, so no handler owns any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
