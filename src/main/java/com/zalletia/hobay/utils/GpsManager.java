/*
 * The app's location service under the name the search filters use: getInstance hands out the
 * LocationHelper singleton, so requests, listeners and the cached fix are shared with every caller.
 */
package com.zalletia.hobay.utils;

public final class GpsManager {

    private GpsManager() {
    }

    public static LocationHelper getInstance() {
        return LocationHelper.getInstance();
    }
}
