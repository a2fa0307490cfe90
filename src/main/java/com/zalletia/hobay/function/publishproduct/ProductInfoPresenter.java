/*
 * Declares the contract between the product edit screen's presenter and its view. The presenter
 * loads a product by id, submits a PublishProductRequest and uploads images. The view extends
 * ImagePickerView and shows the loaded product.
 */
package com.zalletia.hobay.function.publishproduct;

import android.app.Activity;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;

import java.util.List;

public interface ProductInfoPresenter {

    interface Presenter {
        void loadProduct(long productId);

        void submitProduct(PublishProductRequest body);

        void uploadImages();
    }

    interface ProductInfoCallback extends ImagePickerView {
        void showProductInfo(RspSingleProductInfo product);

        /**
         * Sets RESULT_OK and finishes the current activity, then opens the success page through
         * that same activity. isPublish is passed on so the page shows the published or the saved
         * wording.
         */
        default void showPublishSuccess(boolean isPublish) {
            BaseActivity activity = getActivity2();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            PublishProductSuccessFragment.launch(activity, isPublish);
        }

        /**
         * Empty by default, so views that show no supermarkets need not override it.
         */
        default void onSupermarketsLoaded(List<SupermarketBean> supermarkets) {
        }
    }
}
