/*
 * Runs one-shot AMap location requests for the whole app and fans each result out to registered
 * listeners. requestLocation reuses a fix under 15 minutes old, or joins a request already in
 * flight. Otherwise it asks the activity for four permissions and starts the client only once both
 * location permissions are granted. The first callback stops the client, caches a successful fix
 * in lastLocation and notifies every listener, failures included, while denied permissions produce
 * a null notification. locating, lastLocation and the listener set are state shared by every
 * caller of the singleton.
 */
package com.zalletia.hobay.utils;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalletia.hobay.App;
import com.zalletia.hobay.base.view.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocationHelper implements AMapLocationListener {
    private static LocationHelper instance;
    private static final long CACHE_DURATION_MS = 15 * 60 * 1000;// 位置缓存时间, 毫秒
    private AMapLocation lastLocation;
    private AMapLocationClient locationClient;
    private long lastLocateTime;
    /**
     * WeakLocationListener does not override equals, so entries are distinct per wrapper object
     * and removeListener needs the same wrapper that was added; nothing clears the set after a
     * result is delivered.
     */
    private Set<WeakLocationListener> listeners = new HashSet<>();
    private boolean locating = false;

    /**
     * Order matters: onPermissionResult treats indexes 0 and 1 as the location permissions and
     * counts answers against this array's length.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private ArrayList<String> grantedPermissions = new ArrayList<>();
    private int permissionCount = 0;

    private LocationHelper() {
        locationClient = new AMapLocationClient(App.getInstance());
        locationClient.setLocationListener(this);
    }

    /**
     * Double-checked lazy creation; the constructor binds the client to the application and
     * registers this object as its callback.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public void startLocation() {
        startLocation(2000);
    }

    /**
     * Joining an in-flight request only registers the listener for that request's result. A fresh
     * cached fix is delivered synchronously without adding the listener to the set.
     */
    public void requestLocation(WeakLocationListener listener, BaseActivity activity) {
        if (getInstance().isLocating()) {
            getInstance().addListener(listener);
            return;
        }
        if (lastLocation == null || isLocationExpired()) {
            requestLocationWithPermissions(listener, activity);
        } else if (listener != null) {
            listener.onLocationChanged(lastLocation);
        }
    }

    public void requestLocationWithPermissions(WeakLocationListener listener, BaseActivity activity) {
        addListener(listener);
        // Resets the per-request tally so onPermissionResult can tell when every answer has
        // arrived.
        grantedPermissions.clear();
        permissionCount = 0;
        activity.requestPermissionsThen(result -> onPermissionResult(result), permissions);
    }

    private void onPermissionResult(Permission result) throws Exception {
        // Called once per permission; every answer is counted whether granted or not, and each
        // refusal shows its own toast.
        permissionCount++;
        if (result.granted) {
            grantedPermissions.add(result.name);
        } else {
            if (result.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showToast(String.format("获取%s权限失败, 请到设置中打开", getPermissionDescription(result.name)));
            }
        }
        // Acts only after the last answer: with both location permissions locating starts,
        // otherwise listeners get null. The storage and phone-state answers do not change the
        // outcome.
        if (permissionCount == permissions.length) {
            if (grantedPermissions.contains(permissions[0]) && grantedPermissions.contains(permissions[1])) {
                startLocation();
            } else {
                notifyListeners(null);
            }
        }
    }

    private void notifyListeners(AMapLocation location) {
        for (WeakLocationListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * Permissions not listed map to an empty description.
     */
    private String getPermissionDescription(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "定位";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "读写文件";
            case Manifest.permission.READ_PHONE_STATE:
                return "读取电话状态";
        }
        return "";
    }

    /**
     * Only the HTTP timeout is configurable; the 2000 ms interval would repeat fixes, but
     * onLocationChanged stops the client after the first one.
     */
    public void startLocation(long timeout) {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setHttpTimeOut(timeout);
        locationClient.setLocationOption(option);

        // Marks when locating started, not when a fix arrived; the 15-minute expiry is measured
        // from this.
        lastLocateTime = System.currentTimeMillis();

        // Set before starting so that requestLocation calls made meanwhile join this request.
        locating = true;
        locationClient.startLocation();
    }

    /**
     * 停止定位，并修改控制变量
     */
    public void stopLocation() {
        locating = false;
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    public boolean isLocating() {
        return locating;
    }

    public boolean isLocationExpired() {
        return System.currentTimeMillis() - lastLocateTime >= CACHE_DURATION_MS
                || lastLocation == null;
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public void addListener(WeakLocationListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stopping first gives one callback per start and clears locating before listeners run, so
        // a listener can begin a new request.
        stopLocation();
        // Only error code 0 replaces the cache; a failed result is still passed to listeners,
        // which must check its error code themselves.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            lastLocation = amapLocation;
        }
        notifyListeners(amapLocation);
    }

    public void removeListener(WeakLocationListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
