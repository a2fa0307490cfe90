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

import io.a.l_2;

import java.util.List;
import java.util.Map;

public interface GoodsApi {

    @GET("auctionOlBid/auctionSign")
    l_2<AuctionSignResp> auctionSign(@Query("auctionOlProductId") long auctionOlProductId);

    @GET("auctionOlBid/auctionSign")
    l_2<AuctionSignResp> auctionSign(@Query("auctionOlProductId") long auctionOlProductId, @Query("bidPrice") double bidPrice);

    @POST("user/bindEmailAndWx")
    @FormUrlEncoded
    l_2<Object> bindEmailAndWx(@Field("type") String type, @Field("uuid") String uuid);

    @GET("fastCredit/checkApplyCredit")
    l_2<Integer> checkApplyCredit(@Query("auctionOlProductId") long auctionOlProductId);

    @GET("user/checkUserCrmRole")
    l_2<Integer> checkUserCrmRole();

    @GET("auctionOlBid/confirmAuctionSign")
    l_2<Void> confirmAuctionSign(@Query("auctionOlProductId") long auctionOlProductId);

    @GET("auctionOlBid/getAuctionSign")
    l_2<AuctionSignResp> getAuctionSign(@Query("auctionOlProductId") long auctionOlProductId, @Query("bidPrice") Double bidPrice);

    @GET("certifyapply/getAuthResult")
    l_2<VerifyResult> getAuthResult();

    @GET("certifyapply/getAuthResult")
    l_2<VerifyResult> getAuthResultByBizId(@Query("verifyType") String verifyType, @Query("bizId") String bizId);

    @POST("fastCredit/getCredit")
    l_2<Object> getCredit(@Body GetCreditResp req);

    @GET("homepage/no_getHomeBroadByKind")
    l_2<List<HomeBroadcastResp>> getHomeBroadcastByKind(@Query("kind") int kind);

    @GET("homepage/no_getHomeMsg")
    l_2<List<AuctionMsgResp>> getHomeMsg();

    @POST("storage/graphql")
    l_2<GrapqlProduct> getInviteStorageProduct(@Body Map<String, String> query);

    @GET("orders/getLogisticsUrl")
    l_2<String> getLogisticsUrl(@Query("orderId") long orderId);

    @GET("auctionOlProduct/no_getNoticeAuctions")
    l_2<RspSearchInfo<AuctionListResp>> getNoticeAuctions(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @GET("user/getPayPasswordState")
    l_2<Integer> getPayPasswordState();

    @GET("storage/no_getStorageById")
    l_2<SupermarketBean> getStorageById(@Query("storageId") long storageId);

    @GET("storage/no_getStorageMsg")
    l_2<List<AuctionMsgResp>> getStorageMsg(@Query("storageId") long storageId);

    @GET("storage/no_getStorageStatistics")
    l_2<MarketStatistics> getStroageStatistics();

    @GET("certifyapply/getVerifyToken")
    l_2<VerifyToken> getVerifyToken(@Query("verifyType") String verifyType);

    @GET("storage/ownerStorageAudit")
    l_2<OwnMarketState> ownerStorageAudit();

    @POST("address/graphql")
    l_2<UserVersion> query(@Body Map<String, String> query);

    @GET("auctionOlBid/no_queryAuctionMsg")
    l_2<List<AuctionMsgResp>> queryAuctionMsg();

    @POST("product/graphql")
    l_2<GrapqlProduct> queryGraphql(@Body Map<String, String> query);

    @POST("swap/graphql")
    l_2<SwapProduct> querySwapGraphql(@Body Map<String, String> query);

    @POST("system/graphql")
    l_2<SystemGraphQL> querySystem(@Body Map<String, String> query);

    @POST("system/graphql")
    l_2<SystemGraphQL> querySystemConfig(@Body Map<String, String> query);

    @POST("storage/v1/queryWareHouseGoods")
    l_2<RspSearchInfo<RspSearchedProduct>> queryWareHouseGoodsV1(@Query("page") int page, @Query("pageSize") int pageSize, @Query("storageId") Long storageId, @Query("sort") String sort, @Query("search") String search);

    @GET("storageUser/quitStorage")
    l_2<Object> quitStorage(@Query("storageId") long storageId);

    @GET("storage/no_searchStorage")
    l_2<RspSearchInfo<SupermarketBean>> searchGoods(@Query("page") int page, @Query("pageSize") int pageSize, @Query("search") String search);

    @POST("search/graphql")
    l_2<SearchGrapql> searchGraphql(@Body Map<String, String> query);

    @GET("storage/searchOwnerStorage")
    l_2<RspSearchInfo<SupermarketBean>> searchSelfGoods(@Query("page") int page, @Query("pageSize") int pageSize, @Query("search") String search);
}
