/*
 * Shows one product's detail page. It loads the product and its evaluations through
 * RequestProductDetail and fills the header views once, from the first usable reply. It geocodes
 * the store address to place a marker on a fixed AMap view and fades the top bar in as the page
 * scrolls past the thumbnail. initData sends nothing while goods_id is null, so it relies on
 * initView having found the id in the intent extra or the launch URI. Replies arrive through
 * getDetail for the header and getList for one evaluation page. page, totalPage and loadState are
 * shared with onRefresh and onLoadMore to decide whether a page replaces the list or extends it.
 * Clicks open related screens, call the store, share, add a favorite or book the first listed
 * date. The MapView is handed each activity lifecycle call.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.DetailEvaluateAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.DetailEvaluate;
import com.zaldedex.lagoqu.net.request.RequestFavorite;
import com.zaldedex.lagoqu.net.request.RequestProductDetail;
import com.zaldedex.lagoqu.utils.ActivityUtils;
import com.zaldedex.lagoqu.utils.CommonUtils;
import com.zaldedex.lagoqu.utils.LogUtils;
import com.zaldedex.lagoqu.utils.MapUtils;
import com.zaldedex.lagoqu.utils.ScreenUtils;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.utils.ToastUtils;
import com.zaldedex.lagoqu.widget.ObservableScrollView;
import com.zaldedex.lagoqu.widget.dialog.ShareDialog;
import com.zaldedex.lagoqu.widget.refreshView.XListView;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//详情，单品页面
public class DetailProductActivity extends BaseActivity implements View.OnClickListener,
ObservableScrollView.ScrollViewListener,RequestProductDetail.OnGetDetailListener
,RequestFavorite.OnAddFavoriteListener,XListView.IXListViewListener,GeocodeSearch.OnGeocodeSearchListener{

    private Context context;
    /**
     * Preference wrapper read for the login flag, the user key sent with favorites, and the
     * IsChang reload flag.
     */
    private SpUtils sp;
    /**
     * Re-read on every click in onClick, so a login done on another screen takes effect without
     * recreating this one.
     */
    private boolean isLogin;


    /**
     * Views assigned by the generated ViewBinder; they are package-visible because the binder
     * writes them directly.
     */
    @Bind(R.id.iv_thumbnail)
    ImageView ivThumbnail;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_use_people)
    TextView tvUsePeople;
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Bind(R.id.rl_call)
    LinearLayout rlCall;
    @Bind(R.id.tv_product_time1)
    TextView tvProductTime1;
    @Bind(R.id.tv_product_time2)
    TextView tvProductTime2;
    @Bind(R.id.rl_product_time)
    RelativeLayout rlProductTime;
    @Bind(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_to_order)
    ImageView ivToOrder;
    @Bind(R.id.deliver)
    View deliver;

    @Bind(R.id.tv_head_1)
    TextView tvHead1;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.rl_head_1)
    RelativeLayout rlHead1;
    @Bind(R.id.tv_head_2)
    TextView tvHead2;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.rl_head_2)
    RelativeLayout rlHead2;
    @Bind(R.id.tv_head_3)
    TextView tvHead3;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.rl_head_3)
    RelativeLayout rlHead3;

    @Bind(R.id.listview)
    XListView listview;
    @Bind(R.id.tv_buynotice)
    TextView tvBuynotice;
    @Bind(R.id.tv_reminder)
    TextView tvReminder;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * Created once in setContentView; onGeocodeSearched later moves both the camera and geoMarker
     * to the geocoded store address.
     */
    private AMap aMap;
    private Marker geoMarker;

    /**
     * Used only in onActivityResult, to hand sign-in results back to the share SDK.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    /**
     * goods_id comes from the intent or launch URI and stays null if neither has it; goods_image
     * and goods_name are filled by getDetail and handed to the share dialog.
     */
    private String goods_id,goods_image,goods_name;//商品id
    /**
     * Empty until store_info is parsed, so the call button dials with an empty number before then.
     */
    private String store_phone="";
    private DetailEvaluateAdapter adapter;
    /**
     * Thumbnail height measured after the first layout; it stays 0 until then and is the scroll
     * distance over which the top bar fades in.
     */
    private int imageHeight;
    private String sharedUrl="";//分享地址
    private String goods_url="";//商品介绍地址
    /**
     * Set from the detail reply and set to true after a successful add; while true, tapping the
     * collect icon sends no request.
     */
    private boolean is_favorate;
    /**
     * dpriceid, price and goodsdate all come from the first goods_dateprice entry; the order
     * button only starts booking when dpriceid is non-empty.
     */
    private String dpriceid;//日期ID
    private String price;//价格
    private String goodsdate;//时间戳

    /**
     * Stays 0 until one reply has been fully parsed; after that getDetail ignores further replies,
     * so refreshes only update the evaluation list.
     */
    private int detailParseCount=0;
    /**
     * Null until goods_address is parsed; it is passed to MapActivity and geocoded for the marker.
     */
    private String address;

    /**
     * page is 1-based, and totalPage comes from getList. loadState tells getList what to do with
     * the page: 1 replaces the adapter data and 2 appends to it.
     */
    private int page = 1;
    private int totalPage;//总页数
    private int loadState=1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, otherwise every required lookup
        // fails.
        setContentView(R.layout.activity_detail_product);
        context = this;
        ButterKnife.bind(this);
        sp = SpUtils.getInstance();
        ScreenUtils.initScreen(this);

        mapView.onCreate(savedInstanceState);// 此方法必须调用
        // aMap is always null on first creation, so the map is set up exactly once per activity
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        // Marker anchored at its centre with the default icon; it has no meaningful position until
        // a geocode result arrives.
        geoMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .defaultMarker(0)));

            aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // The map cannot be dragged or zoomed on this screen; the camera only moves from
            // onGeocodeSearched, and tapping the address row opens MapActivity instead.
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
        }
    }

    @Override
    protected void initView() {

        // Registered first so the thumbnail height is captured on the first layout pass.
        initListener();
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");

        // Fallback when started from a URI without a goods_id extra. Everything after the first
        // seven characters of the query must be a JSON object holding goods_id. If the query is
        // missing or no longer than that, or parsing fails, goods_id stays null and initData sends
        // no request.
        if(goods_id == null){
            String datastring = getIntent().getDataString();
            LogUtils.e("datastring====================", datastring);
            Uri data = intent.getData();
            if(data != null && data.getQuery() != null && data.getQuery().length() > 7){
                String query = data.getQuery();
                String substring = query.substring(7, query.length());
                LogUtils.e("substring", substring);
                try {
                    JSONObject jsonObject = new JSONObject(substring);
                    goods_id = jsonObject.getString("goods_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        rlBack.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlCall.setOnClickListener(this);
        rlProductTime.setOnClickListener(this);
        rlIntroduce.setOnClickListener(this);
        ivToOrder.setOnClickListener(this);

        rlHead1.setOnClickListener(this);
        rlHead2.setOnClickListener(this);
        rlHead3.setOnClickListener(this);
        rlAddress.setOnClickListener(this);


        // Pull refresh and load more stay off until getList learns that there is more than one
        // page.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);

        adapter = new DetailEvaluateAdapter(context);
        listview.setAdapter(adapter);

        //展开listView
        int height = ScreenUtils.dp2px(400);
        // The list gets a fixed height of 400 dp so it shows inside the scroll view; getList sets
        // it again after each page.
        ScreenUtils.setListViewHeight(listview,height);
        // Keeping the list and its rows unfocusable stops them taking focus inside the scroll
        // view.
        listview.setFocusable(false);
        listview.setItemsCanFocus(false);

    }

    @Override
    protected void initData() {
        //请求商品详情和评价
        if(goods_id!=null) {
            // A new request object is used per call and carries the current page. This activity
            // implements its listener, whose callbacks are getDetail for the header and getList
            // for the evaluation page.
            RequestProductDetail rpd = new RequestProductDetail();
            StringRequest request = rpd.getDetail(context, goods_id, page);
            executeRequest(request);
            rpd.setOnGetDetailListener(this);
        }
    }


    //监听轮播图的高度
    private void initListener(){
        ViewTreeObserver vto = ivThumbnail.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the height is read only once; reading getHeight
                // before layout would give 0.
                ivThumbnail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = ivThumbnail.getHeight();
                // The scroll listener is attached only now, so every fade is computed against the
                // measured thumbnail height.
                scrollView.setScrollViewListener(DetailProductActivity.this);

            }
        });
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Example: with imageHeight 400 and y 100, scale is 0.25 and alpha 63, a mostly
        // transparent bar. At y above 400 the bar is opaque white and the title and divider
        // appear. At y 0 or less the bar is fully transparent.
        if (y <= 0) {
            rlTopBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvTitle.setVisibility(View.GONE);
            deliver.setVisibility(View.GONE);
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            rlTopBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvTitle.setVisibility(View.GONE);
            deliver.setVisibility(View.GONE);
        } else {
            rlTopBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvTitle.setVisibility(View.VISIBLE);
            deliver.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Login state is read from preferences under the key shown, fresh on each click.
        isLogin = (Boolean) sp.get("false", false);
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_introduce:
                // goods_url is empty until the detail reply has been parsed.
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url",goods_url);
                intent.putExtra("tag","detail");
                startActivity(intent);
                break;
            case R.id.rl_product_time:
                Intent intent2 = new Intent(context, CanadaActivity.class);
                intent2.putExtra("goods_id",goods_id);
                intent2.putExtra("tag","detail");
               startActivity(intent2);
                break;
            case R.id.rl_call:
                //拨号
                CommonUtils.call(store_phone,context);
                break;
            case R.id.rl_address:
                //地图
                Intent intent3 = new Intent(context, MapActivity.class);
                // address is null if the detail reply has not been parsed yet.
                intent3.putExtra("address",address);
                startActivity(intent3);
                break;
            case R.id.rl_head_1:
                showHead(1);
                break;
            case R.id.rl_head_2:
                showHead(2);
                break;
            case R.id.rl_head_3:
                showHead(3);
                break;
            case R.id.iv_collection:
                // A logged-in user with no favorite yet triggers an add request; when already a
                // favorite nothing happens, and when not logged in the login screen opens.
                if(isLogin) {
                    if (!is_favorate) {
                        RequestFavorite requestFavorite = new RequestFavorite();
                        // The user key comes from preferences and is empty if none is stored.
                        StringRequest favorite = requestFavorite.addFavorite(goods_id, (String) sp.get("UserKey", ""), context);
                        executeRequest(favorite);
                        requestFavorite.setOnAddFavoriteListener(this);
                    }
                }else{
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.iv_share:
                // Uses the share URL, image, name and text filled by getDetail; before that reply
                // they are empty or null.
                ShareDialog shareDialog = new ShareDialog(this,sharedUrl,goods_image,goods_name,body);
                shareDialog.show();
                break;
            case R.id.iv_to_order:
                if(isLogin) {
                    // Booking needs a date id from the first goods_dateprice entry, so before it
                    // is parsed or without dates the tap does nothing.
                    if(dpriceid!=null&&!"".equals(dpriceid)) {
                        Intent intent1 = new Intent(context, OrderConfirmActivity.class);
                        intent1.putExtra("goods_id", goods_id);
                        intent1.putExtra("price", price);
                        intent1.putExtra("dpriceid", dpriceid);
                        intent1.putExtra("goodsdate", goodsdate);
                        startActivity(intent1);
                    }
                }else {
                    ActivityUtils.goToActivity(context, LoginActivity.class);
                }
                break;
        }
    }


    //显示标题点击
    private void showHead(int num){
        // Switches the three tabs: 1 shows the evaluation list, 2 the buying notice, 3 the
        // reminder; the chosen title turns green and its underline shows. Any other number changes
        // nothing.
        switch (num){
            case 1:
                tvHead1.setTextColor(getResources().getColor(R.color.colorGreen));
                tvHead2.setTextColor(getResources().getColor(R.color.colorBlackLight));
                tvHead3.setTextColor(getResources().getColor(R.color.colorBlackLight));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                tvBuynotice.setVisibility(View.GONE);
                tvReminder.setVisibility(View.GONE);
                break;
            case 2:
                tvHead1.setTextColor(getResources().getColor(R.color.colorBlackLight));
                tvHead2.setTextColor(getResources().getColor(R.color.colorGreen));
                tvHead3.setTextColor(getResources().getColor(R.color.colorBlackLight));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                listview.setVisibility(View.GONE);
                tvBuynotice.setVisibility(View.VISIBLE);
                tvReminder.setVisibility(View.GONE);
                break;
            case 3:
                tvHead1.setTextColor(getResources().getColor(R.color.colorBlackLight));
                tvHead2.setTextColor(getResources().getColor(R.color.colorBlackLight));
                tvHead3.setTextColor(getResources().getColor(R.color.colorGreen));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                tvBuynotice.setVisibility(View.GONE);
                tvReminder.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * goods_jingle text, shown as the introduction and passed to the share dialog; empty until the
     * detail reply is parsed.
     */
    private String body="";
    //获得单品详情
    @Override
    public void getDetail(String result) {
        // Later responses (refresh, paging, the IsChang reload) skip the header because
        // detailParseCount is already 1. Any JSONException before detailParseCount++ leaves it
        // at 0, so the next response tries again.
        if(result!=null&&detailParseCount==0) {
            try {
                // Expects code 200 and a datas string holding goods_info and store_info as JSON
                // strings, plus goods_dateprice. A missing nested string gives an empty string
                // from optString, new JSONObject then throws, and parsing stops.
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                if (code == 200) {
                    String datas = object.optString("datas");
                    JSONObject jsonObject = new JSONObject(datas);

                    //商品信息
                    String goodsInfo = jsonObject.optString("goods_info");
                    JSONObject json = new JSONObject(goodsInfo);
                     // The image URL is read from the datas level, not from goods_info.
                     goods_image = jsonObject.optString("goods_image");
                    Glide.with(context).load(goods_image).placeholder(R.drawable.iv_bg_default).dontAnimate().centerCrop().into(ivThumbnail);
                    //收藏
                     is_favorate = jsonObject.optBoolean("is_favorate");
                    if (is_favorate) {
                        ivCollection.setImageResource(R.drawable.iv_collection_check);
                    } else {
                        ivCollection.setImageResource(R.drawable.iv_collection_normal);
                    }
                    //分享的文字
                    body = json.optString("goods_jingle");
                    tvIntroduce.setText(body);
                    //商品名称
                     goods_name = json.optString("goods_name");
                    tvTitle.setText(goods_name);
                    tvProductTitle.setText(goods_name);

                    //价格
                    String goods_price = json.optString("goods_price");
                    // For a goods_price of 99 the label reads "￥99起".
                    tvPrice.setText("￥" + goods_price + "起");

                    //适合群体
                    String forgroup = json.optString("forgroup");
                    tvUsePeople.setText("适合群体：" + forgroup);


                    //商家
                    String storeInfo = jsonObject.optString("store_info");
                    JSONObject storeJson = new JSONObject(storeInfo);
                    String store_name = storeJson.optString("store_name");
                    store_phone = storeJson.optString("store_phone");
                    tvStore.setText("服务商：" + store_name);

                    //日期

                    JSONArray date = JSONArray.parseArray(jsonObject.getString("goods_dateprice"));
                    // Only the first date fills the order fields goodsdate, dpriceid and price.
                    if (date.size()>=1){
                        String dateEntry =date.get(0).toString();
                        JSONObject jsonObjectDate = new JSONObject(dateEntry);
                             //时间戳
                            goodsdate = jsonObjectDate.getString("goodsdate");
                            String dateTime = CommonUtils.timeStamp2Date(goodsdate);
                            // Only the text before the first space of the formatted timestamp is
                            // shown.
                            String[] split = dateTime.split(" ");
                            tvProductTime1.setVisibility(View.VISIBLE);
                            tvProductTime1.setText(split[0]);
                             dpriceid = jsonObjectDate.getString("dpriceid");
                            price = jsonObjectDate.getString("price");

                       }
                    if(date.size()>=2){
                                String dateEntry =date.get(1).toString();
                        JSONObject jsonObjectDate = new JSONObject(dateEntry);
                        // This local goodsdate hides the field, so the second date is only
                        // displayed and never used for ordering.
                        String goodsdate = jsonObjectDate.getString("goodsdate");
                        String dateTime = CommonUtils.timeStamp2Date(goodsdate);
                        String[] split = dateTime.split(" ");
                        tvProductTime2.setVisibility(View.VISIBLE);
                        tvProductTime2.setText(split[0]);
                    }
                  // The reserve image and clickability are applied only once a first date with a
                  // non-empty dpriceid exists.
                  if(dpriceid!=null&&!"".equals(dpriceid)) {
                      ivToOrder.setImageResource(R.drawable.iv_reserve);
                      ivToOrder.setClickable(true);
                  }
                    //商品介绍地址
                    goods_url = json.getString("goods_url");
                    //分享地址
                   sharedUrl = jsonObject.optString("share_url");
                   LogUtils.e("sharlurl",sharedUrl);
                    //商家地址
                     address = json.getString("goods_address");
                    tvAddress.setText(address);
                    //地图

                    if(!"".equals(address)) {
                        initMap(address);
                    }

                    //购买须知
                    String goods_buynotice = json.getString("goods_buynotice");
                    tvBuynotice.setText(goods_buynotice);

                    //小贴士
                    String goods_reminder = json.getString("goods_reminder");
                    tvReminder.setText(goods_reminder);

                    // Counted only after code 200 and every field above parsed without an
                    // exception.
                    detailParseCount++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs onDestroy, onPause, onResume and onSaveInstanceState forwarded from the
        // activity, matching the onCreate call in setContentView.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 根据地址获得经纬度
     * @param address
     *
     * */
    private void initMap(String address){
        // A new search object is used for each lookup; the result arrives later through
        // onGeocodeSearched.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(address,"");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 根据经纬度定位到地图上面
     * @param result
     * @param rCode
     * */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
            List<GeocodeAddress> listAddress = result.getGeocodeAddressList();
            if (listAddress.size() > 0) {// 判断集合是否为0
                // Only the first matching address is used.
                GeocodeAddress ga = listAddress.get(0);
                LatLonPoint latLonPoint = ga.getLatLonPoint();
                LatLng latLng = MapUtils.convertToLatLng(latLonPoint);
                // 位置移动(根据结维度移动マーカ)
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                geoMarker.setPosition(latLng);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Reloads from the first page, as a pull does, when the IsChang flag is set.
        Boolean isChange = (Boolean) sp.get("IsChang", false);
        if(isChange){
            onRefresh();
        }
    }

    @Override
    public void getAddResult(String response) {
        try {
            if(response!=null){
                // Only code 200 marks the product as a favorite; any other code leaves the icon
                // unchanged without a message.
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                if(code==200){
                    ToastUtils.showShort(context,"收藏成功");
                    is_favorate=true;
                    ivCollection.setImageResource(R.drawable.iv_collection_check);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share SDK gives a handler only for request codes it started; other results are
        // ignored here.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 with loadState 1 makes getList replace the list; getDetail ignores the reply once
        // detailParseCount is 1.
        page=1;
        initData();
        loadState=1;
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3, pages 1 and 2 advance to the next page, while at page 3 the
        // user sees the end message and load more is switched off.
        if(page<totalPage) {
            page++;
            initData();
            loadState=2;
        }else{
            ToastUtils.showShort(context, "已经到底了~");
            onLoadStop();
            listview.setPullLoadEnable(false);

        }
    }

    private void onLoadStop(){
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void getList(DetailEvaluate detailEvaluate) {
        if(detailEvaluate!=null){

            // A total of 0 or 1 switches both pull gestures off; more than one page turns both on.
            totalPage = detailEvaluate.getPage_total();
            if (totalPage<=1){
                listview.setPullLoadEnable(false);
                listview.setPullRefreshEnable(false);
            }else {
                listview.setPullRefreshEnable(true);
                listview.setPullLoadEnable(true);
            }

            List<DetailEvaluate.DatasEntity.GoodsEvalListEntity> goods_eval_list = detailEvaluate.getDatas().getGoods_eval_list();
            // loadState is set by onRefresh or onLoadMore; any other value leaves the adapter
            // unchanged.
            switch (loadState){
                case 1:
                    adapter.setData(goods_eval_list);
                    LogUtils.e("-------评价数量-----",goods_eval_list.size()+"");
                    //展开listView
                    int height = ScreenUtils.dp2px(400);
                    ScreenUtils.setListViewHeight(listview,height);

                    break;
                case 2:
                    adapter.loadMore(goods_eval_list);

                    int height2 = ScreenUtils.dp2px(400);
                    ScreenUtils.setListViewHeight(listview,height2);
                    break;
            }
        }else if(loadState==2){
            // A failed page is asked for again by the next load-more.
            page--;
        }

        // Both refresh and load-more indicators are stopped after every reply, including a null
        // one.
        onLoadStop();
    }
}
