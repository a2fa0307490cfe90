/*
 * Pairs the presenter's hot-city action load with the view's showCities, which receives the
 * result.
 */
package com.zalletia.hobay.function.home.cityList;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.source.CityBean;

import java.util.List;

public interface CityListContract {
    interface Presenter {
        void load();
    }

    interface View2 extends BaseActions {
        void showCities(List<CityBean> cities);
    }
}
