// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
