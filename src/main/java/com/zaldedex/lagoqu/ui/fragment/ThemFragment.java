/*
 * Loads products for the id passed in its arguments, one page at a time, into an XListView.
 * initData attaches the adapter and requests page 1. The refresh and load-more gestures set page
 * and loadState before calling netWork. getList then replaces or appends items, turns the gestures
 * on or off according to the reported page total, and stops the indicators.
 */
package com.zaldedex.lagoqu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.ProductListAdapter;
import com.zaldedex.lagoqu.base.BaseFragment;
import com.zaldedex.lagoqu.model.ProductList;
import com.zaldedex.lagoqu.net.request.RequestProduct;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

/**
 * Shows a paged product list for one id. page and loadState record which request was sent last,
 * so getList knows how to apply the reply.
 */
public class ThemFragment extends BaseFragment implements
        RequestProduct.OnGetProductListListener, XListView.IXListViewListener {


    private Context mContext;
    private XListView listView;
    private ProductListAdapter adapter;
    private String id;
    private int page = 1;
    private int pageTotal;
    private int loadState = 1;

    /**
     * For the system, which recreates the fragment with the arguments it was given.
     */
    public ThemFragment() {
    }

    /**
     * Keeping id in the arguments rather than in a field lets initView read it back after the
     * system recreates the fragment.
     */
    public ThemFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_them, container, false);
        mContext = getActivity();
        id = getArguments().getString("id");

        listView = (XListView) view.findViewById(R.id.listview);

        return view;
    }

    @Override
    protected void initData() {
        // Both gestures start disabled, and getList enables them only after a reply reports more
        // than one page.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new ProductListAdapter(mContext);
        listView.setAdapter(adapter);
        netWork();
    }

    /**
     * Each call builds a fresh request object for the current page and id.
     */
    private void netWork() {
        RequestProduct requestProduct = new RequestProduct();
        StringRequest request = requestProduct.getProductList(mContext, page,
                id);
        executeRequest(request);
        requestProduct.setOnGetProductListListener(this);
    }

    @Override
    public void getList(ProductList productList) {
        if (productList != null) {
            pageTotal = productList.getPage_total();
            // A page_total of 0 or 1 turns off both gestures; a page_total of 3 turns both on.
            if (pageTotal <= 1) {
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
            } else {
                listView.setPullRefreshEnable(true);
                listView.setPullLoadEnable(true);
            }
            List<ProductList.DatasEntity.GoodsListEntity> goods_list = productList
                    .getDatas().getGoods_list();
            if (goods_list != null) {
                // A loadState of 1 (first load or refresh) replaces the list and 2 (load more)
                // appends to it; any other value changes nothing before the notify.
                switch (loadState) {
                    case 1:
                        adapter.setData(goods_list);
                        break;
                    case 2:
                        adapter.loadMore(goods_list);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The indicators stop even when the reply or its goods list is null.
        onLoadStop();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 with loadState 1 makes the reply replace the whole list.
        page = 1;
        netWork();
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 and pageTotal 3, page 3 is requested and appended. A pull at
        // page 3 shows an end-of-list toast instead and turns load-more off.
        if (page < pageTotal) {
            page++;
            netWork();
            loadState = 2;
        } else {

            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Both indicators are stopped, so a single call covers whichever gesture was active.
     */
    private void onLoadStop() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
