/*
 * Callback that receives the chosen city's display name.
 */
package com.zalletia.hobay.function.home.cityList;

public interface OnCitySelectedListener {
    void onCitySelected(String cityName);
}
