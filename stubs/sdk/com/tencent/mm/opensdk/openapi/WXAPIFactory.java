// Stand-in for the WeChat open SDK (billing: WeChat Pay, not served by any registry); see standin/WXPay.
// sendReq(PayReq) plays the WeChat app: WXPay.backend decides the payment (unpaid by default) and the
// answer comes back, as from WeChat, by starting <app package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.standin.WXPay;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored in this stub, while the real SDK binds the returned API to that app id.
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Any request other than PayReq throws ClassCastException here, while the real SDK
            // also accepts other request types such as login and share.
            final PayReq payReq = (PayReq) req;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayResp resp = new PayResp();
                    resp.errCode = WXPay.backend.pay(WXPay.order(payReq.prepayId));
                    Bundle bundle = new Bundle();
                    resp.toBundle(bundle);
                    String pkg = context.getPackageName();
                    final Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                            .putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(intent);
                        }
                    });
                }
            }).start();
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent.getExtras();
            if (bundle == null || bundle.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.fromBundle(bundle);
            handler.onResp(resp);
            return true;
        }
    }
}
