/*
 * Runs a paged keyword search for goods and, before any search, shows hot words as tappable tags.
 * initData requests the hot list, and getHotList parses it into names and builds one TextView per
 * word in the flow layout. A search starts from the search button, the Enter key or a tag.
 * searchNetWork then hides the tags and requests the current page for keyword, and getSearchResult
 * replaces or extends the list according to loadState. page, pageTotal, loadState and keyword
 * carry state between these steps, and pull refresh and load-more reuse them.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.SearchResultAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.SearchList;
import com.zaldedex.lagoqu.net.request.RequestSearch;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.XCFlowLayout;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, RequestSearch.OnGetSearchResultListener, XListView.IXListViewListener,View.OnKeyListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_not_found)
    TextView tvNotFound;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.flow_layout)
    XCFlowLayout flowLayout;
    @Bind(R.id.listview)
    XListView listView;
    private RequestSearch requestSearch;
    private List<String> names = new ArrayList<>();
    private Context mContext;
    private SearchResultAdapter adapter;
    /**
     * Page numbers start at 1. pageTotal comes from the last search answer and stays 0 before any
     * answer.
     */
    private int page = 1;
    private int pageTotal;
    /**
     * 1 means the next answer replaces the list and 2 means it is appended.
     */
    private int loadState =1;
    /**
     * Refresh and load-more reuse this stored word, so they query the last submitted search and
     * not what the box holds now.
     */
    private String keyword="";


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        requestSearch = new RequestSearch();
        requestSearch.setOnGetSearchResultListener(this);
        rlBack.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new SearchResultAdapter(mContext);
        listView.setAdapter(adapter);
        etSearch.setOnKeyListener(this);

    }

    @Override
    protected void initData() {
        StringRequest hotRequest = requestSearch.getHot(mContext);
        executeRequest(hotRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                 keyword = etSearch.getText().toString().trim();
                if (!"".equals(keyword)){
                    CommonUtils.closeKeybord(etSearch, mContext);
                    page = 1;
                    loadState = 1;
                    searchNetWork();
                }else{
                    ToastUtils.showShort(mContext,"请输入要搜索的内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads page and keyword when it is called, so callers set them first.
     */
    private void searchNetWork() {
        flowLayout.setVisibility(View.GONE);
        StringRequest searchResult = requestSearch.getResult(mContext, page, keyword);
        executeRequest(searchResult);
    }

    /**
     * The same LayoutParams instance is passed to every tag. Its margins are in pixels, as are the
     * padding values below.
     */
    private void initFlowLayout() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 22;
        lp.topMargin = 30;
        lp.bottomMargin = 10;
        for (int i = 0; i < names.size(); i++) {
            TextView tv = new TextView(this);
            final String name = names.get(i);
            tv.setText(name);
            tv.setPadding(28, 12, 28, 12); //文字与边框的边距
            tv.setTextSize(12f);  //文字大小
            tv.setTextColor(getResources().getColor(R.color.colorFlowText)); //文字颜色
            tv.setBackgroundResource(R.drawable.shape_search_text_bg); // 文本背景
            flowLayout.addView(tv, lp); // 加入父类
            // Tags can be seen only before the first search, because searchNetWork hides the
            // layout, so page and loadState still hold their initial 1 when this runs.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyword = name;
                    etSearch.setText(name);
                    searchNetWork();
                }
            });
        }

    }

    /**
     * The code is read as an int and turned into text for the comparison with "200". datas and
     * list are read as JSON text and parsed again. A JSONException at any step skips
     * initFlowLayout, so no tags appear, though words added before the failure stay in names.
     */
    @Override
    public void getHotList(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            String code = jsonObj.getInt("code") + "";
            if ("200".equals(code)) {
                String datas = jsonObj.getString("datas");
                JSONObject jsonObject = new JSONObject(datas);
                String list = jsonObject.getString("list");
                JSONArray jsonArray = new JSONArray(list);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String hotWord = jsonArray.getString(i);
                    names.add(hotWord);
                }
                initFlowLayout();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Example: page_total 3 turns on both pulls. Later load-mores then ask for pages 2 and 3, and
     * a further one hits the end branch in onLoadMore. A page_total of 1 or 0 keeps both pulls
     * off.
     */
    @Override
    public void getSearchResult(SearchList searchList) {
        if (searchList != null) {
             pageTotal = searchList.getPage_total();
            if (pageTotal <= 1){
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
            }else{
                listView.setPullRefreshEnable(true);
                listView.setPullLoadEnable(true);
            }

            // An is_search value of 1 hides the not-found text and any other value shows it.
            // tvState is hidden in both cases.
            int is_search = searchList.getDatas().getIs_search();
            if (is_search == 1){
                tvState.setVisibility(View.GONE);
                tvNotFound.setVisibility(View.GONE);
            }else{
                tvNotFound.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            }
            List<SearchList.DatasEntity.GoodsListEntity> goods_list = searchList.getDatas().getGoods_list();
            if (goods_list != null) {
                // Any other loadState value leaves the adapter data unchanged, but it is still
                // redrawn.
                switch (loadState){
                    case 1:
                        adapter.setData(goods_list);
                        break;
                    case 2:
                        adapter.loadMore(goods_list);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (loadState == 2) {
            // A failed page is asked for again by the next load-more.
            page--;
        }
        // Every answer, a failed one or one with no goods list too, stops the pull indicators.
        onLoadStop();
    }

    /**
     * getSearchResult reads loadState when the answer comes in, so setting it after the request
     * here works only if that answer is delivered after this method returns.
     */
    @Override
    public void onRefresh() {
        page = 1;
        searchNetWork();
        loadState = 1;

    }

    /**
     * Example: with pageTotal 3 and page 2, page becomes 3 and that page is appended. With page
     * already 3, a toast says the end is reached, the indicators stop and load-more is turned off.
     */
    @Override
    public void onLoadMore() {
        if (page < pageTotal) {
            page++;
            searchNetWork();
            loadState = 2;
        } else {
            ToastUtils.showShort(mContext, "已经到底了~");
            onLoadStop();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Stops both indicators whichever one is active, so one call serves refresh, load-more and the
     * end-of-list case.
     */
    private void onLoadStop() {
        listView.stopRefresh(); // 停止刷新
        listView.stopLoadMore();// 停止加载更多
    }

    /**
     * Closes the keyboard even for blank text, while the button closes it only for a non-blank
     * word. Returning false lets the EditText handle the key as well.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER){
            CommonUtils.closeKeybord(etSearch, mContext);
            keyword = etSearch.getText().toString().trim();
            if (!"".equals(keyword)){
                page = 1;
                loadState = 1;
                searchNetWork();
            }else{
                ToastUtils.showShort(mContext,"请输入要搜索的内容");
            }
        }
        return false;
    }
}
