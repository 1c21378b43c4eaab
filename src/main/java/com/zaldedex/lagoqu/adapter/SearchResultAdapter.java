/*
 * Shows search results in the product-list row layout. setData and loadMore copy the search beans
 * into a list typed as product beans and hand it to an internal ProductListAdapter. Every
 * BaseAdapter method forwards to that adapter, so counts, items and views all come from it.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldedex.lagoqu.model.ProductList;
import com.zaldedex.lagoqu.model.SearchList;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results show the same rows as a product list (adapter_product_list, a tap opens the
 * product detail), so the rows are built by a ProductListAdapter.
 */
public class SearchResultAdapter extends BaseAdapter {

    private ProductListAdapter productListAdapter;

    public SearchResultAdapter(Context context) {
        productListAdapter = new ProductListAdapter(context);
    }

    public void setData(List<SearchList.DatasEntity.GoodsListEntity> list) {
        productListAdapter.setData(toProductList(list));
    }

    public void loadMore(List<SearchList.DatasEntity.GoodsListEntity> list) {
        productListAdapter.loadMore(toProductList(list));
    }

    private static List<ProductList.DatasEntity.GoodsListEntity> toProductList(List<SearchList.DatasEntity.GoodsListEntity> list) {
        // This copy compiles only because the search bean is a subtype of the product bean, so the
        // elements are passed through unchanged, not converted; null stays null.
        return list == null ? null : new ArrayList<ProductList.DatasEntity.GoodsListEntity>(list);
    }

    @Override
    public int getCount() {
        return productListAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return productListAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return productListAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is built and recycled by ProductListAdapter, so convertView must come from this
        // adapter's own list.
        return productListAdapter.getView(position, convertView, parent);
    }
}
