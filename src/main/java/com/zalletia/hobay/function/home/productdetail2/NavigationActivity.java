/*
 * Shows one destination on an AMap 2D map and lets the user hand navigation off to an installed
 * map app. start puts the title, snippet and LatLng into the intent, and initialize reads them
 * back, centres the camera and adds a marker. The marker's info window comes from getInfoWindow.
 * Its tv_nav button opens a picker listing only the installed apps among three checked packages,
 * and openMapApp launches a URI for the choice using the stored latLng. The activity's lifecycle
 * callbacks are forwarded to the MapView so the map creates, pauses, saves and releases with the
 * screen.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements AMap.InfoWindowAdapter{
    /**
     * Intent extra keys shared by start and initialize; KEY_LAT_LON carries a Parcelable LatLng.
     */
    public static final String KEY_TITLES = "navigation_titles";
    public static final String KEY_SNIPPET = "navigation_snippet";
    public static final String KEY_LAT_LON = "navigation_lat_lon";

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Set once in initialize and read again by openMapApp, so it must be present in the intent or
     * later coordinate reads fail.
     */
    private LatLng latLng;

    public static void start(BaseActivity activity, LatLng lt, String titles, String snippet) {
        Intent intent = new Intent(activity, NavigationActivity.class);
        intent.putExtra(KEY_TITLES, titles);
        intent.putExtra(KEY_SNIPPET, snippet);
        intent.putExtra(KEY_LAT_LON, lt);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_navigation;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        String titles = getIntent().getStringExtra(KEY_TITLES);
        String snippet = getIntent().getStringExtra(KEY_SNIPPET);
        latLng = getIntent().getParcelableExtra(KEY_LAT_LON);

        if (!TextUtils.isEmpty(snippet)) {
            // Strips every literal "null" substring, for example "Road 5 null" becomes "Road 5 ".
            // This also removes the substring from inside longer words.
            snippet = snippet.replaceAll("null","");
        }

        mTvCenter.setText(R.string.navigation);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        AMap aMap = mMapView.getMap();

        // Zoom 19, tilt 30 and bearing 30 degrees, centred on the destination.
        CameraPosition cameraPosition = new CameraPosition(latLng, 19.0f, 30.0f, 30.0f);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // The adapter is set before addMarker calls showInfoWindow, so the very first window is
        // already the custom view.
        aMap.setInfoWindowAdapter(this);
        addMarker(aMap, latLng, titles, snippet);
    }

    private void addMarker(AMap aMap, LatLng latLng, String title, String snippet) {

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point))
                .position(latLng)
                .title(TextUtils.isEmpty(title) ? "" : title)
                .snippet(TextUtils.isEmpty(snippet) ? "" : snippet)
                .draggable(false);
        Marker marker = aMap.addMarker(markerOption);
        // Opens the info window immediately, so the navigation button is visible without tapping
        // the marker.
        marker.showInfoWindow();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Ignores a tap that RapidClickGuard reports as too soon after a previous one.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        // The map is released before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning a full view here means AMap uses it for the whole window, and getInfoContents
        // below is not consulted.
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.info_window, null);
        TextView tvMap = (TextView) infoWindow.findViewById(R.id.tv_map);

        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        String content = title + "\n" + snippet;
        SpannableString spannableString = new SpannableString(content);
        // Colours from the end of the title to the end, which covers the newline and the snippet,
        // and leaves the title in the default colour. For title "Shop" and snippet "Main St", the
        // text has length 12 and the grey span covers 4 to 12.
        SpannableUtils.applyForegroundColor(spannableString, ContextCompat.getColor(this, R.color.login_gray), title
                .length(), spannableString.length());
        tvMap.setText(spannableString);

        // A new view and listener are built each time AMap asks for the window, so no state is
        // kept between builds.
        infoWindow.findViewById(R.id.tv_nav).setOnClickListener((v) -> {
            showMapChooser(v);
        });
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * app是否安装，高德，百度，腾讯
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // gives false. Any other failure is also treated as not installed.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private void showMapChooser(View v) {


        // Labels are added in check order; openMapApp matches on the label text, not the position.
        List<String> items = new ArrayList<>();

        if (isAppInstalled(this, "com.autonavi.minimap")) {
            items.add(getString(R.string.gao_de_map));
        }

        if (isAppInstalled(this, "com.baidu.BaiduMap")) {
            items.add(getString(R.string.baidu_map));
        }

        if (isAppInstalled(this, "com.tencent.map")) {
            items.add(getString(R.string.teng_xun_map));
        }

        // With no supported app installed the user only gets a toast and no picker opens.
        if (items.size() == 0) {
            ToastUtils.showToast("您暂未安装高德,百度或腾讯地图!");
            return;
        }

        // The picker calls openMapApp with the chosen label.
        new CardTypePickerDialog(this)
                .showWithItemList(this::openMapApp, getString(R.string.please_choose_map), items);
    }

    private void openMapApp(String text, View view, int position) {

        // Each branch compares against the same string resource that was added to the list, so
        // labels and branches must stay in sync. The start fields are left empty and only the
        // destination coordinates come from latLng.
        if (TextUtils.equals(text, getString(R.string.gao_de_map))) {
            startActivity(new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="
                            + latLng.latitude + "&dlon="
                            + latLng.longitude + "&dname=目的地&dev=0&t=2")));
        } else if (TextUtils.equals(text, getString(R.string.baidu_map))) {
            // This URI asks for the coordinate as a location, not for a route plan like the other
            // two branches.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" +
                    latLng.latitude + "," + latLng.longitude)));
        } else if (TextUtils.equals(text, getString(R.string.teng_xun_map))) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" +
                    latLng.latitude + ","
                    + latLng.longitude + "&policy=0&referer=appName")));
        }
    }

    /**
     * Holds the real route listener only weakly, so a pending search does not keep that listener
     * reachable. Once the listener is collected, callbacks are silently dropped.
     */
    static class WeakRouteSearchListener implements RouteSearch.OnRouteSearchListener {

        private final WeakReference<RouteSearch.OnRouteSearchListener> listenerRef;

        public WeakRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            // Each callback re-reads the reference, so a listener collected between callbacks
            // stops receiving them from that point on.
            RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onBusRouteSearched(busRouteResult, i);
            }
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
           RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
               listener.onDriveRouteSearched(driveRouteResult, i);
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
           RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
               listener.onWalkRouteSearched(walkRouteResult, i);
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
           RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
               listener.onRideRouteSearched(rideRouteResult, i);
            }
        }
    }
}
