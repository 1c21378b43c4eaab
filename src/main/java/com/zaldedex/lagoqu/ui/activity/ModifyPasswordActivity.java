/*
 * Hosts the password change screen: setContentView inflates the layout and binds the five views,
 * while initView and initData are empty, so no listeners or data are attached yet.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private Context mContext;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_modify_password);
        //绑定ButterKnife
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        // Only delegates to BaseActivity; this class holds no timers or requests to release.
        super.onDestroy();
    }

}
