/*
 * Signs the user in by phone number plus SMS code, or through QQ or Weixin via the Umeng social
 * service. The phone path validates the number and sends the code request while a 60-second
 * countdown locks the button. It then posts the login request, whose reply reaches getLoginResult.
 * The social path shows the loading dialog, records loginType and starts OAuth; onComplete reads
 * the profile into shared fields and sends the matching server login. A successful reply stores
 * the user's phone, key, id and image in SpUtils and finishes, while a new social user is sent to
 * CheckPhoneActivity instead.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.UserInfo;
import com.zaldedex.lagoqu.net.request.RequestLogin;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.utils.UmengUtils;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, RequestLogin.OnLoginResultListener,SocializeListeners.UMAuthListener,RequestLogin.OnGetCodeListener {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    /**
     * Replaced on each getRegisterCode call; onDestroy cancels the current one.
     */
    private CountDownTimer timer;
    private Context mContext;
    private RequestLogin requestLogin;
    private SpUtils sp;
    private LoadingDialog loadingDialog;

    //1:qq的登录   2：微信登录
    private int loginType =0;

    //第三方登录
    private UMSocialService umSocialService;
    /**
     * Filled from the "profile_image_url" profile entry; the QQ openid is cut out of it.
     */
    private String mImageHead;
    /**
     * Set in onComplete for QQ and passed to CheckPhoneActivity when the server asks for a phone
     * check.
     */
    private String openid;//qq
    private String wxNick;//微信昵称
    private String unionid;//微信

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sp = SpUtils.getInstance();
        loadingDialog = new LoadingDialog(mContext);
        requestLogin = new RequestLogin();
        // Registered before any request is made so getLoginResult receives the phone login reply.
        requestLogin.setOnLoginResultListener(this);
        UmengUtils umengUtils = new UmengUtils();
        // umSocialService drives the OAuth and profile calls made from the QQ and Weixin clicks.
        umSocialService = umengUtils.initUmeng(this);
    }

    @Override
    protected void initView() {
        btnGetCode.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_getCode:
                getRegisterCode();
                break;
            case R.id.btn_login:
                String telephone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // An empty number and a malformed one show the same prompt.
                if (!"".equals(telephone)) {
                    boolean isTelephone = CommonUtils.isTrueTelePhone(telephone);
                    if (isTelephone) {
                        // The code is only checked for emptiness before Integer.parseInt turns it
                        // into the int captcha.
                        if ("".equals(code)) {
                            ToastUtils.showShort(mContext, "验证码不能为空");
                            return;
                        }
                        // Shown before the request and closed at the end of getLoginResult.
                        loadingDialog.show();
                        int captcha = Integer.parseInt(code);
                        // Passed as an int with an empty second argument and "1"; RequestLogin
                        // builds the request and executeRequest sends it.
                        StringRequest request = requestLogin.Login(telephone, "", captcha, "1", mContext);
                        executeRequest(request);

                    } else {
                        ToastUtils.showShort(mContext, "请输入正确格式的手机号");
                    }
                } else {
                    ToastUtils.showShort(mContext, "请输入正确格式的手机号");
                }
                break;
            case R.id.iv_qq:
                loadingDialog.show();
                umSocialService.doOauthVerify(mContext,SHARE_MEDIA.QQ,this);
                // loginType is read only later, in the profile callback, to pick the server
                // request.
                loginType = 1;
                break;
            case R.id.iv_weixin:
                loadingDialog.show();
                umSocialService.doOauthVerify(mContext,SHARE_MEDIA.WEIXIN,this);
                loginType = 2;
                break;
            default:
                break;
        }
    }

    //获取注册的验证码
    private void getRegisterCode() {
        String telephone = etPhone.getText().toString().trim();
        // The number is trimmed, so spaces alone count as empty.
        if (telephone.equals("")) {
            ToastUtils.showShort(mContext, "请输入手机号");
        } else {
            boolean isTelephone = CommonUtils.isTrueTelePhone(telephone);
            if (isTelephone) {
                // The countdown starts before the request is sent, whatever its outcome.
                countDown();
                StringRequest codeRequest = requestLogin.getCode(telephone, 4, mContext);
                executeRequest(codeRequest);
                // getCodeResult receives the reply through this listener.
                requestLogin.setOnGetCodeListener(this);
            } else {
                ToastUtils.showShort(mContext, "请输入正确格式的手机号");
            }
        }
    }

    //倒计时
    private void countDown() {
        // Counts down 60000 ms in 1000 ms ticks; onTick shows the whole seconds left, e.g. 42700
        // ms remaining displays 42.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                btnGetCode.setText(time + "秒后可重发");
                // Set on every tick so the button ignores clicks until onFinish restores it.
                btnGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
        };
        timer.start();
    }


    @Override
    public void getLoginResult(String s) {   //手机登录回调
        // The reply is read twice: org.json for the status code and error text, and fastjson for
        // the full UserInfo on success.
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                UserInfo userInfo = JSON.parseObject(s, UserInfo.class);
                LogUtils.e("个人信息",userInfo.toString());
                sp.put("UserPhone", userInfo.getDatas().getMember_mobile());
                sp.put("UserKey", userInfo.getDatas().getKey());
                sp.put("UserId",userInfo.getDatas().getUserid());
                sp.put("UserImage",userInfo.getDatas().getUserImg());
                // The same six entries are written on the QQ and Weixin success paths.
                sp.put("false",true);
                sp.put("IsChang",true);
                finish();
            } else {
                // Failure replies carry "datas" as a nested JSON object holding the "error"
                // message shown to the user.
                String datas = jsonObject.getString("datas");
                JSONObject jo_datas = new JSONObject(datas);
                String error = jo_datas.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after either branch and after a JSONException, so the dialog shown on the login
        // click closes for unparsable replies too.
        loadingDialog.dismiss();
    }

    @Override
    public void getCodeResult(String s) {   //获取验证码的回调
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            // Success is silent; only a non-200 reply shows its error text.
            if (code != 200) {
                String datas = jsonObject.getString("datas");
                JSONObject jo_datas = new JSONObject(datas);
                String error = jo_datas.getString("error");
                ToastUtils.showShort(mContext, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void qqLoginReult(String s) {  //qq登录回调
        // Dismissed first, since the dialog has been open since the QQ click.
        loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(s);
            int code = json.getInt("code");
            if (code == 200) {
                String datas = json.getString("datas");
                JSONObject jsonObject = new JSONObject(datas);
                String member_next = jsonObject.getString("member_next");
                // With member_next "0" the reply's account fields are stored and the screen
                // closes; with "1" the user goes to CheckPhoneActivity; any other value, or a
                // non-200 code, leaves this screen open with no message.
                if ("0".equals(member_next)) {
                    String userid = jsonObject.getString("userid");
                    String key = jsonObject.getString("key");
                    String userImg = jsonObject.getString("userImg");
                    String member_mobile = jsonObject.getString("member_mobile");
                    sp.put("UserPhone", member_mobile);
                    sp.put("UserKey", key);
                    sp.put("UserId",userid);
                    sp.put("UserImage",userImg);
                    sp.put("false",true);
                    sp.put("IsChang",true);
                    finish();
                } else if ("1".equals(member_next)) {
                    Intent intent = new Intent(mContext,CheckPhoneActivity.class);
                    intent.putExtra("type","qq");
                    // openid was set in onComplete before the QQ request was sent.
                    intent.putExtra("openid",openid);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void wxLoginReult(String s) {  //微信登录回调
        loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(s);
            int code = json.getInt("code");
            if (code == 200) {
                String datas = json.getString("datas");
                JSONObject jsonObject = new JSONObject(datas);
                String member_next = jsonObject.getString("member_next");
                if ("0".equals(member_next)) {
                    String userid = jsonObject.getString("userid");
                    String key = jsonObject.getString("key");
                    String userImg = jsonObject.getString("userImg");
                    String member_mobile = jsonObject.getString("member_mobile");
                    sp.put("UserPhone", member_mobile);
                    sp.put("UserKey", key);
                    sp.put("UserId",userid);
                    sp.put("UserImage",userImg);
                    sp.put("false",true);
                    sp.put("IsChang",true);
                    finish();
                }else if ("1".equals(member_next)) {
                    Intent intent = new Intent(mContext,CheckPhoneActivity.class);
                    intent.putExtra("type","weixin");
                    intent.putExtra("nickname",wxNick);
                    intent.putExtra("unionid",unionid);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {  //uemng登录管理的回调
        // Fires after OAuth succeeds; the profile fetch's own callback, not this method, sends the
        // server login.
        umSocialService.getPlatformInfo(mContext, share_media, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // Fields are updated only for status 200 with a map; otherwise the values left
                // from an earlier callback, or null, are used below.
                if(status == 200 && info != null){
                    Set<String> keys = info.keySet();
                    for (String key:keys) {
                        // Each value is turned into a String with toString before its key is
                        // matched.
                        String value = info.get(key).toString();
                        switch (key){
                            case "profile_image_url":
                                mImageHead = value;
                                break;
                            case "nickname":
                                wxNick = value;
                                break;
                            case "unionid":
                                unionid = value;
                                break;
                            case "headimgurl":
                                break;
                            case "openid":
                                break;
                            default:
                                break;
                        }
                        LogUtils.e("key:" + key + "---value:" +value);
                    }
                }
                // This check runs whatever the status was.
                if (loginType == 1) {
                    if (mImageHead != null && mImageHead.length()>0){
                        int length = mImageHead.length();
                        // Takes the 32 characters that end four before the URL's end: for a
                        // 100-character URL, indices 64 to 95.
                        openid = mImageHead.substring(length-36, length-4);
                        StringRequest requestQQ = requestLogin.loginQQ(openid, mContext);
                        executeRequest(requestQQ);
                    }
                } else if (loginType == 2) {
                    StringRequest requestWX = requestLogin.loginWx(unionid, mContext);
                    executeRequest(requestWX);
                }
            }
        });
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        // Error and cancel both close the dialog opened by the icon click, and no message is
        // shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first code request; cancelling stops onTick and onFinish from touching
        // the button after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }
}
