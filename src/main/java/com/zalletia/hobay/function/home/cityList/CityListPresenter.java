/*
 * Fetches hot cities through the account model when load is called and passes the response's list
 * to the attached view's showCities.
 */
package com.zalletia.hobay.function.home.cityList;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ListResponse;

public class CityListPresenter extends BasePresenter<CityListContract.View2> implements CityListContract.Presenter {
    @Override
    public void load() {
        super.request(super.getAccountModel().getHotCities(), this::onCitiesResponse, true);
    }

    private void onCitiesResponse(ListResponse response) {
        view.showCities(response.list);
    }
}
