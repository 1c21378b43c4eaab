/*
 * Shows the user's coin rank, coin total and a paged sign-in list. initView wires the request
 * object and list view, and initData sends a request for the current page. The result comes back
 * through getList, which updates the header and either replaces or appends list rows according to
 * loadState. onRefresh and onLoadMore adjust page and loadState before asking again, and getList
 * ends each round by stopping the pull indicators.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.MyConinsAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.CoinsList;
import com.zaldedex.lagoqu.net.request.RequestMyCoinsList;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.CircleImage.CircleImageView;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class MyCoinsActivity extends BaseActivity implements View.OnClickListener, RequestMyCoinsList.OngetConinListListener, XListView.IXListViewListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listview;
    @Bind(R.id.tv_conins_rank)
    TextView tvConinsRank;
    @Bind(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @Bind(R.id.tv_conins_num)
    TextView tvConinsNum;
    private Context mContext;
    private RequestMyCoinsList requestMyCoinsList;
    private MyConinsAdapter adapter;
    /**
     * loadState 1 replaces the list and 2 appends to it. page is 1-based and resets to 1 on
     * refresh.
     */
    private int totalPage, loadState = 1, page = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_conins);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The avatar URL comes from SpUtils under UserImage, defaulting to an empty string; the
        // placeholder drawable stands in until an image loads.
        Glide.with(mContext).load((String) SpUtils.getInstance().get("UserImage", "")).placeholder(R.drawable.iv_user_image_default).dontAnimate().centerCrop().into(ivUserImage);
        requestMyCoinsList = new RequestMyCoinsList();
        requestMyCoinsList.setOngetConinListListener(this);
        tvTitle.setText("我的学币");
        rlBack.setOnClickListener(this);

        // Load-more stays off until a response reports more than one page.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        adapter = new MyConinsAdapter(mContext);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        StringRequest request = requestMyCoinsList.getConins(mContext, page);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        // Only the back row has this listener, so any click closes the activity.
        finish();
    }

    @Override
    public void getList(CoinsList coinsList) {
        if (coinsList != null) {
            totalPage = coinsList.getPage_total();
            // For example, page_total 1 turns load-more off and page_total 3 turns it on.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }

            // Rank and point text change only on code 200, but the sign-in list below is read
            // whatever the code.
            if (coinsList.getCode() == 200) {
                int ranking = coinsList.getDatas().getRanking();
                String point = coinsList.getDatas().getPoint();
                tvConinsRank.setText(""+ranking);
                tvConinsNum.setText(point);
            }
            List<CoinsList.DatasBean.SigninListBean> signin_list = coinsList.getDatas().getSignin_list();
            switch (loadState) {
                case 1:
                    adapter.setData(signin_list);
                    break;
                case 2:
                    adapter.loadMore(signin_list);
                    break;
            }
            adapter.notifyDataSetChanged();
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // A failed load also stops the pull indicators.
        onLoadStop();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // loadState is set after the request is queued; getList reads it when the response is
        // handled, so it must hold 1 by then.
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With page 2 and totalPage 3, page becomes 3 and the rows are appended. With page 3 it
        // shows a toast, stops the indicators and disables load-more, since no request is sent and
        // getList will not stop them.
        if (page < totalPage) {
            page++;
            initData();
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);
        }
    }

    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
