/*
 * A location listener held weakly, as WeakLocationListener does, under the name presenters and
 * dialogs create: the target can be collected while LocationHelper still lists this wrapper.
 */
package com.zalletia.hobay.utils;

import com.amap.api.location.AMapLocationListener;

public class MyLocationListener extends WeakLocationListener {

    public MyLocationListener(AMapLocationListener locationListener) {
        super(locationListener);
    }
}
