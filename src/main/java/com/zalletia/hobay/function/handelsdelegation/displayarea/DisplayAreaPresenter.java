/*
 * Loads the display area of a barter group a page (PAGE_SIZE rows) at a time: the shown products
 * (barterGroup/queryShowProduct) or the wanted categories (barterGroup/queryShowCategory, for one
 * floor when floor is not 0). Each page goes to the view with its number; a failure too.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class DisplayAreaPresenter extends BasePresenter<DisplayAreaContract.DisplayAreaView> implements DisplayAreaContract.DisplayAreaActions {

    public static final int PAGE_SIZE = 10;
    /** No category filter: every category of the group. */
    private static final long ALL_CATEGORIES = 0;

    @Override
    public void loadProducts(long barterId, int page) {
        request(getOrderModel().getShowProducts(barterId, ALL_CATEGORIES, page, PAGE_SIZE),
                info -> {
                    if (view != null) view.showProducts(page, info == null ? null : info.result);
                },
                msg -> {
                    if (view != null) view.showLoadError(page);
                }, page == 1);
    }

    @Override
    public void loadDesired(long barterId, long floor, int page) {
        request(getOrderModel().getShowCategories(barterId, ALL_CATEGORIES, floor, page, PAGE_SIZE),
                info -> {
                    if (view != null) view.showDesired(page, info == null ? null : info.result);
                },
                msg -> {
                    if (view != null) view.showLoadError(page);
                }, page == 1);
    }
}
