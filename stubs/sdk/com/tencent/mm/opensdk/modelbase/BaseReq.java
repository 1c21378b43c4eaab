// Stand-in for the WeChat open SDK (billing: WeChat Pay, not served by any registry); see standin/WXPay.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
