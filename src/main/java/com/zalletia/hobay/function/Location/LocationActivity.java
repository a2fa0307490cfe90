/*
 * Lets the user pick a point of interest on a map and hands it back to the caller as a PoiItem
 * result. When the map activates its location source, the activity asks for permissions, takes one
 * device fix, then searches for POIs within 1000 m of it; a map tap runs the same nearby search
 * around the tapped point. A list tap or a result from AddressSearchActivity can also choose an
 * entry. Every selection path updates mSelectedPoi, the address text and a single marker and
 * circle on the map. Complete reverse-geocodes the chosen POI and finishes with RESULT_OK.
 */
package com.zalletia.hobay.function.Location;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {

    /**
     * Extra keys. The list key is used both to send items to AddressSearchActivity and to read its
     * returned list. The result key carries the final PoiItem back to the caller.
     */
    public static final String EXTRA_RESULT_DATA = "args_result_data";
    public static final String EXTRA_ADDRESS_LIST_DATA = "args_address_list_data";
    public static final String EXTRA_CURRENT_LAT = "args_current_lat";
    /**
     * onActivityResult only acts when this request code comes back together with result code 101.
     */
    private static final int REQUEST_CODE_ADDRESS = 102;

    @BindView(R.id.tv_selected_address)
    TextView mTvSelectedAddress;
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    private AddressListAdapter mAdapter;
    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Handed over by the map when it activates the location source. onLocationResult ignores fixes
     * while this is still null.
     */
    private LocationSource.OnLocationChangedListener mLocationListener;
    /**
     * Created by addLocationMarker when absent and dropped again by clearMapOverlays.
     */
    private Circle mLocationCircle;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Set only from a successful device fix, so it is null when the search screen opens before any
     * fix arrives.
     */
    private LatLng mCurrentLatLng;

    /**
     * The POI that complete returns. Each nearby search, list click or search-screen result
     * overwrites it.
     */
    private PoiItem mSelectedPoi;
    /**
     * Passed unchanged as the type filter of every nearby POI query, which uses no keyword.
     */
    private final String mPoiTypes = "05|06|07|08|09|10|11|12|14|15|16|17|19|";

    @Override
    public void initViews(Bundle savedInstanceState) {
        initAddressList();
        initMap(savedInstanceState);

        // Both buttons stay disabled until a nearby search returns at least one POI, because both
        // rely on list items and a selection.
        mTvComplete.setEnabled(false);
        mIvSearch.setEnabled(false);
    }

    private void initAddressList() {

        mRvAddressList.setLayoutManager(new LinearLayoutManager(this));
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 2.75 px becomes 3 instead
        // of 2.
        int divideHeight = (int) (DisplayUtils.dpToPx(1.0F) + 0.5);
        int color = ContextCompat.getColor(this, R.color.bg_divider_line);
        mRvAddressList.addItemDecoration(new DIYItemDecoration(color, divideHeight));

        // The adapter starts with no items, and row clicks go to onAddressClicked.
        mAdapter = new AddressListAdapter(null, this::onAddressClicked);
        mRvAddressList.setAdapter(mAdapter);
    }

    /**
     * Items rejected by MapHelper.legalPoiItem only raise a toast and leave the selection
     * unchanged. A valid item without coordinates still becomes the selection, but the map does
     * not move.
     */
    private void onAddressClicked(PoiItem data, View view, int position) {

        if (MapHelper.legalPoiItem(data)) {
            mAdapter.setSelectedPosition(position);

            LatLonPoint latLonPoint = data.getLatLonPoint();
            if (latLonPoint != null) {

                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                // Overlays are cleared first because addLocationMarker always adds a new marker,
                // so only the chosen point stays marked.
                clearMapOverlays();
                addLocationMarker(latLng);

                // Zoom 17 matches the initial zoom set in initMap.
                CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                mAMap.moveCamera(upd);
            }

            mSelectedPoi = data;
            mTvSelectedAddress.setText(data.getSnippet());
        } else {
            ToastUtils.showToast("当前区域存在未知问题 请重新搜索选择");
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is called. The overrides further down
        // forward resume, pause, save and destroy to it.
        mMapView.onCreate(savedInstanceState);

        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));

            MyLocationStyle locationStyle = new MyLocationStyle();
            // Transparent stroke and fill stop the built-in accuracy drawing from showing. The
            // position is drawn instead by addLocationMarker's marker and circle.
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            locationStyle.myLocationIcon(null);
            mAMap.setMyLocationStyle(locationStyle);

            mAMap.setOnMapClickListener(this::onMapClicked);

            // The map calls activate when my-location is enabled and passes the listener that
            // onLocationResult feeds. Deactivate stops the location client.
            mAMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener listener) {
                    mLocationListener = listener;
                    startLocating();
                }

                @Override
                public void deactivate() {
                    stopLocating();
                }
            });
            // Enabled only after the custom source is set, so activation goes through that source.
            mAMap.setMyLocationEnabled(true);
        }
    }

    /**
     * No city code is passed, so only the 1000 m bound around the tapped point limits the search.
     */
    private void onMapClicked(LatLng latLng) {
        searchNearbyPois(null, new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    // Fills in the business area of the selected POI and returns it as the activity result.
    private void reverseGeocode(LatLng latLng) {

        // The progress shown here is hidden in either callback.
        showProgress("正在加载...");
        if (mGeocodeSearch == null) {
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                    hideProgress();
                    // Only status 1000 with a non-null address counts as success. Every other
                    // outcome still sets AdName as the business area and finishes, so the screen
                    // always closes once the callback fires.
                    if (i == 1000 && regeocodeResult != null &&
                            regeocodeResult.getRegeocodeAddress() != null) {

                        List<BusinessArea> businessAreas = regeocodeResult.getRegeocodeAddress().getBusinessAreas();
                        if (businessAreas != null && businessAreas.size() > 0) {
                            String area = businessAreas.get(0).getName();

                            // An empty name for the first business area falls back to AdName.
                            mSelectedPoi.setBusinessArea(TextUtils.isEmpty(area) ?
                                    mSelectedPoi.getAdName() : area);
                            Intent data = new Intent();
                            data.putExtra(EXTRA_RESULT_DATA, mSelectedPoi);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            mSelectedPoi.setBusinessArea(mSelectedPoi.getAdName());
                            Intent data = new Intent();
                            data.putExtra(EXTRA_RESULT_DATA, mSelectedPoi);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    } else {
                        mSelectedPoi.setBusinessArea(mSelectedPoi.getAdName());
                        Intent data = new Intent();
                        data.putExtra(EXTRA_RESULT_DATA, mSelectedPoi);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    hideProgress();
                }
            });
        }

        LatLonPoint position = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 200 around the point, with "autonavi" as the coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(position, 200, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Removes each marker on screen one by one, then clear() wipes every remaining overlay.
     */
    private void clearMapOverlays() {
        List<Marker> mapScreenMarkers = mAMap.getMapScreenMarkers();
        if (mapScreenMarkers != null) {
            for (Marker marker : mapScreenMarkers) {
                marker.remove();
            }
        }

        mAMap.clear();
        mLocationCircle = null;
    }

    /**
     * The client is created only once, so later activations do nothing. Location itself starts
     * only after the permission result arrives.
     */
    private void startLocating() {

        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            // This local shadows the field of the same name. The field holds the map's listener,
            // while this one receives client fixes.
            AMapLocationListener mLocationListener = this::onLocationResult;
            mLocationClient.setLocationListener(mLocationListener);

            requestPermissionsThen(this::onPermissionResult, mPermissions);
        }
    }

    /**
     * Fixes are dropped until the map's listener exists. On success it stores the coordinates,
     * shows district plus street, stops the client, feeds the fix to the map, redraws the marker
     * and searches around the fix within its city. A non-zero error code only shows a toast.
     */
    private void onLocationResult(AMapLocation aMapLocation) {

        if (mLocationListener != null && aMapLocation != null) {

            if (aMapLocation.getErrorCode() == 0) {


                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMapLocation.getAddress();

                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                mTvSelectedAddress.setText(district + street);

                // Stopping here means only the first good fix is used, even though the client is
                // set to a 5000 ms interval.
                stopLocating();
                mLocationListener.onLocationChanged(aMapLocation);
                clearMapOverlays();

                showLocationMarker(aMapLocation);

                searchNearbyPois(aMapLocation.getCityCode(),
                        new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

            } else {
                ToastUtils.showToast("定位失败! 请重试...");
            }
        }
    }

    /**
     * All of these are requested together by startLocating.
     */
    protected String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * When permissionResult.granted is set, the location client starts. Both remaining branches show the
     * same toast and start nothing.
     */
    private void onPermissionResult(Permission permissionResult) throws Exception {

        if (permissionResult.granted) {
            startLocationClient();
        } else if (permissionResult.shouldShowRequestPermissionRationale) {

            ToastUtils.showToast("无法进行定位, 请赋予定位权限");
        } else {
            ToastUtils.showToast("无法进行定位, 请赋予定位权限");
        }
    }

    private void showLocationMarker(AMapLocation aMapLocation) {
        addLocationMarker(new LatLng(aMapLocation.getLatitude(),
                aMapLocation.getLongitude()));
    }

    /**
     * Each call adds a new marker, so callers clear overlays first. The 40 m circle is added when
     * absent and otherwise only moved to the new point.
     */
    private void addLocationMarker(LatLng latLng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.snippet("");
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_map_my_location)));
        mAMap.addMarker(markerOption);

        if (mLocationCircle == null) {
            mLocationCircle = mAMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(40)
                    .strokeColor(ContextCompat.getColor(this, R.color.hobay_red))
                    .fillColor(Color.parseColor("#49ff4b00"))
                    .strokeWidth(DisplayUtils.dpToPx(1.0F)));
        }

        mLocationCircle.setCenter(latLng);
    }

    /**
     * Asks for the first page of up to 30 POIs matching mPoiTypes within 1000 m of the point.
     * cityCode may be null. The callback ignores the status code. An empty result only shows a
     * toast. Otherwise the first POI becomes the selection, the list is replaced, both buttons are
     * enabled and the map centres on that POI.
     */
    private void searchNearbyPois(String cityCode, LatLonPoint point) {
        showProgress("正在搜索周边...");
        PoiSearch.Query targetQuery = new PoiSearch.Query("", mPoiTypes, cityCode);
        targetQuery.setPageSize(30);
        targetQuery.setPageNum(1);

        PoiSearch poiSearch = new PoiSearch(this, targetQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {

                hideProgress();
                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                    ToastUtils.showToast("搜索为空! 请重试...");
                } else {

                    ArrayList<PoiItem> pois = poiResult.getPois();

                    PoiItem targetPoi = pois.get(0);
                    mSelectedPoi = targetPoi;
                    mTvSelectedAddress.setText(mSelectedPoi.getSnippet());

                    mAdapter.setItems(pois);
                    mTvComplete.setEnabled(true);
                    mIvSearch.setEnabled(true);

                    clearMapOverlays();
                    LatLng latLng = new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude());
                    addLocationMarker(latLng);

                    CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                    mAMap.moveCamera(upd);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * The null check on mLocationOption means options are set and location started only on the
     * first call. High-accuracy mode is used, with a 5000 ms interval and a 5000 ms HTTP timeout.
     */
    private void startLocationClient() {
        if (mLocationOption == null) {

            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(5000);
            mLocationOption.setHttpTimeOut(5000);

            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    private void stopLocating() {

        mLocationClient.stopLocation();
    }

    @Override
    public void initListener() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    protected void onDestroy() {

        // Both the map and the location client are released before the base class is destroyed.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it, here and in the
        // overrides below.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_location;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_complete})
    public void onViewClicked(View view) {

        // Clicks that come too quickly after the last one are ignored, on top of the debouncing
        // listener the binding installs.
        if (RapidClickGuard.getInstance().isRapidClick()) return;

        switch (view.getId()) {
            case R.id.iv_back:

                onBackPressed();
                break;
            case R.id.iv_search:

                Intent data = new Intent(this, AddressSearchActivity.class);
                // The search screen receives the current list and the last device fix. It returns
                // an updated list and a selected index.
                data.putParcelableArrayListExtra(EXTRA_ADDRESS_LIST_DATA, mAdapter.getItems());
                data.putExtra(EXTRA_CURRENT_LAT, mCurrentLatLng);
                startActivityForResult(data, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_complete:

                // Without a selection there is nothing to return, so the screen stays open.
                if (mSelectedPoi == null) {
                    ToastUtils.showToast("获取数据失败, 请重试");
                    return;
                }

                if (!MapHelper.legalPoiItem(mSelectedPoi)) {
                    ToastUtils.showToast("当前区域存在未知问题 请重新搜索选择");
                    return;
                }

                LatLonPoint ll = mSelectedPoi.getLatLonPoint();
                LatLng latLng = new LatLng(ll.getLatitude(), ll.getLongitude());
                // The result is sent from the geocoder callback, not here.
                reverseGeocode(latLng);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADDRESS
                && resultCode == 101) {

            if (data == null) return;

            // The returned list replaces the adapter's items, and the index chooses the new
            // selection from that list.
            ArrayList<PoiItem> result = data.getParcelableArrayListExtra(EXTRA_ADDRESS_LIST_DATA);
            mAdapter.setItems(result);

            int position = data.getIntExtra("args_selected_pos", 1);
            PoiItem poiItem = result.get(position);
            mSelectedPoi = poiItem;
            mTvSelectedAddress.setText(mSelectedPoi.getSnippet());

            clearMapOverlays();
            LatLonPoint ll = poiItem.getLatLonPoint();
            LatLng latLng = new LatLng(ll.getLatitude(), ll.getLongitude());
            addLocationMarker(latLng);

            CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mAMap.moveCamera(upd);
            // Highlighting and scrolling keep the selected row in step with the marker.
            mAdapter.setSelectedPosition(position);
            mRvAddressList.scrollToPosition(position);
        }
    }
}
