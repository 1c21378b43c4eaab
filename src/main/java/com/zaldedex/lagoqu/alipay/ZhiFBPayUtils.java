/*
 * Pays for one order through Alipay. getOrderInfo builds the key="value" request string from the
 * partner and seller constants and the order fields. zhifubaoPay runs the blocking PayTask.pay on
 * a new thread and cuts its result string down to the resultStatus code. That code then goes to
 * the main looper, where it picks a toast and is passed to the listener.
 */
package com.zaldedex.lagoqu.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;

/**
 * 支付宝支付：拼订单信息，在子线程里调用PayTask，结果(resultStatus)回到主线程交给监听。
 * The listener is read when the result arrives, so it may be set after zhifubaoPay.
 */
public class ZhiFBPayUtils {
    /**
     * These two constants go into every order string as the partner and seller_id fields.
     */
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    public static final String SELLER = "YOUR_ALIPAY_SELLER";

    /**
     * Must be an Activity, because PayTask is built from it by a cast and the toasts use it.
     */
    private final Context mContext;
    private OnGetPayResultListener onGetPayResultListener;

    public ZhiFBPayUtils(Context context) {
        this.mContext = context;
    }

    public void setOnGetPayResultListener(OnGetPayResultListener listener) {
        this.onGetPayResultListener = listener;
    }

    public void zhifubaoPay(String pay_sn, String subject, String body, String pay_amount, String notify_url) {
        final String orderInfo = getOrderInfo(pay_sn, subject, body, pay_amount, notify_url);
        // The handler is bound to the main looper, so the result is delivered on the UI thread
        // whichever thread called zhifubaoPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument asks PayTask to show its loading dialog. The call blocks this
                // worker thread until the user finishes or leaves the payment.
                String result = new PayTask((Activity) mContext).pay(orderInfo, true);
                LogUtils.e("alipay", result);
                final String resultStatus = getResultStatus(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 9000 means success, 8000 still being confirmed, and 6001 cancelled by
                        // the user. Any other code, including the empty string when none was
                        // found, is shown as failure.
                        if ("9000".equals(resultStatus)) {
                            ToastUtils.showShort(mContext, "支付成功");
                        } else if ("8000".equals(resultStatus)) {
                            ToastUtils.showShort(mContext, "支付结果确认中");
                        } else if ("6001".equals(resultStatus)) {
                            ToastUtils.showShort(mContext, "支付已取消");
                        } else {
                            ToastUtils.showShort(mContext, "支付失败");
                        }
                        // The listener gets the raw code, including 8000, so it can tell a pending
                        // payment from a finished one.
                        onGetPayResultListener.getPayResult(resultStatus);
                    }
                });
            }
        }).start();
    }

    private String getOrderInfo(String pay_sn, String subject, String body, String pay_amount, String notify_url) {
        // Besides the order fields, the string fixes service mobile.securitypay.pay, payment_type
        // 1, the utf-8 charset and it_b_pay 30m, the time the buyer has to complete payment.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + pay_sn + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + pay_amount + "\""
                + "&notify_url=\"" + notify_url + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    // 结果形如 resultStatus={9000};memo={...};result={...}
    private String getResultStatus(String result) {
        // For example, "resultStatus={6001};memo={...};result={}" splits into three parts, and the
        // first one matches.
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // Takes the text between the opening brace and the last closing brace of that
                // part: "resultStatus={6001}" gives 6001.
                return part.substring("resultStatus={".length(), part.lastIndexOf("}"));
            }
        }
        // With no resultStatus part the code is empty, and zhifubaoPay treats that as failure.
        return "";
    }

    public interface OnGetPayResultListener {
        void getPayResult(String resultStatus);
    }
}
