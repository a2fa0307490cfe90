/*
 * Loads one page of products for the chosen category, 20 at a time, filtered by the last saved GPS
 * city. It hands either the result or a failure to the view, along with a flag that says whether a
 * later page was loaded. Call setType before loadProduct to pick the category, or the entity list
 * is used.
 */
package com.zalletia.hobay.function.home.product

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.publishproduct.ProductCategory
import com.zalletia.hobay.utils.SpHelper2

class ProductListPresenter : RxPresenter<RecommendContract.IView>, RecommendContract.Presenter {

    /**
     * Read once when the presenter is built, so a city saved later is not seen; it may be null,
     * and is passed on unchanged.
     */
    private val city: String? = SpHelper2.getInstance().getString("last_gps_city", null)
    private var productType: Int = ProductCategory.ENTITY.code

    constructor(v: RecommendContract.IView) : super(v)

    override fun setType(type: Int) {
        productType = type
    }

    override fun loadProduct(current: Int) {
        // Any type that is not one of the three known categories falls back to the entity list.
        val task = when {
            productType == ProductCategory.ENTITY.code -> apiService.getEntityProducts(20, current, city)
            productType == ProductCategory.CIRCLE.code -> apiService.getCircleProducts(20, current, city)
            productType == ProductCategory.SERVICE.code -> apiService.getServiceProducts(20, current, city)
            else -> apiService.getEntityProducts(20, current, city)
        }
        // Only page 1 counts as a fresh load: current 2 gives true, so the view adds to its list,
        // while 0 or 1 gives false.
        val isLoadMore: Boolean = current > 1

        request(task, object : DataListener<Any> {
            override fun onSuccess(o: Any) {
                onSearchResult(o as RspSearchInfo<HomeProductResp>)
            }

            private fun onSearchResult(info: RspSearchInfo<HomeProductResp>) {
                mView.loadSuccess(isLoadMore, info)
            }
        }, object : ErrorListener {
            override fun onError(s: String) {
                mView.loadError(isLoadMore)
            }
        }, true)
    }
}
