/*
 * Shows a web page whose address comes in the intent extra url, under a back bar and a progress
 * bar. initView reads the extras and sets the title only when tag equals detail. initData
 * completes the address, loads it, sets up the WebView settings and attaches clients that keep
 * link loads in this view and hide the progress bar when loading reaches 100.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;

/**
 * 内置的用来加载h5页面的
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.loading_webBView)
    ProgressBar loading;
    private Context mContext;
    private String url;
    private String tag;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        if ("detail".equals(tag)){
            tvTitle.setText("活动介绍");
        }
        url = intent.getStringExtra("url");
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 如果不包含头 加上 http
        if (!url.startsWith("http")){
            url = "http:"+url;
        }
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the bar.
                if (newProgress==100) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rlBack is the only view given this listener, so any click here closes the page.
        finish();
    }
}
