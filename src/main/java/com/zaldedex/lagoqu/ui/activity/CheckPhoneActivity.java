/*
 * Links a phone number to a QQ or WeChat sign-in. getCode checks the number, starts a 60-second
 * resend countdown on tvGetCode and requests an SMS code, and getCodeResult shows the server's
 * error when the reply code is not 200. Confirm checks the phone number and the 6-character code,
 * then sends a QQ or WeChat check depending on the "type" extra. getResult stores the returned
 * key, user id and image in SpUtils and closes the screen. Leaving by the back button or the back
 * key goes through a confirmation dialog.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.net.request.RequestCheckPhone;
import com.zaldedex.lagoqu.net.request.RequestLogin;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener, RequestCheckPhone.OnGetCheckListener, RequestLogin.OnGetCodeListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    private Context mContext;
    private RequestCheckPhone requestCheckPhone;
    private SpUtils sp;
    /**
     * Read from the intent in initData. Only "qq" and "weixin" lead to a request; with any other
     * value, confirm passes validation and then does nothing.
     */
    private String type;
    private CountDownTimer timer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_check_phone);
        ButterKnife.bind(this);
        sp = SpUtils.getInstance();
    }

    @Override
    protected void initView() {
        requestCheckPhone = new RequestCheckPhone();
        requestCheckPhone.setOnGetCheckListener(this);
        rlBack.setOnClickListener(this);
        tvTitle.setText("验证手机号");
        tvGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.btn_confirm:
                StringRequest request;
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Checks run phone first, then code; each failure shows a toast and breaks out
                // before any request is built.
                if (!(CommonUtils.isTrueTelePhone(phone))) {
                    ToastUtils.showShort(mContext, "请输入正确格式的手机号");
                    break;
                }
                // Only the length is checked after trimming: "12345" and "1234567" are rejected,
                // while any six characters pass.
                if (code.length() != 6) {
                    ToastUtils.showShort(mContext, "请输入正确的验证码");
                    break;
                }

                if ("qq".equals(type)) {
                    String openid = getIntent().getStringExtra("openid");
                    LogUtils.e("--openid--", openid);
                    // The phone number goes in as two separate arguments of the same call.
                    request = requestCheckPhone.qqCheck(phone, code, openid, phone, mContext);
                    executeRequest(request);


                } else if ("weixin".equals(type)) {
                    String nickname = getIntent().getStringExtra("nickname");
                    String unionid = getIntent().getStringExtra("unionid");
                    // The WeChat branch also passes the nickname and unionid extras; the QQ branch
                    // passes only the openid.
                    request = requestCheckPhone.wxCheck(phone, code, unionid, phone, nickname, mContext);
                    executeRequest(request);
                }


                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();

        if (!(CommonUtils.isTrueTelePhone(phone))) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else {
            // The countdown starts before the request is sent, so the resend link stays locked for
            // the full minute even when the request fails.
            countDown();
            {
                RequestLogin requestLogin = new RequestLogin();

                StringRequest request = requestLogin.getCode(phone, 4, mContext);
                executeRequest(request);
                requestLogin.setOnGetCodeListener(this);
            }
        }
    }

    private void countDown() {
        // Runs for 60,000 ms and ticks every 1,000 ms. Integer division shows whole seconds, so a
        // tick at 59,980 ms displays 59. Each tick keeps the link unclickable, and onFinish
        // restores its text and clickability.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                tvGetCode.setText(time + "秒后可重发");
                tvGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    public void getCodeResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Only failures are handled here. The "datas" field holds a JSON string, so it is
            // parsed a second time to reach "error".
            if (code != 200) {
                String datas = jsonObject.getString("datas");
                JSONObject datasJson = new JSONObject(datas);
                String error = datasJson.getString("error");
                ToastUtils.showShort(mContext, error);
            }

        } catch (JSONException e) {
            // A malformed reply or a missing key only prints the stack trace; the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            // Any code other than 200 leaves the screen open with no message.
            if (code == 200) {
                String datas = jsonObject.getString("datas");
                JSONObject datasJson = new JSONObject(datas);
                String userid = datasJson.getString("userid");
                String key = datasJson.getString("key");
                String userImg = datasJson.getString("userImg");

                // These preference keys carry the login to other screens; the flags stored under
                // "false" and "IsChang" are both set to true.
                sp.put("UserKey", key);
                sp.put("UserId", userid);
                sp.put("UserImage", userImg);

                sp.put("false", true);
                sp.put("IsChang", true);

                // The screen closes only after a successful check has been saved.
                this.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of closing. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity only closes through the dialog's
            // positive button.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a code is requested. Cancelling it stops onTick from touching
        // tvGetCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void back() {
        // The negative button only dismisses the dialog; the positive button dismisses it and
        // finishes the activity.
        final PromptDialog dialog = new PromptDialog(mContext, "确定退出手机号验证么");
        dialog.show();
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CheckPhoneActivity.this.finish();
            }
        });

    }
}
