/*
 * Shows the user's coupon count, coin balance and daily sign-in state, with a list of coupons to
 * exchange. initData requests the voucher list, and getList fills the counters, sign-in row and
 * list from it. Tapping the sign-in row sends a sign-in request; getResult adds the earned points
 * to the shown balance. exchangeCoupon asks for confirmation and then buys a voucher, and on
 * success useResult reloads everything through initData. isSignin is shared by these paths and
 * stops a tap from signing in again.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.ExchangeCouponAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.CouponList;
import com.zaldedex.lagoqu.net.request.RequestCoupon;
import com.zaldedex.lagoqu.net.request.RequestSignin;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.SignInDialog;
import com.zaldedex.lagoqu.widget.dialog.UseCouponDialog;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener, RequestCoupon.OnGetVoucherListener, RequestSignin.OnGetSignInListener  {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.tv_coin)
    TextView tvCoin;
    @Bind(R.id.rl_coin)
    RelativeLayout rlCoin;
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;
    @Bind(R.id.tv_days)
    TextView tvDays;
    @Bind(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @Bind(R.id.listview)
    ListView listview;

    private Context mContext;

    /**
     * Shown as soon as the layout is set, and dismissed at the start of getList.
     */
    private WaitMatchDialog waitDialog;
    private RequestCoupon requestCoupon;
    /**
     * True once getList reports is_sign 1 or a sign-in succeeds; while true, taps on the sign-in
     * row send nothing.
     */
    private boolean isSignin;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_money);
        mContext = this;
        ButterKnife.bind(this);
        waitDialog=new WaitMatchDialog(mContext);
        waitDialog.show();
    }

    @Override
    protected void initView() {
        requestCoupon = new RequestCoupon();
        requestCoupon.setOnGetVoucherListener(this);
        rlBack.setOnClickListener(this);
        tvTitle.setText("我的财富");

        rlCoin.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        rlSignIn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        StringRequest request = requestCoupon.getVoucherList(mContext);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_coupon:
                Intent intent = new Intent(mContext, MyCouponActivity.class);
                intent.putExtra("tag", "tag");
                startActivity(intent);
                break;
            case R.id.rl_coin:
                ActivityUtils.goToActivity(mContext, MyCoinsActivity.class);
                break;
            case R.id.rl_sign_in:
                if (!isSignin) {
                    signIn();
                }
                break;
        }
    }

    private void signIn() {
        // A new request object is made for each tap, with this activity as listener, so the answer
        // reaches getResult.
        RequestSignin requestSignin = new RequestSignin();
        requestSignin.setOnGetSignInListener(this);
        StringRequest request = requestSignin.signIn(mContext);
        executeRequest(request);
    }

    @Override
    public void getResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // datas is read as a string and parsed again before code is checked, so error answers
            // must also carry a JSON object there holding "error".
            String datas = jsonObject.getString("datas");
            JSONObject json = new JSONObject(datas);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                String point = json.getString("point");
                String continuity = json.getString("continuity");
                tvDays.setText("连续" + continuity + "天");
                // The current balance is read back from the screen, so it must hold a plain
                // integer, as getList sets it.
                int pointBefore = Integer.parseInt(tvCoin.getText().toString().trim());
                int signPoint = Integer.parseInt(point);
                // The integers add before the string join, so a shown "120" and a point of "5"
                // give "125", not "1205".
                tvCoin.setText(pointBefore + signPoint + "");
                tvSignIn.setText("已签到");
                rlSignIn.setBackgroundResource(R.drawable.iv_signin_gray);
                isSignin = true;

                showSignInDialog(point);
            } else {
                String error = json.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showSignInDialog(String point) {
        final SignInDialog dialog = new SignInDialog(mContext, "您获得" + point + "学币");
        dialog.show();
    }

    /**
     * Confirm sends the buy request for vid and closes the dialog, and Cancel only closes it; the
     * server's answer arrives in useResult.
     */
    public void exchangeCoupon(final String vid) {
        final UseCouponDialog dialog = new UseCouponDialog(mContext, "确定兑换该游学券么");
        dialog.show();

        Button btnCancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringRequest request = requestCoupon.buyVoucher(vid, mContext);
                executeRequest(request);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getList(CouponList couponList) {
        // Dismissed first, so a null answer still clears the wait dialog.
        waitDialog.dismiss();
        if (couponList != null) {
            String vcount = couponList.getDatas().getVcount();
            String point = couponList.getDatas().getPoint();
            int is_sign = couponList.getDatas().getIs_sign();
            String continuity = couponList.getDatas().getContinuity();

            tvCouponNum.setText(vcount + "");
            tvCoin.setText(point + "");
            // is_sign 0 lets the user sign in and 1 marks it done; any other value leaves isSignin
            // and the row as they were.
            if (is_sign == 0) {
                isSignin = false;
                tvSignIn.setText("签到");
                rlSignIn.setBackgroundResource(R.drawable.iv_signin_green);
            } else if (is_sign == 1) {
                isSignin = true;
                tvSignIn.setText("已签到");
                rlSignIn.setBackgroundResource(R.drawable.iv_signin_gray);

            }
            tvDays.setText("连续" + continuity + "天");

            // A new adapter is built for each answer, so a reload after an exchange replaces the
            // whole list.
            ExchangeCouponAdapter adapter = new ExchangeCouponAdapter(couponList, mContext);
            listview.setAdapter(adapter);
            // Sizes the list from its rows, so it runs after the adapter is set.
            ScreenUtils.setListViewHeightBasedOnChildren(listview);
        }
    }

    @Override
    public void useResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            String datas = jsonObject.getString("datas");
            JSONObject json = new JSONObject(datas);
            // On success the toast shows datas.msg and initData asks for the list again, which
            // refreshes the counts and the balance.
            if (code == 200) {
                String msg = json.getString("msg");
                ToastUtils.showShort(mContext, msg);
                initData();
            } else {
                String error = json.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
