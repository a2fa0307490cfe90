/*
 * Requests that callers make through module.api.ApiService (getOrderModel(),
 * getSecondApiService()) under names that ApiService itself does not declare; ApiService extends
 * this interface. Each method carries the path and parameters of the declared request with the
 * same purpose (see its comment), or a path of its area where none exists. Every call emits the
 * decoded BaseBean envelope.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.request.auction.PublishAuctionReq;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.request.barter.ReqSendedComment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.request.business.HuanFriendListReq;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo;
import com.zalletia.hobay.data.request.credit.ReqAuthPersonalInfo;
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply;
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq;
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq;
import com.zalletia.hobay.data.request.want.WantReq;
import com.zalletia.hobay.data.request.zero.PublishZeroBean;
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.act.ActApplyResponse;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.response.act.MeActListResponse;
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp;
import com.zalletia.hobay.data.response.auction.AuctionListResp;
import com.zalletia.hobay.data.response.auction.AuctionSearchResp;
import com.zalletia.hobay.data.response.auction.MeAuctionResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.chat2.ReqSendHongBaoInfo;
import com.zalletia.hobay.data.response.chat2.RspChatTransfer;
import com.zalletia.hobay.data.response.chat2.RspSendHongBao;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.data.response.client.ContactSucResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp;
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp;
import com.zalletia.hobay.data.response.credit.AuthStatusInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo;
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply;
import com.zalletia.hobay.data.response.login.RspNewerTaskAdInfo;
import com.zalletia.hobay.data.response.main.ActResp;
import com.zalletia.hobay.data.response.main.HomePicResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.partner.CertificateResponse;
import com.zalletia.hobay.data.response.search.DynamicProduct;
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo;
import com.zalletia.hobay.data.response.search.RspSearchRecommend;
import com.zalletia.hobay.data.response.search.RspSearchShop;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo;
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo;
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo;
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo;
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp;
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean;
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp;
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp;
import com.zalletia.hobay.data.response.supermarket.MarketStateResp;
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean;
import com.zalletia.hobay.data.response.supermarket.SearchBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.taskcenter.MinProductResp;
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp;
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo;
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp;
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq;
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp;
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp;
import com.zalletia.hobay.data.response.taskcenter.TaskResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp;
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail;
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct;
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct;
import com.zalletia.hobay.data.response.zero.RspHobayShare;
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem;
import com.zalletia.hobay.data.source.CategoryBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Several names here are overloaded, and the parameter types choose the request: query maps to
 * three different paths, while addFriend and getClientInfo each map to two. Changing a parameter
 * type can therefore silently switch which endpoint a call reaches.
 */
public interface ApiServiceCalls {

    /** Same request as ApiService#publishComment. */
    @POST("comment/publishComment")
    Flowable<BaseBean<CommentResp>> addComment(@Body CommentRep rep);

    /** Same request as ApiService#addUserDemandTag. */
    @POST("user/addUserDemandTag")
    Flowable<BaseBean> addDemandTag(@Body WantReq req);

    /** Same request as ApiService#addFriendRelation. */
    @GET("userRelation/addRelation")
    Flowable<BaseBean> addFriend(@Query("otherUserId") long userId, @Query("isLookPhone") String phoneLook, @Query("pass") String remark);

    /** Same request as ApiService#publishRelation. */
    @GET("userRelation/publishRelation")
    Flowable<BaseBean<AddFriendResp>> addFriend(@Query("otherUserId") long id, @Query("isLookPhone") int type, @Query("content") String info);

    /** Same request as ApiService#publishPhoneBook. */
    @POST("userRelation/publishPhoneBook")
    Flowable<BaseBean> addLinkman(@Body LinkmanReq req);

    /** Same request as ApiService#saveBargainPassApply. */
    @GET("barterGroup/passApply")
    Flowable<BaseBean> agreeBarterApply(@Query("applyId") long applyId);

    /** Same request as ApiService#getAuctionDetail. */
    @GET("auctionOlProduct/no_auctionOlProductDetails")
    Flowable<BaseBean<AuctionDetailResp>> auctionDetail(@Query("auctionOlProductId") long id);

