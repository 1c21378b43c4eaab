/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the intent to IWXAPI.handleIntent,
 * which calls onResp. Only pay responses are acted on: a toast per result code, then the
 * IsFromOrder flag is read and reset, PayActivity is closed, MyOrderActivity is opened unless the
 * flag was set, and this activity finishes.
 */
package com.zaldedex.lagoqu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldedex.lagoqu.ui.activity.MyOrderActivity;
import com.zaldedex.lagoqu.ui.activity.PayActivity;
import com.zaldedex.lagoqu.utils.AppManager;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;

/**
 * 微信支付结果页：微信把支付结果带回这里。它和支付页一起关闭；从订单列表来的(IsFromOrder)回到列表，否则打开我的订单。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, GetPrepayIdTask.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other responses are ignored and the activity stays open.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        switch (resp.errCode) {
            // 0 is success and -2 is user cancel in the WeChat SDK's codes; every other code
            // counts as failure.
            case 0:
                ToastUtils.showShort(this, "支付成功");
                break;
            case -2:
                ToastUtils.showShort(this, "支付已取消");
                break;
            default:
                ToastUtils.showShort(this, "支付失败");
                break;
        }
        SpUtils sp = SpUtils.getInstance();
        // Read and reset together, so the flag covers one payment only.
        boolean isFromOrder = (Boolean) sp.get(SpUtils.IsFromOrder, false);
        sp.put(SpUtils.IsFromOrder, false);
        AppManager.getAppManager().finishActivity(PayActivity.class);
        if (!isFromOrder) {
            startActivity(new Intent(this, MyOrderActivity.class));
        }
        finish();
    }
}
