/*
 * Shows a paged list of posts for the member id passed in the launching intent, fetched through
 * RequestCircle and drawn by MyPublishAdapter inside an XListView. initView wires the listeners
 * and adapter, and initData sends the request for the current page while showing a wait dialog.
 * getList is the callback for each reply: it enables or disables pulling by the server's page
 * total, then replaces or appends rows according to loadMoreState. onRefresh and onLoadMore set
 * page and loadMoreState before reloading. onResume forces a refresh when the shared preference
 * flag "IsDelete" is true.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.MyPublishAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.CirrcleUserList;
import com.zaldedex.lagoqu.net.request.RequestCircle;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener, RequestCircle.OnGetCircleListListener, XListView.IXListViewListener {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listview;
    private Context mContext;
    /**
     * Overwritten in initView by the intent extra, which can be null when the extra is absent.
     */
    private String member_id = "";
    private RequestCircle requestCircle;
    /**
     * The page to request next, starting at 1. It is reset to 1 on refresh and raised by one on
     * each load-more, which gives it back when it fails.
     */
    private int page = 1;

    private MyPublishAdapter adapter;
    /**
     * Tells getList what to do with the next reply: 1 replaces the adapter's rows and 2 appends
     * them. With any other value the rows are left unchanged, though the adapter is still
     * notified.
     */
    private int loadMoreState = 1;
    private WaitMatchDialog dialog;
    /**
     * Page count from the latest reply and 0 before the first one. Only onLoadMore reads it, to
     * decide whether another page exists.
     */
    private int totalPage;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_publish);
        mContext = this;
        ButterKnife.bind(this);
        dialog = new WaitMatchDialog(mContext);

    }

    @Override
    protected void initView() {
        requestCircle = new RequestCircle();
        requestCircle.setOnGetCircleListListener(this);
        tvTitle.setText("心得");
        rlBack.setOnClickListener(this);
        Intent intent = getIntent();
        member_id = intent.getStringExtra("member_id");


        // Both pull gestures stay off until the first reply reports how many pages there are.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(this);
        adapter = new MyPublishAdapter(mContext);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        StringRequest request = requestCircle.getListData(member_id, page, mContext);
        executeRequest(request);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // rl_back is the only view given this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void getList(CirrcleUserList cirrcleUserList) {
        // A null result leaves the list as it is; a failed load-more gives its page back, so the
        // next pull asks for it again.
        if (cirrcleUserList != null) {
            totalPage = cirrcleUserList.getPage_total();
            // A single page (or none) has nothing to page through, so both gestures are turned
            // off. For example, page_total 3 turns them on.
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullLoadEnable(true);
                listview.setPullRefreshEnable(true);
            }

            List<CirrcleUserList.DatasBean> datas = cirrcleUserList.getDatas();
            switch (loadMoreState) {
                case 1:
                    adapter.setData(datas);
                    break;
                case 2:
                    adapter.loadMore(datas);
                    break;
            }
            // Runs for both replace and append so the list redraws either way.
            adapter.notifyDataSetChanged();
        } else if (loadMoreState == 2) {
            page--;
        }
        // Reached whether or not data arrived, so the refresh and load-more indicators and the
        // dialog always close once a reply is handled.
        onLoadStop();
        dialog.dismiss();
    }
    //加载结束
    private void onLoadStop() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // getList reads this flag only when the reply is handled, so setting it after the request
        // is queued still marks the reply as a replacement.
        loadMoreState = 1;
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3 and page 2, page becomes 3 and is fetched. With page already
        // 3, the user gets the end-of-list toast and load-more is switched off instead.
        if (page < totalPage) {
            page++;
            initData();
            loadMoreState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored flag is read with a default of false and cast to boolean. A true value
        // reloads the list from page 1.
        boolean isDelete = (boolean) SpUtils.getInstance().get("IsDelete", false);
        if(isDelete){
            onRefresh();
        }
    }
}
