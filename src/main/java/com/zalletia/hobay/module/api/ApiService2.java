/*
 * Uploads, the APK download and the few requests reached through getApi() (ApiHolder,
 * BasePresenter.getCartModel()). Image uploads are multipart posts whose reply lists the stored
 * image paths; the APK download streams the file body of the given URL.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.request.specialgoods.DiscountCommitGoodsBody;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Retrofit builds the implementation from these annotations, and each Flowable sends its request
 * when it is subscribed to, not when the method is called.
 */
public interface ApiService2 {

    /** Same request as service.ApiService#releaseDiscountProduct. */
    @POST("discount/releasedDiscountProduct")
    Flowable<BaseBean> commitDiscount(@Body DiscountCommitGoodsBody discountCommitGoodsBody, @Query("delIds") String delIds);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadApk(@Url String url);

    /**
     * This does the same download as the single-argument overload and appends the tag query
     * parameter to the given URL.
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadApk(@Url String url, @Query("tag") String tag);

    /** Same request as ApiService#searchSuppliers. */
    @GET("store/searchSupplierByUserId")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object>>> getPurchaseMatching(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("categoryFilter") String categoryFilter);

    /** Same request as service.ApiService#getMyProductsByName. */
    @GET("discount/getMyProductByUserIdAndName")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>> searchSellGoods(@Query("title") String title, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @Multipart
    @POST("upload/uploadImage")
    Flowable<BaseBean<RspFilePathList>> uploadImage(@Part MultipartBody.Part image);

    /**
     * Each list element becomes its own part in one multipart request, and the reply carries the
     * stored paths in RspFilePathList.
     */
    @Multipart
    @POST("upload/uploadImages")
    Flowable<BaseBean<RspFilePathList>> uploadImages(@Part List<MultipartBody.Part> images);
}
