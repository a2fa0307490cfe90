/*
 * Shop-side requests (BasePresenter.getShopModel()): publishing a new product.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Flowable;

public interface ShopApi {

    /**
     * Posts the request as a JSON body written by the shared Gson, and the reply stays in the
     * BaseBean envelope, so the caller checks its state.
     */
    @POST("product/saveProduct")
    Flowable<BaseBean> addProduct(@Body PublishProductRequest request);
}
