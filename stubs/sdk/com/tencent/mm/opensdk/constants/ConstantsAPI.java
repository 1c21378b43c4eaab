// Stand-in for the WeChat open SDK (billing: WeChat Pay, not served by any registry); see standin/WXPay.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
