/*
 * The newer backend calls read through newNetDeal and requestThirdNet (getGoodsModel(),
 * getThirdNetApiService()): GraphQL posts of {"query": "query{...}"} and plain requests. They are
 * declared with the bare payload type; the client's converter takes the payload out of the body
 * (module.http.PayloadConverterFactory), and failures arrive as HTTP errors (510 carries an
 * ErrorNetBean).
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.response.auction.AuctionListResp;
import com.zalletia.hobay.data.response.auction.AuctionMsgResp;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.GetCreditResp;
import com.zalletia.hobay.data.response.graphql.SystemGraphQL;
import com.zalletia.hobay.data.response.main.HomeBroadcastResp;
import com.zalletia.hobay.data.response.me.account.UserVersion;
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct;
import com.zalletia.hobay.data.response.productdetail.SearchGrapql;
import com.zalletia.hobay.data.response.productdetail.SwapProduct;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.data.response.supermarket.MarketStatistics;
import com.zalletia.hobay.data.response.supermarket.OwnMarketState;
import com.zalletia.hobay.data.response.supermarket.SearchBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.user.VerifyResult;
import com.zalletia.hobay.data.response.user.VerifyToken;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Declares the Retrofit requests for auctions, storages, identity checks, credit and the product,
 * swap, search and system GraphQL endpoints, each returning an RxJava Flowable of the payload type
 * itself rather than an envelope. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates the interface. Query parameters go on the URL, form fields
 * are sent url-encoded, and map or object bodies are serialized by the client's converter. Nothing
 * is sent until a Flowable is subscribed, and each subscription sends its own request.
 */
public interface GoodsApi {

    /**
     * Overloads the same path; this form sends only the product id, with no bid price.
     */
    @GET("auctionOlBid/auctionSign")
    Flowable<AuctionSignResp> auctionSign(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * The primitive double always puts bidPrice on the URL, so a caller cannot leave it out
     * through this overload.
     */
    @GET("auctionOlBid/auctionSign")
    Flowable<AuctionSignResp> auctionSign(@Query("auctionOlProductId") long auctionOlProductId, @Query("bidPrice") double bidPrice);

    /**
     * Both fields go in a url-encoded POST body; Retrofit drops a field whose value is null.
     */
    @POST("user/bindEmailAndWx")
    @FormUrlEncoded
    Flowable<Object> bindEmailAndWx(@Field("type") String type, @Field("uuid") String uuid);

    @GET("fastCredit/checkApplyCredit")
    Flowable<Integer> checkApplyCredit(@Query("auctionOlProductId") long auctionOlProductId);

    @GET("user/checkUserCrmRole")
    Flowable<Integer> checkUserCrmRole();

    @GET("auctionOlBid/confirmAuctionSign")
    Flowable<Void> confirmAuctionSign(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * bidPrice is boxed, and Retrofit omits a null query value, so passing null sends just
     * auctionOlProductId to this path.
     */
    @GET("auctionOlBid/getAuctionSign")
    Flowable<AuctionSignResp> getAuctionSign(@Query("auctionOlProductId") long auctionOlProductId, @Query("bidPrice") Double bidPrice);

    @GET("certifyapply/getAuthResult")
    Flowable<VerifyResult> getAuthResult();

    @GET("certifyapply/getAuthResult")
    Flowable<VerifyResult> getAuthResultByBizId(@Query("verifyType") String verifyType, @Query("bizId") String bizId);

    /**
     * The request object is serialized as the JSON body by the converter.
     */
    @POST("fastCredit/getCredit")
    Flowable<Object> getCredit(@Body GetCreditResp req);

    @GET("homepage/no_getHomeBroadByKind")
    Flowable<List<HomeBroadcastResp>> getHomeBroadcastByKind(@Query("kind") int kind);

    @GET("homepage/no_getHomeMsg")
    Flowable<List<AuctionMsgResp>> getHomeMsg();

    /**
     * Each GraphQL method posts the same map shape and differs only in the service path and the
     * payload type decoded from the reply.
     */
    @POST("storage/graphql")
    Flowable<GrapqlProduct> getInviteStorageProduct(@Body Map<String, String> query);

    @GET("orders/getLogisticsUrl")
    Flowable<String> getLogisticsUrl(@Query("orderId") long orderId);

    /**
     * Paging here uses currentPage, while the storage searches below name the same idea page; the
     * names must match what each endpoint reads.
     */
    @GET("auctionOlProduct/no_getNoticeAuctions")
    Flowable<RspSearchInfo<AuctionListResp>> getNoticeAuctions(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @GET("user/getPayPasswordState")
    Flowable<Integer> getPayPasswordState();

    @GET("storage/no_getStorageById")
    Flowable<SupermarketBean> getStorageById(@Query("storageId") long storageId);

    @GET("storage/no_getStorageMsg")
    Flowable<List<AuctionMsgResp>> getStorageMsg(@Query("storageId") long storageId);

    @GET("storage/no_getStorageStatistics")
    Flowable<MarketStatistics> getStroageStatistics();

    @GET("certifyapply/getVerifyToken")
    Flowable<VerifyToken> getVerifyToken(@Query("verifyType") String verifyType);

    @GET("storage/ownerStorageAudit")
    Flowable<OwnMarketState> ownerStorageAudit();

    @POST("address/graphql")
    Flowable<UserVersion> query(@Body Map<String, String> query);

    @GET("auctionOlBid/no_queryAuctionMsg")
    Flowable<List<AuctionMsgResp>> queryAuctionMsg();

    @POST("product/graphql")
    Flowable<GrapqlProduct> queryGraphql(@Body Map<String, String> query);

    @POST("swap/graphql")
    Flowable<SwapProduct> querySwapGraphql(@Body Map<String, String> query);

    /**
     * querySystem and querySystemConfig post to the same path with the same body type, so either
     * can carry any system query.
     */
    @POST("system/graphql")
    Flowable<SystemGraphQL> querySystem(@Body Map<String, String> query);

    @POST("system/graphql")
    Flowable<SystemGraphQL> querySystemConfig(@Body Map<String, String> query);

    /**
     * A POST with only query parameters sends an empty body; a null storageId, sort or search is
     * omitted from the URL.
     */
    @POST("storage/v1/queryWareHouseGoods")
    Flowable<RspSearchInfo<RspSearchedProduct>> queryWareHouseGoodsV1(@Query("page") int page, @Query("pageSize") int pageSize, @Query("storageId") Long storageId, @Query("sort") String sort, @Query("search") String search);

    @GET("storageUser/quitStorage")
    Flowable<Object> quitStorage(@Query("storageId") long storageId);

    /**
     * Takes the same page, size and search text as searchSelfGoods but targets
     * storage/no_searchStorage.
     */
    @GET("storage/no_searchStorage")
    Flowable<RspSearchInfo<SupermarketBean>> searchGoods(@Query("page") int page, @Query("pageSize") int pageSize, @Query("search") String search);

    @POST("search/graphql")
    Flowable<SearchGrapql> searchGraphql(@Body Map<String, String> query);

    /**
     * Same parameters and payload type as searchGoods, sent to storage/searchOwnerStorage instead.
     */
    @GET("storage/searchOwnerStorage")
    Flowable<RspSearchInfo<SupermarketBean>> searchSelfGoods(@Query("page") int page, @Query("pageSize") int pageSize, @Query("search") String search);
}
