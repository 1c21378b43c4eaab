/*
 * Order-confirmation screen: it reads the goods id, price entry id, unit price and date from the
 * launching intent, then fetches the goods details through RequestOrderConfirm and shows them. The
 * user can change the quantity, choose another date (request code 1) or a coupon (request code 2),
 * and then submit. The shown total is always computed as price * num - voucher_price, so the
 * quantity buttons and both activity results recompute it from the shared fields. getInfo and
 * placeOrder are the listener callbacks for the detail request and the order request. A successful
 * order opens PayActivity and closes this screen.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.OrderConfirmInfo;
import com.zaldedex.lagoqu.net.request.RequestOrderConfirm;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, RequestOrderConfirm.OnOrderConfirmListenr {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_use_people)
    TextView tvUsePeople;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_selctor_time)
    RelativeLayout rlSelctorTime;
    @Bind(R.id.tv_reduce)
    TextView tvReduce;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_coupon_state)
    TextView tvCouponState;
    @Bind(R.id.rl_use_coupon)
    RelativeLayout rlUseCoupon;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.btn_buy)
    Button btnBuy;

    private Context mContext;
    private String goods_id;
    private String goodsdate;
    private RequestOrderConfirm requestOrderConfirm;
    /**
     * Shown as soon as the layout is set and dismissed at the end of getInfo, including when
     * parsing fails.
     */
    private WaitMatchDialog waitMatchDialog;
    /**
     * Unit price for one item; the total multiplies it by num and subtracts voucher_price.
     */
    private float price;
    /**
     * Quantity, never below 1, because tv_reduce only decrements while it is above 1.
     */
    private int num = 1;
    private DecimalFormat decimalFormat;
    private String name;
    /**
     * Shown when an order is sent and dismissed in placeOrder on both the success and the error
     * code.
     */
    private LoadingDialog loadingDialog;
    private String dpriceid;
    private String voucher_id;
    /**
     * 0 until a coupon result arrives, so the total is then simply price * num.
     */
    private float voucher_price;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        mContext = this;
        waitMatchDialog = new WaitMatchDialog(mContext);
        waitMatchDialog.show();
        loadingDialog = new LoadingDialog(mContext);
        // Always gives two decimals and at least one integer digit, e.g. 12.5 prints as "12.50"
        // and 0.5 as "0.50".
        decimalFormat = new DecimalFormat("#0.00");

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");

        dpriceid = intent.getStringExtra("dpriceid");
        LogUtils.e("----dpriceid-----",dpriceid);

        String goodsprice = intent.getStringExtra("price");
        goodsdate = intent.getStringExtra("goodsdate");

        // Without a price extra, price stays 0 and the price text keeps its layout value.
        if (goodsprice != null) {
            price = Float.parseFloat(goodsprice);
            tvPrice.setText(""+decimalFormat.format(price));
        }
        if (goodsdate != null) {
            // Only the text before the first space of the converted timestamp is shown.
            String[] split = CommonUtils.timeStamp2Date(goodsdate).split(" ");
            tvTime.setText(split[0]);
        }
        tvTitle.setText("填写个人信息");

        //sp 获取手机号
        String phone = (String) SpUtils.getInstance().get("UserPhone", "");
        etPhone.setText(phone);

        rlBack.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        rlUseCoupon.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        rlSelctorTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestOrderConfirm = new RequestOrderConfirm();
        StringRequest request = requestOrderConfirm.getInFo(goods_id, mContext);
        executeRequest(request);
        // getInfo is the callback that receives this request's reply.
        requestOrderConfirm.setOnOrderConfirmListenr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_selctor_time:
                Intent intent1 = new Intent(mContext, CanadaActivity.class);
                intent1.putExtra("goods_id",goods_id );
                intent1.putExtra("tag", "order");
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_reduce:
                // Example: with price 50, voucher_price 10 and num 3, a tap makes num 2 and shows
                // "90.00".
                if (num > 1) {
                    num--;
                    tvNumber.setText(""+num);
                    tvPrice.setText(""+decimalFormat.format(price*num-voucher_price));
                }
                break;
            case R.id.tv_add:
                // There is no upper limit on the quantity.
                num++;
                tvNumber.setText(""+num);
                tvPrice.setText(""+decimalFormat.format(price*num-voucher_price));
                break;
            case R.id.rl_use_coupon:
                Intent intent = new Intent(mContext, UseCouponActivity.class);
                intent.putExtra("goods_id",goods_id);
                intent.putExtra("dpriceid",dpriceid);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_buy:
                String phone = etPhone.getText().toString().trim();
                boolean trueTelePhone = CommonUtils.isTrueTelePhone(phone);
                if (!trueTelePhone) {
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                    break;
                }
                // With no price entry id, the tap does nothing after the phone check, and no
                // dialog is shown.
                if(dpriceid != null){
                    loadingDialog.show();

                    // voucher_id is still null when no coupon has been chosen.
                    StringRequest request = requestOrderConfirm.orderConfirm(phone, goods_id, num,dpriceid,voucher_id,mContext);
                    executeRequest(request);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date result must carry result code 1. Its price entry id and unit price replace the
        // old ones, and the total is recomputed with the current num and voucher.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            Bundle extras = data.getExtras();
            dpriceid = extras.getString("dpriceid");
            LogUtils.e("----dpriceid-----",dpriceid);

            String dateprice = extras.getString("price");
            price = Float.parseFloat(dateprice);
            tvPrice.setText(decimalFormat.format(price*num-voucher_price));

            goodsdate = extras.getString("goodsdate");
            if (goodsdate != null) {
                String[] split = CommonUtils.timeStamp2Date(goodsdate).split(" ");
                tvTime.setText(split[0]);
            }

        }
        // A coupon result replaces any earlier coupon rather than adding to it. Example: price 50,
        // num 2 and voucher "15" show "85.00".
        if (requestCode == 2 && resultCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            String vprice = bundle.getString("voucher_price");
            voucher_id = bundle.getString("voucher_id");
            voucher_price = Float.parseFloat(vprice);

            tvPrice.setText(decimalFormat.format(price*num-voucher_price));
            tvDiscount.setText("(已优惠￥"+ vprice +")");
            tvCouponState.setText(vprice);
        }
    }

    @Override
    public void getInfo(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");

            // datas is parsed before code is checked, so on an error reply the message is read
            // from datas.error. optString yields "" when that key is missing.
            String datas = jsonObject.getString("datas");
            JSONObject json = new JSONObject(datas);
            if (code == 200) {
                String store_cart_list = json.getString("store_cart_list");
                String store_list = CommonUtils.getJson(store_cart_list);
                LogUtils.e("-------store_list-------------------------------" , store_list);

                // Only the first entry of goods_list is used for the name, image, group and
                // address.
                OrderConfirmInfo orderConfirmInfo = JSON.parseObject(store_list, OrderConfirmInfo.class);
                if (orderConfirmInfo != null) {
                    name = orderConfirmInfo.getGoods_list().get(0).getGoods_name();

                    tvDes.setText(name);
                    String url = orderConfirmInfo.getGoods_list().get(0).getGoods_image_url();
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.iv_bg_default)
                            .dontAnimate()
                            .centerCrop()
                            .into(ivProduct);

                    String froGroup = orderConfirmInfo.getGoods_list().get(0).getForgroup();
                    tvUsePeople.setText("适合群体："+froGroup);

                    String address = orderConfirmInfo.getGoods_list().get(0).getGoods_address();
                    tvAddress.setText("地址："+address);
                }

            } else {
                String error = json.optString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Outside the try, so the wait dialog closes even when the reply cannot be parsed.
        waitMatchDialog.dismiss();
    }

    @Override
    public void placeOrder(String s) {
        try {
            JSONObject jsonObject1 = new JSONObject(s);
            int code = jsonObject1.getInt("code");
            // On success, PayActivity gets the server's pay_sn and total_sum rather than the
            // locally shown total. The product name comes from getInfo.
            if (code == 200) {
                loadingDialog.dismiss();
                String datas = jsonObject1.getString("datas");
                JSONObject json = new JSONObject(datas);
                String pay_sn = json.getString("pay_sn");
                String total_sum = json.getString("total_sum");
                Intent intent=new Intent(mContext,PayActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("pay_sn",pay_sn);
                bundle.putString("product_name",name);
                bundle.putString("total_sum",total_sum);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closes this screen so going back from payment does not return to the filled
                // form.
                finish();
            } else {
                loadingDialog.dismiss();
                String datas = jsonObject1.getString("datas");
                // On an error code, the server's message in datas.error is shown and the user
                // stays on the form.
                ToastUtils.showShort(mContext, new JSONObject(datas).getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
