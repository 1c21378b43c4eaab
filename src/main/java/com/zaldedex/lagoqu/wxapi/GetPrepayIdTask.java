/*
 * Runs a WeChat payment in two steps. doInBackground, off the main thread, turns the amount into
 * fen and asks WXPay.unifiedOrder for a prepay id. onPostExecute, on the main thread, wraps that
 * id with a fresh nonce and a seconds timestamp in a PayReq and sends it through the WeChat SDK,
 * whose answer goes to WXPayEntryActivity.
 */
package com.zaldedex.lagoqu.wxapi;

import android.content.Context;
import android.os.AsyncTask;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.standin.WXPay;
import com.zaldedex.lagoqu.utils.LogUtils;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 微信支付：先向统一下单接口取prepay_id，再把PayReq交给微信。支付结果由微信回到WXPayEntryActivity。
 */
public class GetPrepayIdTask extends AsyncTask<Void, Void, String> {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String MCH_ID = "YOUR_WX_MCH_ID";

    private final String pay_sn;
    private final String pay_amount;
    private final String product_name;
    private final String notify;
    private final Context mContext;

    public GetPrepayIdTask(String pay_sn, String pay_amount, String product_name, String notify, Context context) {
        this.pay_sn = pay_sn;
        this.pay_amount = pay_amount;
        this.product_name = product_name;
        this.notify = notify;
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        // 金额：元 -> 分
        int total_fee = new BigDecimal(pay_amount).multiply(new BigDecimal(100)).intValue();
        return WXPay.unifiedOrder(APP_ID, MCH_ID, pay_sn, total_fee, product_name, notify);
    }

    @Override
    protected void onPostExecute(String prepayId) {
        LogUtils.e("prepay_id", prepayId);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID with hyphens removed: 32 hex characters.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // The app is registered with the SDK before the request is sent.
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
}
