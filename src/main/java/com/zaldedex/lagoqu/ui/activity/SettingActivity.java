/*
 * Runs the settings screen: it inflates and binds the layout, registers itself as listener on the
 * back, password, cache, share and logout rows and the message switch, and shows the current cache
 * size. onClick routes taps by view id. Cache clearing and logout each go through a confirmation
 * dialog whose positive button does the work and whose negative button only dismisses. The share
 * service held here receives activity results so that a single sign-on authorization can deliver
 * its callback.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.DataCleanManager;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.widget.dialog.PromptDialog;
import com.zaldedex.lagoqu.widget.dialog.ShareDialog;
import com.zaldedex.lagoqu.widget.switchbutton.SwitchButton;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_clear)
    RelativeLayout rlClear;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.sb_message)
    SwitchButton sbMessage;
    @Bind(R.id.tv_cache)
    TextView tvCache;

    private Context mContext;
    /**
     * Share service fetched once per activity instance; onActivityResult asks its config for the
     * sign-on handler tied to a request code.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    private SpUtils sp;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        mContext=this;
        sp=SpUtils.getInstance();
        // Binding must follow setContentView so the ids exist in the inflated layout, and must
        // come before initView, which dereferences every bound field.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
       tvTitle.setText("设置");
        rlBack.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        // The switch reports through onCheckedChanged rather than onClick, so it has no case in
        // the click switch.
        sbMessage.setOnCheckedChangeListener(this);
        rlClear.setOnClickListener(this);
        rlShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            // If measuring the cache throws, the exception is only printed and the label keeps
            // whatever text the layout gives it.
            String cache= DataCleanManager.getTotalCacheSize(mContext);
            tvCache.setText(cache);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and do nothing.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_modify_password:
                ActivityUtils.goToActivity(mContext, ModifyPasswordActivity.class);
                break;
            case R.id.rl_clear:
                clearCache();
                break;
            case R.id.rl_share:
                String title="早学-研学旅行专家";
                String desc="早学，是面向中小学生推出的『场景化教学』和『体验式教育』专属平台，活动形式以研学旅行、亲子游学、社会实践活动为主!";
                ShareDialog shareDialog=new ShareDialog(this,"http://share-site.example","http://share-site.example/m/images/app_logo.png",title,desc);
                shareDialog.show();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        final PromptDialog dialog=new PromptDialog(mContext,"确定清理缓存");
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
                // The size is measured again after clearing instead of being set to zero, so the
                // label shows whatever remains; if that measurement throws, the previous size
                // stays on screen.
                DataCleanManager.clearAllCache(mContext);
                try {
                    tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        final PromptDialog dialog=new PromptDialog(mContext,"确定退出登录么");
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
                // clear wipes every stored preference first, and the launched flag and the IsChang
                // entry are written afterwards so they survive logout; reversing the order would
                // erase them.
                sp.clear();
                sp.setLaunched(true);
                sp.put("IsChang",true);
                dialog.dismiss();
                // finish closes only this settings screen.
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the colors change: the track turns green when checked and goes back to the normal
        // solid color when unchecked, while the thumb uses the same gray in both states.
        if (isChecked){
            sbMessage.setBackColorRes(R.color.colorGreen);
            sbMessage.setThumbColorRes(R.color.colorGrayBg);
        }else{
            sbMessage.setBackColorRes(R.color.ksw_md_solid_normal);
            sbMessage.setThumbColorRes(R.color.colorGrayBg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no handler is registered for this request code, the result goes only to super.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
