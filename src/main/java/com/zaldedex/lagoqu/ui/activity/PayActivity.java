/*
 * Lets the user pick one of two payment rows, then asks the server to pay the order number passed
 * in the launch extras. It hands the returned amount and notify value to the matching client:
 * ZhiFBPayUtils for the zhifubao row, or GetPrepayIdTask for the weixin row. Confirm only shows a
 * toast until a row sets num. The server reply comes back through getResult, and only the zhifubao
 * path registers getPayResult, which closes this screen or moves on to MyOrderActivity depending
 * on tag.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.alipay.ZhiFBPayUtils;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.net.request.RequestPay;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.zaldedex.lagoqu.wxapi.GetPrepayIdTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener, RequestPay.OnGetOrderPayListener, ZhiFBPayUtils.OnGetPayResultListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.cb_zhifubao)
    ImageView cbZhifubao;
    @Bind(R.id.cb_weixin)
    ImageView cbWeixin;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @Bind(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    private Context mContext;
    //0是支付宝支付，1是微信支付
    private int num = -1;
    /**
     * Order number from the launch extras; it goes into both the server request and the payment
     * client call.
     */
    private String pay_sn;
    private String product_name;
    private String total_sum;
    private LoadingDialog loadingDialog;
    //来自于哪里，order代表来自于订单
    private String tag;
    /**
     * Set from the server's pay_info and passed to whichever payment client runs.
     */
    private String notify;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        mContext = this;
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付");
        // The extras must carry tag, pay_sn, product_name and total_sum; getString gives null for
        // an absent key, so a missing total_sum shows as 总价：￥null.
        Bundle bundle = getIntent().getExtras();
        tag = bundle.getString("tag");
        pay_sn = bundle.getString("pay_sn");
        product_name = bundle.getString("product_name");
        total_sum = bundle.getString("total_sum");
        tvName.setText(product_name);
        tvDes.setText("总价：￥" + total_sum);
        rlBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        rlZhifubao.setOnClickListener(this);
        rlWeixin.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // payment_type stays empty unless the weixin row was chosen, so num 0 sends an empty type
        // and num 1 sends weixin.
        String payment_type = "";
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (num == -1) {
                    ToastUtils.showShort(mContext, "请选择支付方式");
                    // This break leaves the case early, so no dialog or request is started while
                    // num is still -1.
                    break;
                } else if (num == 1) {
                    payment_type = "weixin";
                }
                loadingDialog.show();
                RequestPay requestPay = new RequestPay();
                StringRequest request = requestPay.pay(pay_sn, payment_type, mContext);
                executeRequest(request);
                // The listener is attached after the request is queued, so this relies on the
                // reply arriving on a later main-thread turn.
                requestPay.setOnGetOrderPayListener(this);
                break;
            case R.id.rl_weixin:
                num = 1;
                // Each row updates num and swaps both check images, so exactly one row looks
                // checked.
                cbWeixin.setImageResource(R.drawable.iv_cb_checked);
                cbZhifubao.setImageResource(R.drawable.iv_cb_normal);
                break;
            case R.id.rl_zhifubao:
                num = 0;
                cbWeixin.setImageResource(R.drawable.iv_cb_normal);
                cbZhifubao.setImageResource(R.drawable.iv_cb_checked);
                break;
        }
    }

    @Override
    public void getResult(String s) {
        try {
            // getString on datas and pay_info returns their text form, and that text is parsed
            // again, so a reply such as
            // {"code":200,"datas":{"pay_info":{"pay_amount":"9.90","notify":"n"}}} is read three
            // levels deep whether the inner values are nested objects or JSON strings.
            JSONObject json = new JSONObject(s);
            if (json.getInt("code") == 200) {
                loadingDialog.dismiss();
                String datas = json.getString("datas");
                String pay_info = new JSONObject(datas).getString("pay_info");
                JSONObject jsonPayInfo = new JSONObject(pay_info);
                String pay_amount = jsonPayInfo.getString("pay_amount");
                notify = jsonPayInfo.getString("notify");
                if (num == 0) {
                    ZhiFBPayUtils zhiFBPayUtils = new ZhiFBPayUtils(mContext);
                    zhiFBPayUtils.zhifubaoPay(pay_sn, product_name, product_name,pay_amount, notify);
                    zhiFBPayUtils.setOnGetPayResultListener(this);
                } else {
                    if (tag != null && tag.equals("order")) {
                        SpUtils.getInstance().put("IsFromOrder", true);
                    }
                    GetPrepayIdTask prepayIdTask = new GetPrepayIdTask(pay_sn, pay_amount, product_name, notify, mContext);
                    prepayIdTask.execute();
                    // Disabling confirm after starting the prepay task means a second tap cannot
                    // send another pay request from this screen.
                    btnConfirm.setClickable(false);
                }
            } else {
                // On any code other than 200, the message shown comes from datas.error, parsed the
                // same way as on success.
                loadingDialog.dismiss();
                String datas = json.getString("datas");
                ToastUtils.showShort(mContext, new JSONObject(datas).getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPayResult(String resultStatus) {
        // resultStatus is not inspected, so this screen closes on every reported result, success
        // or not.
        if (tag != null && tag.equals("order")) {
            //直接从订单详情进来，关闭当前页面，返回订单详情页面
            finish();
        } else {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