    /** Same request as ApiService#placeBid. */
    @POST("auctionOlBid/bidPrice")
    Flowable<BaseBean<BidpriceResp>> bidPrice(@Query("auctionOlProductId") long id, @Query("bidPrice") double price);

    /** Same request as ApiService#getBusinessCard. */
    @GET("certifyapply/getBusinessCard")
    Flowable<BaseBean<AuthStatusInfo>> businessCard();

    /** Same request as ApiService#cancelPromotionParticipant. */
    @GET("promotion/cancelParticipant")
    Flowable<BaseBean> cancelApply(@Query("promId") long id, @Query("orderId") long orderId, @Query("cancelNote") String cancelNote);

    /** Same request as ApiService#cancleStorageUser. */
    @GET("storageUser/cancleStorageUser")
    Flowable<BaseBean> cancelMarketApply(@Query("storageId") long storageId);

    /** Same request as ApiService#handleAuctionInterest. */
    @GET("auctionOlProduct/handleInterest")
    Flowable<BaseBean<Boolean>> changeAuctionInterest(@Query("auctionOlProductId") long id);

    /** Same request as ApiService#getChatLimit. */
    @GET("vipEquity/chatLimit")
    Flowable<BaseBean> chatLimit(@Query("otherUserId") Long otherUserId);

    /** Same request as ApiService#setLookPhone. */
    @POST("userRelation/isLookPhone")
    Flowable<BaseBean<LookPhoneResp>> confirmLookPhone(@Body LookPhoneResp req);

    /** Same request as ApiService#deleteParticipant. */
    @GET("promotion/deleteParticipant")
    Flowable<BaseBean> deleteActApply(@Query("promId") long promId, @Query("orderId") long orderId);

    /** Same request as ApiService#deleteCustomerById. */
    @DELETE("customer/deleteCustomerById")
    Flowable<BaseBean> deleteClient(@Query("id") long id);

    /** Same request as ApiService#deleteFloor. */
    @GET("barterGroup/delFloor")
    Flowable<BaseBean> deleteComment(@Query("id") long tradeId, @Query("floorNum") long commentId);

    /** Same request as ApiService#searchFriendPhone. */
    @POST("userRelation/searchFriendPhone")
    Flowable<BaseBean<List<FriendSearchResp>>> findFriends(@Body FriendSearchReq req);

