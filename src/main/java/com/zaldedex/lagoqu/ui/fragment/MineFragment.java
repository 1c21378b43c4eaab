/*
 * Drives the account page: it inflates and binds the layout, reads a stored login flag and shows
 * either a logged-in or a logged-out header. When logged in, it sends a user-info request, and the
 * reply comes back to getInfo, which fills in the name and avatar. onClick sends taps to the
 * matching screen, and most entries route to LoginActivity while logged out. onResume re-runs the
 * login check only when the shared "IsChang" flag is true, and that check resets the flag to false
 * on every run.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseFragment;
import com.zaldedex.lagoqu.net.request.RequestUserInfo;
import com.zaldedex.lagoqu.ui.activity.AboutAppActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MeSettingActivity;
import com.zaldedex.lagoqu.ui.activity.MyCollectionActivity;
import com.zaldedex.lagoqu.ui.activity.MyFootActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.ui.activity.MyOrderActivity;
import com.zaldedex.lagoqu.ui.activity.SettingActivity;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener,
        RequestUserInfo.OnGetUserInfoListener {

    @Bind(R.id.rl_head_bg)
    RelativeLayout rlHeadBg;
    @Bind(R.id.rl_order)
    RelativeLayout rlOrder;
    @Bind(R.id.rl_foot)
    RelativeLayout rlFoot;
    @Bind(R.id.rl_money)
    RelativeLayout rlMoney;
    @Bind(R.id.rl_about_app)
    RelativeLayout rlAboutApp;
    @Bind(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_message_number)
    TextView tvMessageNumber;
    @Bind(R.id.rl_message_number)
    RelativeLayout rlMessageNumber;
    @Bind(R.id.rl_collection)
    RelativeLayout rlCollection;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    private Context mContext;
    private boolean isLogin;
    private SpUtils sp;
    private RequestUserInfo requestUserInfo;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mContext = getActivity();
        sp = SpUtils.getInstance();
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initIsLogin, because that method writes to rlSetting, rlHeadBg,
        // ivUserImage and tvName.
        ButterKnife.bind(this, view);
        // 初始化
        requestUserInfo = new RequestUserInfo();
        // The listener is registered before initIsLogin may send the request, so the reply has a
        // receiver.
        requestUserInfo.setOnGetUserInfoListener(this);
        initIsLogin();
        return view;
    }

    @Override
    protected void initData() {
        // 初始化监听器
        rlOrder.setOnClickListener(this);
        rlFoot.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlAboutApp.setOnClickListener(this);
        ivUserImage.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
    }


    // 判断是否登录，获取用户信息
    private void initIsLogin() {
        // The login flag is read under the key "false" and defaults to false when nothing is
        // stored there.
        isLogin = (boolean) sp.get("false", false);
        // Resetting the flag means onResume will not repeat this check until true is stored under
        // "IsChang" again.
        sp.put("IsChang", false);
        if (isLogin) {
            // 显示设置按钮
            rlSetting.setVisibility(View.VISIBLE);
            // 切换背景色为深色系
            rlHeadBg.setBackgroundResource(R.drawable.iv_bg_login);
            // 获取用户信息
            StringRequest request = requestUserInfo.getUserInfo(mContext);
            // The reply is handled by getInfo, which initView registered as this request helper's
            // listener.
            executeRequest(request);

        } else {
            // 影藏设置按钮
            rlSetting.setVisibility(View.GONE);
            // 切换背景色为浅色系
            rlHeadBg.setBackgroundResource(R.drawable.iv_bg_unlogin);
            // The logged-out branch overwrites any name and avatar that getInfo set earlier,
            // because this method also runs again from onResume.
            ivUserImage.setImageResource(R.drawable.iv_user_image_default);
            tvName.setText("登录");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls every bound field, so no later callback may
        // touch them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_image:// 用户头像
                // The avatar opens the login screen while logged out and the personal settings
                // screen otherwise.
                if (!isLogin) {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                } else {
                    // 跳转到个人设置页
                    ActivityUtils.goToActivity(mContext, MeSettingActivity.class);
                }
                break;
            // No login check is needed here, because initIsLogin only makes this row visible when
            // logged in.
            case R.id.rl_setting:
                ActivityUtils.goToActivity(mContext, SettingActivity.class);
                break;
            case R.id.rl_order:
                if (isLogin) {
                    ActivityUtils.goToActivity(mContext, MyOrderActivity.class);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_money:
                if (isLogin) {
                    ActivityUtils.goToActivity(mContext, MyMoneyActivity.class);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_foot:
                if (isLogin) {
                    ActivityUtils.goToActivity(mContext, MyFootActivity.class);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_collection:
                if (isLogin) {
                    ActivityUtils.goToActivity(mContext, MyCollectionActivity.class);
                } else {
                    ActivityUtils.goToActivity(mContext, LoginActivity.class);
                }
                break;
            // About is reachable whether or not the user is logged in.
            case R.id.rl_about_app:// 关于应用
                ActivityUtils.goToActivity(mContext, AboutAppActivity.class);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Boolean isChange = (Boolean) sp.get("IsChang", false);
        // The fragment refreshes only on a true flag; for example, if false is stored under
        // "IsChang", the header keeps whatever it last showed.
        if (isChange) {
            initIsLogin();
        }
    }

    @Override
    public void getInfo(String response) {
        try {
            // A null reply, or a code other than 200, leaves the header unchanged.
            if (response != null) {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("code");
                if (code == 200) {
                    // datas is parsed a second time as its own object; org.json's getString
                    // returns an object value's text, so this works whether the server sends datas
                    // as an object or as a string.
                    String datas = json.getString("datas");

                    JSONObject jsonObject = new JSONObject(datas);
                    // A missing key throws JSONException, which skips every update below, so the
                    // name and avatar both stay unchanged.
                    String member_name = jsonObject.getString("member_name");
                    String member_nick = jsonObject.getString("member_nick");
                    String member_avatar = jsonObject.getString("member_avatar");

                    // The account name is shown only when the nickname is the empty string;
                    // otherwise the nickname is shown.
                    if ("".equals(member_nick)) {
                        tvName.setText(member_name);
                    } else {
                        tvName.setText(member_nick);
                    }

                    if (CommonUtils.isNotEmpty(member_avatar)) {
                        Uri uri = Uri.parse(member_avatar);
                        // Invalidating Picasso's cache for this URL forces a fresh download, so a
                        // new avatar stored at the same URL replaces the cached one. The URL is
                        // also saved under "UserImage", and the image is scaled to 166×166 pixels
                        // with the default avatar as placeholder.
                        Picasso.with(mContext).invalidate(uri);
                        sp.put("UserImage", member_avatar);
                        Picasso.with(mContext).load(member_avatar).placeholder(R.drawable.iv_user_image_default)
                                .resize(166, 166).into(ivUserImage);
                    }

                }
            }
        } catch (JSONException e) {

            // JSON errors are only printed; the page keeps its current contents.
            e.printStackTrace();
        }
    }

}
