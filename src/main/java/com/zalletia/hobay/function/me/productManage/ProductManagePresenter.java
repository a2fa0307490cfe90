/*
 * Loads paged product lists for each management tab and runs shelf, freeze and delete actions
 * against the account model. Each request's callback passes the outcome back to the view together
 * with the page, tab or list position that started it. Every action except delete reports success
 * only when the first response it gets back has status 1. The search keyword is kept between
 * calls, so later page loads reuse the last keyword.
 */
package com.zalletia.hobay.function.me.productManage;

import com.zalletia.hobay.base.presenter.RxPresenter;
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;
import com.zalletia.hobay.data.response.publishproduct.ProductManageDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ProductManagePresenter extends RxPresenter<ProductManageContract.View2> implements ProductManageContract.Presenter {

    /**
     * Set by loadProducts and reused by loadList; it is null until loadProducts is first called.
     */
    private String keyword;

    @Override
    public void loadList(int page, int tab) {
        loadProducts(page, tab, keyword);
    }

    public void loadProducts(final int page, final int tab, String keyword) {
        this.keyword = keyword;

        // Tabs map to server statuses: sell to 2, warehouse to 0, check to 1. Any other tab falls
        // back to 0.
        int status = 0;
        if (tab == ProductManageFragKT.getSELL()) {
            status = 2;
        } else if (tab == ProductManageFragKT.getWAREHOUSE()) {
            status = 0;
        } else if (tab == ProductManageFragKT.getCHECK()) {
            status = 1;
        }

        // Pages are requested 10 items at a time.
        super.request(super.getAccountModel().getProductManageList(page, 10, status, keyword),
                result -> onProductsLoaded(page, tab, result),
                message -> onLoadFailed(page, tab, message), true);
    }

    private void onProductsLoaded(int page, int tab, RspSearchInfo result) {
        view.showProducts(result, page, tab);
    }

    private void onLoadFailed(int page, int tab, String message) {
        // A failed first page reaches the view not at all; only later pages report, so the view
        // can stop its load-more state.
        if (page > 1) {
            view.onLoadMoreFailed(tab);
        }
    }

    @Override
    public void putOnShelf(ProductManageDetailReq req, int position) {
        super.request(super.getAccountModel().putProductsOnShelf(req),
                responses -> onPutOnShelfResult(position, responses), true);
    }

    private void onPutOnShelfResult(int position, List<ProductManageDetailResp> responses) {
        if (checkResult(responses)) {
            view.onPutOnShelf(position);
        }
    }

    @Override
    public void takeOffShelf(ProductManageDetailReq req, int position) {
        super.request(super.getAccountModel().takeProductsOffShelf(req),
                responses -> onTakeOffShelfResult(position, responses), true);
    }

    private void onTakeOffShelfResult(int position, List<ProductManageDetailResp> responses) {
        if (checkResult(responses)) {
            view.onTakeOffShelf(position);
        }
    }

    @Override
    public void freeze(ProductManageDetailReq req, int position) {

        super.request(super.getAccountModel().freezeProducts(req),
                responses -> onFreezeResult(position, responses), true);
    }

    private void onFreezeResult(int position, List<ProductManageDetailResp> result) {
        if (checkResult(result)) view.onFrozen(position);
    }

    @Override
    public void deleteProduct(ProductManageDetailReq req, int position) {
        // Only req.id is sent, and success carries no body, so any successful delete is reported
        // without checking a status.
        super.request(super.getAccountModel().deleteProduct(req.id),
                () -> onDeleteResult(position), true);
    }

    private void onDeleteResult(int position) {
        ProductManagePresenter.this.view.onDeleted(position);
    }


    /**
     * Only the first response is checked. Status 1 means success; 2 and 3 show a toast; any other
     * status returns false without a message.
     */
    private boolean checkResult(List<ProductManageDetailResp> responses) {
        if (responses == null || responses.size() == 0) {
            ToastUtils.showToast("操作失败，请重新确认");
            return false;
        }

        ProductManageDetailResp result = responses.get(0);
        switch (result.status) {
            case 2:
                ToastUtils.showToast("操作失败，请重新确认");
                break;
            case 3:
                ToastUtils.showToast("商品属性已在别处变更，请重新确认");
                break;
        }

        return result.status == 1;
    }
}
