/*
 * Picks the presenter implementation for the goods picker from the integer select type passed in
 * the fragment's arguments.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.os.Bundle;

import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.DynamicProductPresenter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.ProductSearchPresenter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.SearchGoodsPresenter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.SelectGoodsPresenter;

public class SelectProductPresenterFactory {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MODE_THREE = 3;
    public static final int TYPE_MODE_FOUR = 4;

    /**
     * Type 3 gets ProductSearchPresenter and type 4 gets DynamicProductPresenter; TYPE_NORMAL and
     * any unknown value fall through to SearchGoodsPresenter.
     */
    public static SelectGoodsPresenter createPresenter(int type, Bundle args) {
        switch (type) {
            case TYPE_MODE_THREE:
                return new ProductSearchPresenter();
            case TYPE_MODE_FOUR:
                return new DynamicProductPresenter();
            default:
                return new SearchGoodsPresenter();
        }
    }
}
