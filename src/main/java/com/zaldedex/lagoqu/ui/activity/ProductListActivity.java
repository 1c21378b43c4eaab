/*
 * Shows one page-indexed product list for the id and title from the launch extras. Each page
 * request goes through netWork, and the reply comes back to getList. getList either replaces the
 * adapter's data (loadState 1) or appends to it (loadState 2), then enables pulling only when the
 * server reports more than one page. onRefresh and onLoadMore set page and loadState around
 * netWork, and the blocking dialog shown at start is dismissed by the first reply.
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
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.ProductListAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.ProductList;
import com.zaldedex.lagoqu.net.request.RequestProduct;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

public class ProductListActivity extends BaseActivity implements View.OnClickListener, RequestProduct.OnGetProductListListener, XListView.IXListViewListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listView;
    private Context mContext;
    private String id;
    private int page = 1;
    /**
     * 1 means the next reply replaces the list, 2 means it is appended.
     */
    private int loadState = 1;
    /**
     * Page count from the last non-null reply; it is 0 until then, so onLoadMore before any reply
     * only shows the end toast.
     */
    private int pageTotal;
    private String name;
    private WaitMatchDialog waitMatchDialog;
    private ProductListAdapter adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_list);
        mContext = this;
        ButterKnife.bind(this);
        waitMatchDialog = new WaitMatchDialog(mContext);
        waitMatchDialog.show();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("title");
        tvTitle.setText(name);
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both pulls start off and stay off until a reply with more than one page turns them on.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new ProductListAdapter(mContext);
        listView.setAdapter(adapter);
        netWork();
    }

    /**
     * A new RequestProduct is made per call, so each listener registration covers one request.
     */
    private void netWork() {
        RequestProduct requestProduct = new RequestProduct();
        StringRequest request = requestProduct.getProductList(mContext, page, id);
        executeRequest(request);
        requestProduct.setOnGetProductListListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rlBack registers this listener, so any click here closes the screen.
        finish();
    }

    @Override
    public void getList(ProductList productList) {
        if (productList != null) {
            pageTotal = productList.getPage_total();
            if (pageTotal <= 1){
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
            }else{
                listView.setPullRefreshEnable(true);
                listView.setPullLoadEnable(true);
            }
            List<ProductList.DatasEntity.GoodsListEntity> goods_list = productList.getDatas().getGoods_list();
            switch (loadState){
                case 1:
                    adapter.setData(goods_list);
                    break;
                case 2:
                    adapter.loadMore(goods_list);
                    break;
            }
            adapter.notifyDataSetChanged();
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // A failed load also stops the pull indicators.
        onLoadStop();
        // waitMatchDialog is dismissed on every reply, null or not; after the first reply it is
        // already hidden.
        waitMatchDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        page = 1;
        netWork();
        // loadState is set after queuing, which works because the response arrives on a later
        // main-thread turn.
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With pageTotal 3, pages 2 and 3 are fetched; at page 3 the toast shows, the indicators
        // stop and load-more is turned off.
        if (page < pageTotal) {
            page = page + 1;
            netWork();
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext,"已经到底了~");
            onLoadStop();
            listView.setPullLoadEnable(false);
        }
    }

    //停止刷新
    private void onLoadStop() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
