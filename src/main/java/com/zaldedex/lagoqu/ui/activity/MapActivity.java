/*
 * Shows on a map the place named by the "address" extra. setContentView(Bundle) creates the map, a
 * marker and a zoom of 14. initData starts an asynchronous geocode search, and onGeocodeSearched
 * moves the camera and the marker to the first match. The lifecycle overrides forward each
 * activity event to the MapView.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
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
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.utils.MapUtils;

import java.util.List;

/**
 * 地图页面：根据传入的地址（extra "address"）地理编码后在地图上标出位置
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private AMap aMap;
    private Marker geoMarker;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs this call, and the later onResume, onPause, onSaveInstanceState and
        // onDestroy forwards, to manage its own state.
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        aMap = mapView.getMap();
        // The marker is made once here and only moved later; a marker icon's centre is placed on
        // the point because of the 0.5/0.5 anchor.
        geoMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.defaultMarker(0)));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // address is null when the detail page had not loaded yet
        String address = getIntent().getStringExtra("address");
        if (address != null && !"".equals(address)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered, so any click means leave the page.
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Nothing changes when there is no result or the list is empty; otherwise only the first
        // match is used.
        if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
            List<GeocodeAddress> listAddress = result.getGeocodeAddressList();
            LatLonPoint latLonPoint = listAddress.get(0).getLatLonPoint();
            // The search result type is converted into the map's LatLng type before the camera can
            // use it.
            LatLng latLng = MapUtils.convertToLatLng(latLonPoint);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            geoMarker.setPosition(latLng);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