    /** Same request as ApiService#searchStoresByAccurate. */
    @GET("store/searchByAccurate")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<MatchingInfo>>> findMatchingUsers(@Query("keyword") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#searchUser. */
    @GET("userRelation/searchUser")
    Flowable<BaseBean<UserSerachResp>> findUser(@Query("phone") String phone);

    /** Same request as ApiService#getPromotionRatio. */
    @GET("coopen/no_getPromotionRatio")
    Flowable<BaseBean<ActStartResp>> getActStart();

    /** Same request as ApiService#getEditAuction. */
    @GET("auctionOlBid/getEditAuction")
    Flowable<BaseBean<PublishAuctionReq>> getAuction(@Query("auctionId") long auctionId);

    /** Same request as ApiService#checkAuctionApplyer. */
    @GET("auctionOlBid/isAppler")
    Flowable<BaseBean<AuctionDetailIsApplyer>> getAuctionApplyer(@Query("auctionOlProductId") long id);

    /** Same request as ApiService#getAuctionBannerStatistics. */
    @GET("auctionOlBid/no_queryAuctionOlStatisticsWithBanner")
    Flowable<BaseBean<AuctionListBannerResp>> getAuctionBanner();

    /** Same request as ApiService#queryAuctionOlBids. */
    @GET("auctionOlBid/queryAuctionOlBids")
    Flowable<BaseBean<RspSearchInfo<FiveAuctionOlBids>>> getAuctionBids(@Query("auctionOlProductId") long id, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getAuctionIndexProducts. */
    @GET("auctionOlProduct/no_getAuctionOlProducts2Index")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getAuctionList(@Query("currentPage") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getApplyDetail. */
    @GET("barterGroup/getApplyDetail")
    Flowable<BaseBean<RspApplyDetailInfo>> getBarterApplyDetail(@Query("barterGroupId") long barterId, @Query("applyId") long applyId);

    /** Same request as ApiService#getInApplicationUser. */
    @GET("barterGroup/getInApplicationUser")
    Flowable<BaseBean<RspSearchInfo<RspBarterApplyListInfo>>> getBarterApplyList(@Query("barterGroupId") long barterId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#categorysOneFloor. */
    @GET("barterGroup/categorysOneFloor")
    Flowable<BaseBean<List<RspBarterCommunication.CategoryBean>>> getCategories(@Query("floorId") long id);

    /**
     * This returns one page of barter-group floors filtered by categoryId. Paging follows
     * currentPage and pageSize, like the other list calls in this area.
     */
    @GET("barterGroup/queryFloorsByCategory")
    Flowable<BaseBean<RspSearchInfo<CommentBean>>> getCategoryComments(@Query("categoryId") long categoryId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getCustomerById. */
    @GET("customer/getCustomerById")
    Flowable<BaseBean<ClientInfoResp>> getClientInfo(@Query("id") long id);

    /** Same request as ApiService#discernVisitingCard. */
    @FormUrlEncoded
    @POST("customer/discernVisiting")
    Flowable<BaseBean<ClientInfoResp>> getClientInfo(@Field("url") String url, @Field("image") String image);

    /** Same request as ApiService#getMyCustomers. */
    @GET("customer/getQueryPageMyCustomer")
    Flowable<BaseBean<RspSearchInfo<ClientResp>>> getClientList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("status") Integer status);

    /** Same request as ApiService#getDynamicComments. */
    @GET("comment/dynamicDetailComment")
    Flowable<BaseBean<RspSearchInfo<CommentListResp>>> getComments(@Query("dynamicId") long dynamicId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getBarterFloors. */
    @GET("barterGroup/queryFloors")
    Flowable<BaseBean<RspSearchInfo<RspBarterCommunication>>> getCommunicationList(@Query("detailsId") long barterId, @Query("lastId") Long flag, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryPageProductsByCompany. */
    @GET("product/no_queryPageProductAllByCompanyId")
    Flowable<BaseBean<RspSearchInfo<RspSimpleProductInfo>>> getCompanySaleProducts(@Query("companyId") long companyId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#queryMyBarterGroup. */
    @GET("barterGroup/queryMyBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterJoinAndCreate>>> getCreatedBarterList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getAdvertisement. */
    @GET("coopen/no_queryAdvertisement")
    Flowable<BaseBean<CustomizeResp>> getCustomize();

    /** Same request as ApiService#queryDecorateStoreList. */
    @GET("storeInformation/getDecorateStoreinformationList")
    Flowable<BaseBean<Integer>> getDecorateStoreInfoCount();

    /** Same request as ApiService#getDynamicDetail. */
    @POST("comment/dynamicDetail")
    Flowable<BaseBean<DynamicListResp.DynamicDetaiListBean>> getDynamicDetails(@Body HuanFriendDetailsReq req);

    /** Same request as ApiService#getDynamicMsg. */
    @GET("dynamic/dynamicMessage")
    Flowable<BaseBean<List<DynamicMessageResp>>> getDynamicMessages(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /** Same request as ApiService#finishAction. */
    @GET("auctionOlBid/finishAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> getFinishedAuctions(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getValidateMessage. */
    @GET("userRelation/getValidateMsg")
    Flowable<BaseBean<String>> getFriendInfo(@Query("otherUserId") long id);

    /** Same request as ApiService#getFriends. */
    @POST("userRelation/getFriends")
    Flowable<BaseBean<List<HuanFriendListResp>>> getFriendList(@Body HuanFriendListReq req);

    /** Same request as ApiService#getFriendUserInfo. */
    @GET("userRelation/no_getUserInfo")
    Flowable<BaseBean<FriendsInfoResp>> getFriendsInfo(@Query("otherUserId") String otherUserId);

    /** Same request as ApiService#getBargainEvaluations. */
    @GET("bargainProductEvaluation/no_queryPage")
    Flowable<BaseBean<RspSearchInfo<CommentaryListRes>>> getHaggleCommentList(@Query("productId") long productId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getCutProductDetail. */
    @GET("bargainUserProduct/getCutProductDetail")
    Flowable<BaseBean<RspMyHaggleListItem>> getHaggleItemDetail(@Query("secretId") String secretId);

    /** Same request as ApiService#myCutProduct. */
    @GET("bargainUserProduct/myCutProduct")
    Flowable<BaseBean<RspSearchInfo<RspMyHaggleListItem>>> getHaggleList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getBargainProductDetail. */
    @GET("bargainProduct/no_queryBargainProductDetail")
    Flowable<BaseBean<RspHaggleProductDetail>> getHaggleProductDetail(@Query("id") long id);

    /** Same request as ApiService#queryPageBargainProducts. */
    @GET("bargainProduct/no_queryPageBargainProducts")
    Flowable<BaseBean<RspSearchInfo<RspHanggleListProduct>>> getHaggleProductList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#queryIdCardAuth. */
    @GET("certifyapply/queryIDCardAuthByUserId")
    Flowable<BaseBean<RspAuthPersonalImgInfo>> getIdCardAuthImages();

    /** Same request as ApiService#getCertifyImages. */
    @GET("certifyapply/queryImagesByUserId")
    Flowable<BaseBean<List<AuctionListBannerResp.AuctionOlBannerBean>>> getImgList(@Query("type") int type);

    /** Same request as ApiService#joinAction. */
    @GET("auctionOlBid/joinAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> getJoinedAuctions(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#queryMarketStorage. */
    @GET("storage/no_queryMarketStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> getMarketList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getSignFeedback. */
    @GET("storageUser/getSignFeedback")
    Flowable<BaseBean<MarketMemberInfoBean>> getMarketMemberInfo(@Query("storageId") long storageId);

    /** Same request as ApiService#getSignedStorageUsers. */
    @GET("storageUser/ownerQuerySignStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> getMarketMemberList(@Query("storageId") long id, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getStorageUserById. */
    @GET("storageUser/ownerStorageUserById")
    Flowable<BaseBean<MarketMemberManageResp>> getMarketMemberManage(@Query("storageId") long storageId, @Query("userId") long userId);

    /** Same request as ApiService#queryStorageRole. */
    @GET("storageUser/queryStorageRole")
    Flowable<BaseBean<MarketStateResp>> getMarketState(@Query("storageId") Long storageId);

    /** Same request as ApiService#searchPurchasers. */
    @GET("store/searchPurchasersByUserId")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspSupplierTags, Object>>> getMatchingList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("categoryFilter") String categoryFilter);

    /** Same request as ApiService#getMyPromotions. */
    @GET("promotion/queryPageMyPromotion")
    Flowable<BaseBean<RspSearchInfo<MeActListResponse>>> getMeActList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getMinProduct. */
    @GET("product/no_getMinProductById")
    Flowable<BaseBean<MinProductResp>> getMinProductById(@Query("id") long id);

    /** Same request as ApiService#getAdvert. */
    @GET("mineNotify/getMineNotify")
    Flowable<BaseBean<RspNewerTaskAdInfo>> getMineNotify();

    /** Same request as ApiService#getOwnerStorages. */
    @GET("storage/queryOwnerStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> getMyMarketList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyPayWay. */
    @GET("userWallet/myPayWay")
    Flowable<BaseBean<ResultResponse>> getMyPayWay();

    /** Same request as ApiService#queryNewFriends. */
    @POST("userRelation/newFriends")
    Flowable<BaseBean<List<NewFriendReq>>> getNewFriends(@Header("Content-Type") String header);

    /** Same request as ApiService#searchStorages. */
    @Headers({"args_url_name:/search-feign/"})
    @POST("storage/no_search")
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> getProductList2(@Body SearchBean searchBean);

    /** Same request as ApiService#getRecommendStorages. */
    @GET("storage/no_queryRecommendStorage")
    Flowable<BaseBean<List<SupermarketBean>>> getRecommendMarkets();

    /** Same request as ApiService#getUserAuctionProducts. */
    @GET("auctionOlProduct/no_getMyAuctionOlProducts")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getSearchInfo(@Query("userId") long userId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#searchKeywordsByPrefix. */
    @GET("keyword/no_searchByPrefix")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<List<RspSearchRecommend>>> getSearchRecommend(@Query("keyword") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getSystemTime. */
    @POST("batchOrders/no_getSystemTime")
    Flowable<BaseBean<Long>> getServerTime();

    /** Same request as ApiService#getStoreBaseInfo. */
    @GET("storeInformation/no_getStoreBasic")
    Flowable<BaseBean<RspShopBaseInfo>> getShopBaseInfo(@Query("userId") long userId);

    /** Same request as ApiService#getStoreHomeInfo. */
    @GET("storeInformation/no_getStoreIndexByUserIdOfNew")
    Flowable<BaseBean<RspShopHomeInfo>> getShopHomeInfo(@Query("userId") long userId);

    /** Same request as ApiService#getStoreCompanyInfo. */
    @GET("storeInformation/no_getCompanyData")
    Flowable<BaseBean<RspShopIntroAuthInfo>> getShopIntroAuthInfo(@Query("userId") long userId);

    /** Same request as ApiService#getStoreMatchedTags. */
    @GET("storeInformation/no_queryDemandMatching")
    Flowable<BaseBean<RspShopMatchedTagInfo>> getShopMatchTags(@Query("userID") long userId);

    /** Same request as ApiService#getStorageInfoById. */
    @GET("storage/no_getStorageInfoById")
    Flowable<BaseBean<SupermarketBean>> getStorageDetail(@Query("storageId") long storageId);

    /** Same request as ApiService#noQueryStorageDetailById. */
    @GET("storage/no_queryStorageDetailById")
    Flowable<BaseBean<MarketInfoResp>> getStorageInfo(@Query("storageId") long storageId);

    /** Same request as ApiService#queryUserStorageUser. */
    @GET("storageUser/no_userQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> getStorageMembers(@Query("storageId") long storageId, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getMyStorages. */
    @GET("storage/getMyStorages")
    Flowable<BaseBean<List<SupermarketBean>>> getSupermarkets();

    /** Same request as ApiService#queryBarterGroupTotal. */
    @GET("barterGroup/queryTotal")
    Flowable<BaseBean<RspBarterTradeLiveInfo>> getTradeLiveInfo(@Query("id") long detailsId);

    /** Same request as ApiService#getProducts. */
    @POST("product/getProductsByIds")
    Flowable<BaseBean<List<VoucherUseResp>>> getVoucherUseProducts(@Body VoucherUseReq req);

    /** Same request as service.ApiService#getWalletDetail. */
    @GET("walletDetail/{id}/getWalletDetail")
    Flowable<BaseBean<PayDetailInfo>> getWalletDetail(@Path("id") long id);

    /** Same request as ApiService#haveAction. */
    @GET("auctionOlBid/haveAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> getWonAuctions(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#publishLike. */
    @GET("dynamic/publishLike")
    Flowable<BaseBean<IsLikeResp>> giveLike(@Query("dynamicId") long dynamicId, @Query("type") int type);

    /** Same request as ApiService#inviteStorageUser. */
    @GET("storageUser/inviteStorage")
    Flowable<BaseBean> handleStorageInvite(@Query("storageId") long id, @Query("type") int type);

    /** Same request as ApiService#helpCutPrice. */
    @GET("bargainUserProduct/hobayCut")
    Flowable<BaseBean<Double>> hobayCut(@Query("secretId") String secretId, @Query("amount") Double amount);

    /** Same request as ApiService#getShareBySecret. */
    @GET("bargainProduct/hobayShareBySecretId")
    Flowable<BaseBean<RspHobayShare>> hobayShareBySecretId(@Query("secretId") String secretId);

    /** Same request as ApiService#getActiveDialog. */
    @GET("activeConfig/dialog")
    Flowable<BaseBean<ActResp>> homeDialog();

    /** Same request as ApiService#getActiveIcon. */
    @GET("activeConfig/icon")
    Flowable<BaseBean<ActResp>> homeIcon();

    /** Same request as ApiService#getInviteRanking. */
    @GET("inviteRecord/getInviteRanking")
    Flowable<BaseBean<InviteRankingResp>> inviteRanking();

    /** Same request as ApiService#joinPromotion. */
    @POST("promotion/participant")
    Flowable<BaseBean<BuyOrderParamsBean>> joinAct(@Body JoinActRequest req);

    /**
     * The reply is a raw BaseBean with no type argument, so its payload is not decoded into a
     * specific class and callers can rely only on the envelope.
     */
    @GET("userRelation/lookPhone")
    Flowable<BaseBean> lookPhone(@Query("otherUserId") long otherUserId);

    /** Same request as ApiService#obtainResult. */
    @GET("auctionOlBid/obtainResult")
    Flowable<BaseBean<ObtainResultResp>> obtainAuctionResult(@Query("auctionOlProductId") long auctionOlProductId);

    /** Same request as ApiService#offerLeadAuction. */
    @GET("auctionOlBid/offerLead")
    Flowable<BaseBean<OfferLeadResp>> offerLead(@Query("auctionOlProductId") long auctionOlProductId);

    /** Same request as ApiService#getFiveAuctionBids. */
    @GET("auctionOlBid/no_get5AuctionOlBids")
    Flowable<BaseBean<ArrayList<FiveAuctionOlBids>>> olBids(@Query("auctionOlProductId") long id);

    /** Same request as ApiService#saveBarterGroup. */
    @POST("barterGroup/saveBarterGroup")
    Flowable<BaseBean<ReqBarterPublishBean>> publishBarter(@Body ReqBarterPublishBean req);

    /** Same request as ApiService#saveBargainProductEvaluation. */
    @POST("bargainProductEvaluation/saveEvaluation")
    Flowable<BaseBean> publishZeroEvaluation(@Body PublishZeroCommenBean publishZeroCommenBean);

    /** Same request as ApiService#getCertificates. */
    @GET("certificate/queryCertificate")
    Flowable<BaseBean<List<CertificateResponse>>> query(@Query("inputReqParam") String value);

    /** Same request as ApiService#getPromotions. */
    @GET("promotion/no_queryPagePromotion")
    Flowable<BaseBean<RspSearchInfo<ActInfoResponse>>> query(@Query("currentPage") int page, @Query("pageSize") int pageSize, @Query("title") String title);

    /** Same request as ApiService#isPromotionParticipant. */
    @GET("promotion/isParticipant")
    Flowable<BaseBean<ActApplyResponse>> queryActApply(@Query("promId") long actId);

    /** Same request as ApiService#getPromotionDetail. */
    @GET("promotion/no_queryPromotionDetail")
    Flowable<BaseBean<ActInfoResponse>> queryActInfo(@Query("promId") long promId);

    /** Same request as ApiService#getAllTask. */
    @GET("taskCenter/no_queryAllTask")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> queryAllTask(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#searchAuctionProducts. */
    @GET("auctionOlProduct/searchCurrentUserProductsByKeyword")
    Flowable<BaseBean<RspSearchInfo<AuctionSearchResp>>> queryAuctions(@Query("keyword") String keyword, @Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getPersonalAuthentication. */
    @GET("certifyapply/getPersonalAuthentication")
    Flowable<BaseBean<RspAuthPersonalScsInfo>> queryAuthPersonalScsInfo();

    /** Same request as ApiService#getCouponDetail. */
    @GET("coupon/queryCouponDetail")
    Flowable<BaseBean<CouponDetailResp>> queryCouponDetail(@Query("id") long id);

    /** Same request as ApiService#ownCouponWithFee. */
    @POST("coupon/ownCouponWithFee")
    Flowable<BaseBean<CouponFeeResp>> queryCouponFee(@Query("couponId") long couponId);

    /**
     * This and queryCouponsNoLogin take identical parameters and differ only by the no_ prefix on
     * the path, so the caller chooses which path to use.
     */
    @POST("coupon/queryPageCoupon")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryCoupons(@Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * This is the no_ variant of coupon/queryPageCoupon, with the same type and paging query
     * parameters.
     */
    @POST("coupon/no_queryPageCoupon")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryCouponsNoLogin(@Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#queryHomePictures. */
    @GET("carouselFigure/no_queryNew")
    Flowable<BaseBean<HomePicResp>> queryHomeNew();

    /** Same request as ApiService#queryHomePageStorage. */
    @GET("storage/no_queryHomePageStorage")
    Flowable<BaseBean<SupermarketBean>> queryHomeStorage();

    /** Same request as ApiService#getMyQueryTask: the tasks the user published (TaskCenterMePresenter). */
    @GET("taskCenter/queryPageMySendTask")
    Flowable<BaseBean<RspSearchInfo<MyTaskResp>>> queryMyTaskList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#queryCbpOrderByUserid. */
    @GET("storageUser/queryCbpOrderByUserid")
    Flowable<BaseBean<RspSearchInfo<MarketOrderResp>>> queryOrderPage(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getMyCouponDetails. */
    @POST("coupon/queryPageMyCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryPageMyCouponDetail(@Query("status") int status, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryPayGradeInfo. */
    @GET("userWallet/queryPayGradeInfo")
    Flowable<BaseBean<GradeInfoResp>> queryPayGradeInfo();

    /** Same request as ApiService#getMyStoreCouponDetails. */
    @POST("coupon/queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryShopCoupons(@Query("storeUserId") long storeUser, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getShopCouponDetails. */
    @POST("coupon/no_queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryShopCouponsNoLogin(@Query("storeUserId") long storeUser, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getTaskDetail. */
    @GET("taskCenter/no_queryTaskDetail")
    Flowable<BaseBean<TaskDetailResp>> queryTaskDetail(@Query("taskId") long taskId);

    /** Same request as ApiService#queryCbpTransferRecord. */
    @GET("storageUser/queryCbpTransferRecord")
    Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> queryTransferPage(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getUserInvoice. */
    @GET("ordersInvoice/queryUserInvoice")
    Flowable<BaseBean<ReqInvoiceInfo>> queryUserInvoice();

    /** Same request as ApiService#getSendTasksByUserId. */
    @GET("taskCenter/no_queryPageMySendTaskByUserId")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> queryUserTask(@Query("userId") long userId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#receive. */
    @GET("bargainUserProduct/save ")
    Flowable<BaseBean<RspHaggleReceiveProduct>> receiveHaggleProduct(@Query("productId") long productId);

    /** Same request as ApiService#getInviteRecommendProduct. */
    @GET("inviteRecord/getInviteRecommendProduct")
    Flowable<BaseBean<List<InviteRecommendProductResp>>> recommendProduct();

    /** Same request as ApiService#saveBargainRefuseApply. */
    @GET("barterGroup/refuseApply")
    Flowable<BaseBean> refuseBarterApply(@Query("applyId") long applyId);

    /** Same request as ApiService#saveCoupon. */
    @POST("coupon/save")
    Flowable<BaseBean> save(@Body VoucherCenterPublishReq req);

    /** Same request as ApiService#saveCustomer. */
    @POST("customer/saveCustomer")
    Flowable<BaseBean> saveClient(@Body ClientInfoResp clientInfo);

    /** Same request as ApiService#dynamicConfig. */
    @POST("dynamic/dynamicConfig")
    Flowable<BaseBean<DynamicSettingResp>> saveDynamicSetting(@Body DynamicSettingResp dynamicSettingReq);

    /** Same request as ApiService#saveStorageUser. */
    @POST("storageUser/save")
    Flowable<BaseBean> saveMarketMemberInfo(@Body MarketMemberInfoBean marketMemberInfoBean);

    /** Same request as ApiService#saveStorageApply. */
    @GET("storageApply/save")
    Flowable<BaseBean> saveMarketState(@Query("source") long purchaserId);

    /** Same request as ApiService#saveUserInvoice. */
    @POST("ordersInvoice/saveOrUpdateUserInvoice")
    Flowable<BaseBean> saveOrUpdateUserInvoice(@Body ReqInvoiceInfo req);

    /** Same request as ApiService#searchShops. */
    @Headers({"args_url_name:/search-feign/"})
    @POST("store/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Object>>> search(@Body ReqSearchShopParamInfo reqSearchShopParamInfo);

    /** Same request as ApiService#getDynamicProducts. */
    @GET("dynamic/getDynamicProducts")
    Flowable<BaseBean<DynamicProduct>> searchDynamicProducts(@Query("title") String title, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getMyBarterProducts. */
    @GET("barterGroup/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> searchGoods(@Query("title") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getBarterCircleUserproduct. */
    @GET("barterCircleUser/getMyProductAndStock")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> searchProducts(@Query("title") String title, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getMyBarterCircleProducts. */
    @GET("barterCircle/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> searchShopGoods(@Query("title") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("barterCircleId") long id);

    /** Same request as ApiService#sendBarterEvaluation. */
    @POST("barterGroup/sendEvalution")
    Flowable<BaseBean<CommentBean>> sendComment(@Body ReqSendedComment req);

    /** Same request as ApiService#sendRedPackets. */
    @POST("redWallet/sendRedPackets")
    Flowable<BaseBean<RspSendHongBao>> sendHongBao(@Body ReqSendHongBaoInfo req);

    /** Same request as ApiService#setDecorateStoreinformation. */
    @POST("storeInformation/setDecorateStoreinformation")
    Flowable<BaseBean> setDecorateStoreInfo(@Query("grade") int grade);

    /** Same request as ApiService#passIdCardCertify. */
    @POST("certifyapply/passOfIdCardCertifyApply")
    Flowable<BaseBean> submitAuthInfo(@Body ReqAuthCompanyInfo req);

    /** Same request as ApiService#createCreditAppply. */
    @POST("fastCredit/createCreditAppply")
    Flowable<BaseBean<RspQuickCreditApply>> submitCreditApply(@Body ReqQuickCreditAppply req);

    /** Same request as ApiService#applyIdCardCertify. */
    @POST("certifyapply/idCardCertifyApply")
    Flowable<BaseBean> submitPersonalInfo(@Body ReqAuthPersonalInfo req);

    /** Same request as ApiService#transferStorageOwner. */
    @POST("batchOrders/ownerToUser")
    Flowable<BaseBean> transfer(@Header("payPassword") String password, @Body MarketTransferBean storageId);

    /** Same request as ApiService#transferForChat. */
    @POST("batchTransfer/transferForCaht")
    Flowable<BaseBean<RspChatTransfer>> transferBatch(@Body ReqChatTransfer req, @Header("payPassword") String payPassword);

    /** Same request as ApiService#makeChatOrders. */
    @POST("batchTransfer/makeOdersForChat")
    Flowable<BaseBean<RspChatTransfer>> transferForChat(@Body ReqChatTransfer req);

    /** Same request as ApiService#updateProductAddress. */
    @GET("bargainUserProduct/updateBarginUserProductAddressId")
    Flowable<BaseBean> updateBargainUserProductAddressId(@Query("secretId") String secretId, @Query("addressId") long addressId);

    /** Same request as ApiService#saveBatchCustomer. */
    @POST("customer/saveBatchCustomer")
    Flowable<BaseBean<ContactSucResp>> uploadContacts(@Body ContactReq req);

    /** Same request as ApiService#saveBargainProduct. */
    @POST("bargainProduct/saveBargainProduct")
    Flowable<BaseBean> publishZeroProduct(@Body PublishZeroBean publishZeroBean);

    /** Same request as ApiService#updateBargainProduct. */
    @POST("bargainProduct/updateBargainProduct")
    Flowable<BaseBean> editZeroProduct(@Body PublishZeroBean publishZeroBean);

    /** Same request as ApiService#getBargainProductById. */
    @GET("bargainProduct/{id}/getBargainProduct")
    Flowable<BaseBean<PublishZeroBean>> getZeroProductInfo(@Path("id") long id);

    /** Same request as ApiService#sendTask (TaskCenterPublishPresenter). */
    @POST("taskCenter/sendTask")
    Flowable<BaseBean<PublishTaskResp>> publishTask(@Body PublishTaskReq req);

    /** Same request as ApiService#getMyPublishCouponDetail (VoucherCenterManagePresenter): the coupons the user published. */
    @POST("coupon/queryPageMyPublishCouponDetail")
    Flowable<BaseBean<RspSearchInfo<MyPublishCouponResp>>> getPublishCouponPage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#searchProducts (ProductResultPresenter): the product search. */
    @Headers({"args_url_name:/search-feign/"})
    @POST("product/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Object>>> searchProduct(@Body ReqSearchProductParamInfo reqSearchProductParamInfo);

    /** Same request as ApiService#searchRecommendedProducts (ProductResultPresenter): products recommended for a keyword. */
    @GET("product/no_searchListRecommendedProduct")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Object>>> searchRecommend(@Query("city") String city, @Query("lat") Double lat, @Query("lon") Double lon, @Query("keyword") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as ApiService#getStorageUsers: the owner's members of a market, sort = the selected member type. */
    @GET("storageUser/ownerQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> query(@Query("storageId") long storageId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("sort") int sort);
}
