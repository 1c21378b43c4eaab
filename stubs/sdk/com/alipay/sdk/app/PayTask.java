// Stand-in for the Alipay SDK's PayTask (a billing service, not served by any registry). It answers
// UNPAID: resultStatus 6001 (user cancelled). Only test code may install a paying Backend, which
// then does what Alipay does for a payment (call the order's notify_url) and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** What the Alipay app and service do with one order; returns the SDK's result string. */
    public interface Backend {
        String pay(String orderInfo);
    }

    public static final Backend UNPAID = new Backend() {
        @Override
        public String pay(String orderInfo) {
            return "resultStatus={6001};memo={操作已经取消。};result={}";
        }
    };

    /** Set by tests only. */
    public static volatile Backend backend = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Blocks until the payment ends, as the SDK does; call it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return backend.pay(orderInfo);
    }
}
