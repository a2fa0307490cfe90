/*
 * Wraps a location listener in a weak reference so that registering it in LocationHelper's
 * long-lived listener set does not keep the target reachable; once the target is collected,
 * callbacks are silently dropped.
 */
package com.zalletia.hobay.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

public class WeakLocationListener implements AMapLocationListener {
    final WeakReference<AMapLocationListener> listenerRef;

    public WeakLocationListener(AMapLocationListener locationListener) {
        listenerRef = new WeakReference<>(locationListener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AMapLocationListener listener = listenerRef.get();
        if (listener != null) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
