/*
 * Fetches pages of ten through getPurchaseMatching. loadPage ignores its tag argument and always
 * sends null, while searchPage filters by name. Each method routes its reply to its own render
 * method on the view.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import com.zalletia.hobay.function.huanBusiness.chatlimit.ChatLimitPresenter;

public class PurchasePresenter extends ChatLimitPresenter<PurchaseContract.PurchaseView> implements PurchaseContract.PurchaseRequester {
    @Override
    public void loadPage(int completed,String tag, boolean showLoading) {
        request(getApi().getPurchaseMatching(completed, 10, null), data -> {
            view.renderResult(data);
        }, error -> {

        }, showLoading);
    }

    @Override
    public void searchPage(int completed, String name, boolean showLoading) {
        request(getApi().getPurchaseMatching(completed, 10, name), data -> {
            view.renderFilteredResult(data);
        }, error -> {

        }, showLoading);
    }
}
