// Stand-in for WeChat Pay's merchant service (the unified-order API) and for the payment a user
// makes in the WeChat app (a billing service, not served by any registry). It answers UNPAID:
// errCode -2 (user cancelled). Only test code may install a paying Backend, which then does what
// WeChat Pay does for a payment (call the order's notify_url) and answers 0.
package com.tencent.mm.opensdk.standin;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WXPay {

    /** One unified order as the merchant placed it. totalFee is in fen. */
    public static class Order {
        public String appId, mchId, outTradeNo, body, notifyUrl, prepayId;
        public int totalFee;
    }

    /** What the user and WeChat Pay do with one order; returns the BaseResp errCode. */
    public interface Backend {
        int pay(Order order);
    }

    public static final Backend UNPAID = new Backend() {
        @Override
        public int pay(Order order) {
            return BaseResp.ErrCode.ERR_USER_CANCEL;
        }
    };

    /** Set by tests only. */
    public static volatile Backend backend = UNPAID;

    private static final Map<String, Order> orders = new ConcurrentHashMap<>();

    /** The unified-order API (trade_type APP): records the order and returns its prepay_id. */
    public static String unifiedOrder(String appId, String mchId, String outTradeNo, int totalFee, String body, String notifyUrl) {
        Order order = new Order();
        order.appId = appId;
        order.mchId = mchId;
        order.outTradeNo = outTradeNo;
        order.totalFee = totalFee;
        order.body = body;
        order.notifyUrl = notifyUrl;
        order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        orders.put(order.prepayId, order);
        return order.prepayId;
    }

    public static Order order(String prepayId) {
        return orders.get(prepayId);
    }
}
