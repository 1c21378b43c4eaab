// Stand-in for the Umeng social SDK 4.x (sign-in/share service, not served by any registry).
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String mDescriptor;
    public final RequestType mRequestType;

    public SocializeEntity(String descriptor, RequestType type) {
        mDescriptor = descriptor;
        mRequestType = type;
    }
}
