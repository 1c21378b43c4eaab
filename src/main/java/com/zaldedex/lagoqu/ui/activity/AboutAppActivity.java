/*
 * Shows an about screen with a title, the app's version name and a phone line that can be tapped.
 * Views are bound in setContentView(Bundle); initView sets the title and the click listeners, and
 * initData fills in the text.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.utils.CommonUtils;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_call)
    TextView tvCall;
    private Context mContext;

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_about_app);
        mContext = this;
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {

        tvTitle.setText("关于早学");

        rlBack.setOnClickListener(this);
        tvCall.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The version name comes from CommonUtils and is shown after a label separated by a tab.
        String app_name = CommonUtils.getVersionName(mContext);
        tvVersion.setText("当前版本\t"+app_name);
        tvCall.setText("拨打客服电话\t"+"010-55501234");
    }

    @Override
    public void onClick(View v) {

        // Tapping the phone text dials, through CommonUtils.call, the same number that the text
        // shows, and the back area closes the screen; other clicks do nothing.
        switch (v.getId()){
            case R.id.tv_call:
                CommonUtils.call("010-55501234",mContext);
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }
}
