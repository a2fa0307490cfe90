/*
 * The activity that hosts the pages of the product detail pager: it hands them the presenter that
 * holds the loaded product and lets them move the pager or open the spec dialog.
 */
package com.zalletia.hobay.function.home.productdetail2.api;

public interface ProductDetailHost {

    ProductDetailData.IProductDetailPresenter getPresenter();

    /** Shows page key of the pager. */
    void setCurrentItem2(int key);

    /** Shows the last page (the comments). */
    void scrollToLast();

    /** Opens the spec dialog; isBuy as in IProductDetailView.onSkuClick. */
    void onSkuClick(Boolean isBuy);

    /** The cart action of a page: the spec dialog in add-to-cart mode. */
    default void onCartClick() {
        onSkuClick(false);
    }
}
