/*
 * Lists the user's favorites ten per page and lets each be removed after confirmation. initData
 * asks RequestFavorite for the current page with the stored user key. getList replaces or appends
 * rows by loadState, sets the pull modes from the page count, stops the indicators and closes the
 * wait dialog shown at creation. deleteFavorite sends a delete request from a confirm dialog, and
 * getDeleteResult reloads page one when the server reports code 200.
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
import com.zaldedex.lagoqu.adapter.MyCollectionAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.FavoriteList;
import com.zaldedex.lagoqu.net.request.RequestFavorite;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.dialog.LoadingDialog;
import com.zaldedex.lagoqu.widget.dialog.PromptDialog;
import com.zaldedex.lagoqu.widget.dialog.WaitMatchDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, RequestFavorite.OnGetFavoriteListListener, XListView.IXListViewListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    XListView listview;
    private Context mContext;
    private RequestFavorite requestFavorite;
    private MyCollectionAdapter adapter;
    private int totalPage, page = 1;
    private int loadState = 1;
    private String key;
    private WaitMatchDialog waitMatchDialog;
    private LoadingDialog loadingDialog;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collection);
        mContext = this;
        ButterKnife.bind(this);
        // The wait dialog is shown before any data arrives and is dismissed only in getList.
        waitMatchDialog = new WaitMatchDialog(mContext);
        waitMatchDialog.show();
        loadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的收藏");
        rlBack.setOnClickListener(this);
        requestFavorite = new RequestFavorite();
        // The key defaults to an empty string when none is stored, and it is sent with both the
        // list and delete requests.
        key = (String) SpUtils.getInstance().get("UserKey", "");
        init();
    }

    private void init() {
        // Both pull modes start off; getList enables them only when more than one page exists.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(this);
        requestFavorite.setOnGetFavoriteListListener(this);
        adapter = new MyCollectionAdapter(mContext);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The second argument is the page size passed to the request, fixed at 10.
        StringRequest request = requestFavorite.getFavoriteList(page, 10, key, mContext);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is given this listener.
        finish();
    }

    @Override
    public void getList(FavoriteList favoriteList) {
        if (favoriteList != null) {
            totalPage = favoriteList.getPage_total();
            if (totalPage <= 1) {
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            } else {
                listview.setPullLoadEnable(true);
                listview.setPullRefreshEnable(true);
            }
            List<FavoriteList.DatasEntity.FavoritesListEntity> favorites_list = favoriteList.getDatas().getFavorites_list();
            switch (loadState) {
                case 1:
                    adapter.setData(favorites_list);
                    break;
                case 2:
                    adapter.loadMoreData(favorites_list);
                    break;
            }
            adapter.notifyDataSetChanged();
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // Placed outside the null check so a failed load still stops the pull indicators and
        // closes the wait dialog.
        onLoadStop();
        waitMatchDialog.dismiss();
    }

    /***
     * 删除取消收藏
     *
     * @param position
     */
    public void deleteFavorite(final int position) {
        final PromptDialog dialog = new PromptDialog(mContext, "确定取消该条收藏么");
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
                // The adapter item at position is cast to String and sent, together with the user
                // key, as the favorite to delete.
                StringRequest request = requestFavorite.deteleFavorite((String) adapter.getItem(position), key, mContext);
                executeRequest(request);
                dialog.dismiss();
                // The loading dialog stays up until getDeleteResult dismisses it.
                loadingDialog.show();
            }
        });
    }

    @Override
    public void getDeleteResult(String s) {
        try {
            if (s!= null){
                JSONObject jsonObject = new JSONObject(s);
                // On success the list reloads from page 1 and, with loadState 1, its rows are
                // replaced by the fresh first page.
                if (jsonObject.getInt("code") == 200){
                    page = 1;
                    initData();
                    loadState = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on success, on a null reply, on any other code and after a JSON error, so every
        // call closes the loading dialog.
        loadingDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // With page 1 of totalPage 2, page becomes 2 and rows are appended; at the last page the
        // toast shows and load-more is switched off instead.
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
