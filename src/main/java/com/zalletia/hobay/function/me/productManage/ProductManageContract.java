/*
 * Pairs the product-management screen with its presenter. The presenter receives a page and tab to
 * load, plus shelf, freeze and delete requests tagged with a list position. The view is called
 * back with the loaded page or with the position that changed.
 */
package com.zalletia.hobay.function.me.productManage;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface ProductManageContract {

    interface View2 extends BaseActions {
        /**
         * page and tab are the values passed to loadList, so the view knows which tab the data
         * belongs to and whether it is a first page.
         */
        void showProducts(RspSearchInfo<ProductInfoResponse> result, int page, int tab);

        void onPutOnShelf(int position);

        void onTakeOffShelf(int position);

        void onFrozen(int position);

        void onDeleted(int position);

        /**
         * The presenter calls this only when a page after the first fails.
         */
        void onLoadMoreFailed(int tab);
    }

    /**
     * The view of the Kotlin management and search screens: the same results under the names
     * those screens implement, each presenter callback handed on to one of them.
     */
    interface View extends View2 {
        void loadSuccess(RspSearchInfo<ProductInfoResponse> info, int page, int type);

        void loadError(int type);

        void sellProductSuccess(int position);

        void stopSellProductSuccess(int position);

        /** A product withdrawn from review (frozen). */
        void cancelSuccess(int position);

        void deleteProductSuccess(int position);

        @Override
        default void showProducts(RspSearchInfo<ProductInfoResponse> result, int page, int tab) {
            loadSuccess(result, page, tab);
        }

        @Override
        default void onPutOnShelf(int position) {
            sellProductSuccess(position);
        }

        @Override
        default void onTakeOffShelf(int position) {
            stopSellProductSuccess(position);
        }

        @Override
        default void onFrozen(int position) {
            cancelSuccess(position);
        }

        @Override
        default void onDeleted(int position) {
            deleteProductSuccess(position);
        }

        @Override
        default void onLoadMoreFailed(int tab) {
            loadError(tab);
        }
    }

    interface Presenter {
        void loadList(int page, int tab);

        /**
         * 商品上架
         */
        void putOnShelf(ProductManageDetailReq req, int position);

        /**
         * 商品下架
         */
        void takeOffShelf(ProductManageDetailReq req, int position);

        /**
         * 商品 冻结
         */
        void freeze(ProductManageDetailReq req, int position);

        /**
         * 商品删除
         */
        void deleteProduct(ProductManageDetailReq req, int position);
    }
}
