/*
 * Fetches the product category list through the account model and passes it to the view, and shows
 * a data error toast when the result is null.
 */
package com.zalletia.hobay.function.home.producttype;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ProductCategoryPresenter
        extends BasePresenter<ProductCategoryContract.ProductCategoryView>
        implements ProductCategoryContract.Presenter {
    @Override
    public void loadCategories() {
        // BasePresenter.request runs the call and passes the response to handleResult.
        request(getAccountModel().getProductCategories(), this::handleResult, true);
    }

    private void handleResult(ResultResponse result) {
        if (result != null) {
            // The unchecked cast expects result to hold a list of ProductTypeResponse. A null
            // inner list still reaches showCategories, which ignores it.
            view.showCategories((List<ProductTypeResponse>) result.result);
        } else {
            ToastUtils.showToast(R.string.data_error);
        }
    }
}
