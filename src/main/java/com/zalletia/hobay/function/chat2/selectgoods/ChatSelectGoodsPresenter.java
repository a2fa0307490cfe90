/*
 * Loads pages of 10 products for the five tabs of the product picker and hands them to the view.
 * showToast and showToastWithCount map a tab title resource id to one of five request methods. The
 * first always asks for page 1 as a fresh load; the second asks for a given page as load-more.
 * Each request goes through BasePresenter.request with a success handler that extracts the list
 * and replaces or appends it, and an error handler that reports through showLoading. Collection,
 * browsed and my-product lists come from result.result; cart and bought lists come from
 * page.result.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import androidx.annotation.StringRes;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public class ChatSelectGoodsPresenter extends BasePresenter<SelectGoodsContract.SelectGoodsView> implements SelectGoodsContract.ProductCheckListener {
    @Override
    public void setChecked(int pageIndex, boolean isLoadMore) {
        // The final flag is true for first-page loads and false for load-more pages.
        super.request(
                getAccountModel().getCollectionProducts(pageIndex, 10),
                response -> handleCollectionResponse(isLoadMore, response),
                err -> handleCollectionError(isLoadMore, err),
                !isLoadMore
        );
    }

    private void handleCollectionResponse(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        // Any null link in the chain yields a null list, which the view treats as empty:
        // showProducts shows the empty view and appendProducts ends load-more.
        List<RspChatProduct> collections = (response != null && response.result != null && response.result.result != null) ? response.result.result : null;
        if (isLoadMore) {
            view.appendProducts(collections);
        } else {
            view.showProducts(collections);
        }
    }

    private void handleCollectionError(boolean isLoadMore, String err) {
        // The error string is passed through together with isLoadMore, so the view knows whether
        // to fail load-more or stop the refresh.
        view.showLoading(err, isLoadMore);
    }

    @Override
    public void setEnabled(int pageIndex, boolean isLoadMore) {
        super.request(
                getAccountModel().getCartProducts(pageIndex, 10),
                response -> handleCartResponse(isLoadMore, response),
                err -> handleCartError(isLoadMore, err),
                !isLoadMore
        );
    }

    private void handleCartResponse(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        // Cart responses carry the list under page, not result.
        List<RspChatProduct> collections = (response != null && response.page != null && response.page.result != null) ? response.page.result : null;
        if (isLoadMore) {
            view.appendProducts(collections);
        } else {
            view.showProducts(collections);
        }
    }

    private void handleCartError(boolean isLoadMore, String msg) {
        view.showLoading(msg, isLoadMore);
    }

    @Override
    public void setSelected(int pageIndex, boolean isLoadMore) {
        super.request(
                getAccountModel().getBoughtProducts(pageIndex, 10),
                response -> handleBoughtResponse(isLoadMore, response),
                err -> handleBoughtError(isLoadMore, err),
                !isLoadMore
        );
    }

    private void handleBoughtResponse(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        // Bought responses also carry the list under page.
        List<RspChatProduct> collections = (response != null && response.page != null && response.page.result != null) ? response.page.result : null;
        if (isLoadMore) {
            view.appendProducts(collections);
        } else {
            view.showProducts(collections);
        }
    }

    private void handleBoughtError(boolean isLoadMore, String msg) {
        view.showLoading(msg, isLoadMore);
    }

    @Override
    public void setVisible(int pageIndex, boolean isLoadMore) {
        super.request(
                getAccountModel().getBrowsedProducts(pageIndex, 10),
                response -> handleBrowsedResponse(isLoadMore, response),
                err -> handleBrowsedError(isLoadMore, err),
                !isLoadMore
        );
    }

    private void handleBrowsedResponse(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        // Browsed responses carry the list under result, like collections.
        List<RspChatProduct> collections = (response != null && response.result != null && response.result.result != null) ? response.result.result : null;
        if (isLoadMore) {
            view.appendProducts(collections);
        } else {
            view.showProducts(collections);
        }
    }

    private void handleBrowsedError(boolean isLoadMore, String msg) {
        view.showLoading(msg, isLoadMore);
    }

    @Override
    public void setLoading(int pageIndex, boolean isLoadMore) {
        super.request(
                getAccountModel().getMyProducts(pageIndex, 10),
                response -> handleMyProductsResponse(isLoadMore, response),
                err -> handleMyProductsError(isLoadMore, err),
                !isLoadMore
        );
    }

    private void handleMyProductsResponse(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        // My-product responses carry the list under result as well.
        List<RspChatProduct> collections = (response != null && response.result != null && response.result.result != null) ? response.result.result : null;
        if (isLoadMore) {
            view.appendProducts(collections);
        } else {
            view.showProducts(collections);
        }
    }

    private void handleMyProductsError(boolean isLoadMore, String msg) {
        view.showLoading(msg, isLoadMore);
    }

    @Override
    public void showToast(int tabTitle) {
        // Always requests page 1; an id outside the five tab titles matches no case and sends no
        // request.
        switch (tabTitle) {
            case R.string.chat_already_buy:
                setSelected(1, false);
                break;
            case R.string.chat_browsed:
                setVisible(1, false);
                break;
            case R.string.chat_my_collection:
                setChecked(1, false);
                break;
            case R.string.chat_my_product:
                setLoading(1, false);
                break;
            case R.string.shopping_cart:
                setEnabled(1, false);
                break;

        }
    }

    @Override
    public void showToastWithCount(@StringRes int tabTitle, int itemCount) {
        // itemCount is the page index computed by the fragment, e.g. 20 items shown give page 3.
        switch (tabTitle) {
            case R.string.chat_already_buy:
                setSelected(itemCount, true);
                break;
            case R.string.chat_browsed:
                setVisible(itemCount, true);
                break;
            case R.string.chat_my_collection:
                setChecked(itemCount, true);
                break;
            case R.string.chat_my_product:
                setLoading(itemCount, true);
                break;
            case R.string.shopping_cart:
                setEnabled(itemCount, true);
                break;

        }
    }
}
