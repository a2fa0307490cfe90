/*
 * Fetches wallet record pages, type-name maps and single-record details, choosing between merchant
 * and regular endpoints by merchantMode, and passes the results to the attached view. configure or
 * setMerchantMode must be called before any load, because walletId and merchantMode are read on
 * every request. The page size is fixed at 10, which the activity's next-page calculation assumes.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class PayDetailPresenter extends BasePresenter<PayDetailContract.PayDetailView> implements PayDetailContract.PayDetailLoader {
    private int walletId;
    private boolean merchantMode;

    @Override
    public void loadPage(String payType, int page) {
        if (merchantMode) {
            // The merchant list arrives directly as RspSearchInfo, while the regular call returns
            // a ResultResponse whose page field holds the list, so each branch has its own
            // callbacks.
            Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> task = super.getAccountModel().getMerchantPayDetailList(payType, String.valueOf(walletId), page, 10);
            super.request(task,
                    respInfo -> this.onPageLoaded(page, respInfo),
                    err -> this.onPageError2(page, err),
                    page == 1);
        } else {
            Flowable<BaseBean<ResultResponse<RspSearchInfo<PayDetailResp>>>> task = super.getAccountModel().getPayDetailList(payType, String.valueOf(walletId), page, 10);
            super.request(task,
                    respInfo -> this.onPageLoaded(page, respInfo),
                    err -> this.onPageError(page, err),
                    page == 1);
        }
    }

    private void onPageLoaded(int page, RspSearchInfo<PayDetailResp> data) {
        // page > 1 tells the view to append rows instead of replacing them.
        view.showList(data, page > 1);
    }

    private void onPageError2(int page, String err) {
        view.onLoadFailed(page > 1);
    }

    private void onPageLoaded(int page, ResultResponse data) {
        // The response's page field is cast to the list type the view expects.
        view.showList((RspSearchInfo<PayDetailResp>)data.page, page > 1);
    }

    private void onPageError(int page, String err) {
        view.onLoadFailed(page > 1);
    }

    @Override
    public void loadTypeMap() {
        if (merchantMode) {
            super.request(super.getAccountModel().getMerchantPayTypeMap(), this::onTypeMapLoaded2, true);
        } else {
            // The type map follows the same merchant switch as the lists, so its codes line up
            // with the codes the records report.
            super.request(super.getAccountModel().getPayTypeMap(), this::onTypeMapLoaded, true);
        }
    }

    private void onTypeMapLoaded2(Map<String, String> map) {
        view.showTypeMap(map);
    }

    private void onTypeMapLoaded(Map<String, String> map) {
        view.showTypeMap(map);
    }

    @Override
    public void loadDetail(long id) {
        if (merchantMode) {
            // Both branches name onDetailLoaded, and Java picks the overload that matches each
            // call's result type; a PayDetailInfo result is unwrapped to its walletDetail.
            super.request(super.getAccountModel().getMerchantPayDetail(id), this::onDetailLoaded, true);
        } else {
            super.request(super.getAccountModel().getPayDetail(id), this::onDetailLoaded, true);
        }
    }

    private void onDetailLoaded(PayDetailInfo.WallDetail data) {
        view.showDetail(data);
    }

    private void onDetailLoaded(PayDetailInfo data) {
        // walletDetail can reach the view as null, and the detail fragment's showDetail returns
        // early in that case.
        view.showDetail(data.walletDetail);
    }

    public void configure(int id, boolean infoType) {
        walletId = id;
        setMerchantMode(infoType);
    }

    public void setMerchantMode(boolean infoType){
        this.merchantMode = infoType;
    }

    /**
     * Returns merchantMode only; the detail fragment uses it as the infoType flag when picking
     * type codes and the payment label.
     */
    public boolean loadApplyStatus(){
        return merchantMode;
    }
}
