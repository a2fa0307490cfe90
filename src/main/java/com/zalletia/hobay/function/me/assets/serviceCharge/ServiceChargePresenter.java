/*
 * Fetches account data for the service charge screens and hands each result to the attached view.
 * Each public loader passes a request from the account or goods model to the base class, together
 * with a lambda that forwards the result to a private handler. That handler calls exactly one
 * View2 callback. The view must be attached before any load runs, because the handlers use view
 * directly.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.utils.UserPrefs;

public class ServiceChargePresenter extends RxPresenterKT<ServiceChargeContract.View2> implements ServiceChargeContract.Presenter {

    public void checkPayPassword() {
        ServiceChargePresenter that = this;
        // The callback has to return a value for the request config, so it returns null after
        // forwarding the result.
        RequestConfig<Integer> config = new RequestConfig<Integer>((Integer data) -> {
            that.onPayPasswordChecked(data);
        }, true);
        super.newNetDeal(super.getGoodsModel().getPayPasswordState(), config);
    }


    private void onPayPasswordChecked(Integer data) {
        // The raw state number is reduced to a yes or no by UserPrefs.isNonZero before it reaches
        // the view.
        view.showPayPasswordSet(UserPrefs.getInstance().isNonZero(data));
    }

    @Override
    public void loadChargeRatios() {
        ServiceChargePresenter that = this;
        // Same pattern as the other loaders: the model call supplies the request, and the lambda
        // only forwards its result.
        super.request(super.getAccountModel().getChargeRatios(), (ResultResponse data) -> {
            that.onChargeRatiosLoaded(data);
        }, true);
    }


    private void onChargeRatiosLoaded(ResultResponse data) {
        // Only the chargeList part of the response is passed on, and it may be null; in that case
        // showChargeOffers in the fragment hides its tier list.
        view.showChargeOffers(data.chargeList);
    }

    @Override
    public void loadAssets() {
        ServiceChargePresenter that = this;
        super.request(super.getAccountModel().getMyAssets(), (MyAssets data) -> {
            that.onAssetsLoaded(data);
        }, true);
    }

    private void onAssetsLoaded(MyAssets data) {
        view.showAssets(data);
    }

    @Override
    public void loadUserDetail() {
        ServiceChargePresenter that = this;
        super.request(super.getAccountModel().getUserDetail(), (MeUserDetailResp data) -> {
            that.onUserDetailLoaded(data);
        }, true);
    }

    private void onUserDetailLoaded(MeUserDetailResp data) {
        view.showUserDetail(data);
    }

    public void loadPartnerType() {
        ServiceChargePresenter that = this;
        super.request(super.getAccountModel().getHarmonyState(), (PartnerTypeRsp data)-> {
            that.onPartnerTypeLoaded(data);
        }, true);
    }

    private void onPartnerTypeLoaded(PartnerTypeRsp data) {
        view.showPartnerType(data);
    }

    /** The payment result screen's name for loadPartnerType. */
    public void getPartnerType() {
        loadPartnerType();
    }

    /**
     * Asks whether the user, who owes credit, is barred from selling for credit; a barred user's
     * balance route turns into a notice (setBalanceClickable(true)).
     */
    public void checkSalesRestriction() {
        super.request(super.getAccountModel().checkSalesRestriction(), (Boolean restricted) -> {
            view.setBalanceClickable(restricted != null && restricted);
        }, false);
    }
}
