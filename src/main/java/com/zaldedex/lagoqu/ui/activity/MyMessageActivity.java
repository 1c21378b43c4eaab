/*
 * Shows a titled message list filled by a MessageAdapter built from the context alone. initData
 * requests nothing, so the rows come only from that adapter. The back row is the only view given
 * this activity as click listener.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.MessageAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    ListView listview;

    private Context mContext;
    private MessageAdapter adapter;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_message);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
        rlBack.setOnClickListener(this);
        adapter=new MessageAdapter(mContext);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only rlBack has this listener, so every click that reaches here closes the screen.
        finish();
    }
}
