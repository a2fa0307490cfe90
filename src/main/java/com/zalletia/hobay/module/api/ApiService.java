/*
 * Declares the Retrofit contract for the app's backend calls. Each method pairs an HTTP verb with
 * a path relative to the base URL, and binds its arguments as query parameters, form fields, path
 * segments, headers or a body that the configured converter serializes. Every call returns a Flowable
 * wrapping BaseBean, whose type argument names the payload; a raw BaseBean is used where only the
 * envelope is read. The methods keep no state and impose no call order. Several paths are reached
 * by two methods with different parameter sets, and a group of search calls attaches a fixed
 * args_url_name header.
 */
package com.zalletia.hobay.module.api;

import androidx.annotation.Nullable;

import com.zalletia.hobay.data.request.account.BindReq;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.request.auction.PublishAuctionReq;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;
import com.zalletia.hobay.data.request.barter.ReqSendedComment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.request.business.HuanFriendListReq;
import com.zalletia.hobay.data.request.business.IssueReq;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo;
import com.zalletia.hobay.data.request.credit.ReqAuthOtherInfo;
import com.zalletia.hobay.data.request.credit.ReqAuthPersonalInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo;
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply;
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;
import com.zalletia.hobay.data.request.login.ReqRegisterInfo2;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq;
import com.zalletia.hobay.data.request.together.ReqAudit;
import com.zalletia.hobay.data.request.together.ReqInvitaonCode;
import com.zalletia.hobay.data.request.together.ReqTgthrSendCommentInfo;
import com.zalletia.hobay.data.request.together.ReqTgthrSendFloorInfo;
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq;
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq;
import com.zalletia.hobay.data.request.want.WantReq;
import com.zalletia.hobay.data.request.zero.PublishZeroBean;
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.act.ActApplyResponse;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.response.act.MeActListResponse;
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp;
import com.zalletia.hobay.data.response.auction.AuctionListResp;
import com.zalletia.hobay.data.response.auction.AuctionManageResp;
import com.zalletia.hobay.data.response.auction.AuctionSearchResp;
import com.zalletia.hobay.data.response.auction.MeAuctionResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;
import com.zalletia.hobay.data.response.barter.RspFilterRequire;
import com.zalletia.hobay.data.response.barter.RspGroupMember;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.chat.RsptghrChatUser;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.chat2.ReqSendHongBaoInfo;
import com.zalletia.hobay.data.response.chat2.RspChatTransfer;
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo;
import com.zalletia.hobay.data.response.chat2.RspSendHongBao;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.data.response.client.ContactSucResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp;
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp;
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp;
import com.zalletia.hobay.data.response.credit.AuthStatusInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo;
import com.zalletia.hobay.data.response.credit.RspAuthStatusInfo;
import com.zalletia.hobay.data.response.credit.RspCreditInfo;
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo;
import com.zalletia.hobay.data.response.credit.RspMyFastCredit;
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.login.RspNewTaskBean;
import com.zalletia.hobay.data.response.login.RspNewerTaskAdInfo;
import com.zalletia.hobay.data.response.main.ActResp;
import com.zalletia.hobay.data.response.main.HomePicResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.account.AccountBindResp;
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean;
import com.zalletia.hobay.data.response.me.partner.CertificateResponse;
import com.zalletia.hobay.data.response.search.DynamicProduct;
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo;
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo;
import com.zalletia.hobay.data.response.search.RspSearchRecommend;
import com.zalletia.hobay.data.response.search.RspSearchRecord;
import com.zalletia.hobay.data.response.search.RspSearchShop;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.data.response.shop.RspCouponAndTask;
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
import com.zalletia.hobay.data.response.supermarket.PublishStorage;
import com.zalletia.hobay.data.response.supermarket.SearchBean;
import com.zalletia.hobay.data.response.supermarket.SelectProductBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp;
import com.zalletia.hobay.data.response.taskcenter.MinProductResp;
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp;
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp;
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp;
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp;
import com.zalletia.hobay.data.response.taskcenter.TaskResp;
import com.zalletia.hobay.data.response.together.RspIsThisTgthrInfo;
import com.zalletia.hobay.data.response.together.RspTghrApply;
import com.zalletia.hobay.data.response.together.RspTghrApplyCheck;
import com.zalletia.hobay.data.response.together.RspTghrApplyIformation;
import com.zalletia.hobay.data.response.together.RspTghrDetails;
import com.zalletia.hobay.data.response.together.RspTghrNotice;
import com.zalletia.hobay.data.response.together.RspTgthrBanner;
import com.zalletia.hobay.data.response.together.RspTgthrBarrage;
import com.zalletia.hobay.data.response.together.RspTgthrComSingleInfo;
import com.zalletia.hobay.data.response.together.RspTgthrHomeListItem;
import com.zalletia.hobay.data.response.together.RspTgthrHotData;
import com.zalletia.hobay.data.response.together.RspTgthrShop;
import com.zalletia.hobay.data.response.vouchercenter.ChooseRangeResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp;
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp;
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail;
import com.zalletia.hobay.data.response.zero.RspForwardNote;
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail;
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct;
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct;
import com.zalletia.hobay.data.response.zero.RspHobayShare;
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem;
import com.zalletia.hobay.data.source.WantBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface ApiService extends ApiServiceCalls {

    /**
     * The payload type is ReqCompanyContactInfo, a request-side class, so no separate response
     * model exists for this contact data.
     */
    @GET(value = "certifyapply/getEmergencyContact")
    Flowable<BaseBean<ReqCompanyContactInfo>> getEmergencyContact();

    @POST(value = "batchOrders/no_getSystemTime")
    Flowable<BaseBean<Long>> getSystemTime();

    /**
     * PublishTaskReq is serialized as the whole request body by the converter registered on the
     * Retrofit instance, and the reply is typed as PublishTaskResp.
     */
    @POST(value = "taskCenter/sendTask")
    Flowable<BaseBean<PublishTaskResp>> sendTask(@Body PublishTaskReq req);

    /**
     * The result is parsed as RspLoginResponse, the same type used for the login reply, so callers
     * can handle both through one model.
     */
    @POST(value = "user/no_perfectUserDetail")
    Flowable<BaseBean<RspLoginResponse>> perfectUserDetail(@Body ReqRegisterInfo2 req);

    /**
     * This and saveOrdersInvoice take the same ReqInvoiceInfo body but post it to different
     * endpoints. Only the path decides which one is written.
     */
    @POST(value = "ordersInvoice/saveOrUpdateUserInvoice")
    Flowable<BaseBean> saveUserInvoice(@Body ReqInvoiceInfo req);

    @POST(value = "ordersInvoice/saveOrdersInvoice")
    Flowable<BaseBean> saveOrdersInvoice(@Body ReqInvoiceInfo req);

    /**
     * The payload is ReqInvoiceInfo, the type saveUserInvoice accepts, so an object read here can
     * be edited and passed straight back.
     */
    @GET(value = "ordersInvoice/queryUserInvoice")
    Flowable<BaseBean<ReqInvoiceInfo>> getUserInvoice();

    @FormUrlEncoded
    @POST(value = "redWallet/receiveRedPackets")
    Flowable<BaseBean<RspHongBaoReceiveInfo>> receiveRedPacket(@Field(value = "redWalletId") long redWalletId);

    /**
     * A primitive long is always sent. An id of 0 still goes out as id=0, because only null values
     * are dropped.
     */
    @GET(value = "redWallet/getRedWalletInfo")
    Flowable<BaseBean<RspHongBaoDetailInfo>> getRedWalletInfo(@Query(value = "id") long id);

    @POST(value = "redWallet/sendRedPackets")
    Flowable<BaseBean<RspSendHongBao>> sendRedPackets(@Body ReqSendHongBaoInfo req);

    /**
     * This call and refundTransfer both identify the transfer by orderId alone. As GET requests
     * they carry no body, so every input is in the query string.
     */
    @GET(value = "batchTransfer/recieveTransfer")
    Flowable<BaseBean<OrdersDetailBean>> receiveTransfer(@Query(value = "orderId") long orderId);

    @GET(value = "batchTransfer/refundTransfer")
    Flowable<BaseBean> refundTransfer(@Query(value = "orderId") long orderId);

    /**
     * This call shares ReqChatTransfer and RspChatTransfer with transferForChat. Only the second
     * one adds the payPassword header.
     */
    @POST(value = "batchTransfer/makeOdersForChat")
    Flowable<BaseBean<RspChatTransfer>> makeChatOrders(@Body ReqChatTransfer req);

    @POST(value = "batchTransfer/transferForCaht")
    Flowable<BaseBean<RspChatTransfer>> transferForChat(@Body ReqChatTransfer req, @Header(value = "payPassword") String payPassword);

    @GET(value = "taskCenter/no_queryTaskDetail")
    Flowable<BaseBean<TaskDetailResp>> getTaskDetail(@Query(value = "taskId") long taskId);

    /**
     * A POST whose only input is a query parameter: taskId goes in the URL and the body is empty.
     */
    @POST(value = "taskCenter/takeTask")
    Flowable<BaseBean<TakeTaskResp>> takeTask(@Query(value = "taskId") long taskId);

    @PUT(value = "taskCenter/finishTask")
    Flowable<BaseBean<FinishTaskResp>> finishTask(@Query(value = "taskId") long taskId);

    @GET(value = "product/no_getMinProductById")
    Flowable<BaseBean<MinProductResp>> getMinProduct(@Query(value = "id") long id);

    /**
     * This call and ownCouponWithFee take the same couponId. Only the second one returns a
     * payload, a CouponFeeResp.
     */
    @POST(value = "coupon/ownCoupon")
    Flowable<BaseBean> ownCoupon(@Query(value = "couponId") long couponId);

    @POST(value = "coupon/ownCouponWithFee")
    Flowable<BaseBean<CouponFeeResp>> ownCouponWithFee(@Query(value = "couponId") long couponId);

    @GET(value = "coupon/queryCouponDetail")
    Flowable<BaseBean<CouponDetailResp>> getCouponDetail(@Query(value = "id") long id);

    @POST(value = "greenhandTask/finishGreenHandTask")
    Flowable<BaseBean> finishGreenHandTask(@Query(value = "taskId") long id);

    @GET(value = "greenhandTask/getGreenhandTaskList")
    Flowable<BaseBean<List<RspNewTaskBean>>> getGreenhandTaskList();

    /**
     * The storeInformation calls below all take the store's userId as a single query parameter and
     * return different sections of the same store.
     */
    @GET(value = "storeInformation/no_queryCouponAndTask")
    Flowable<BaseBean<RspCouponAndTask>> getCouponAndTask(@Query(value = "userId") long userId);

    @GET(value = "storeInformation/no_getStoreIndexByUserIdOfNew")
    Flowable<BaseBean<RspShopHomeInfo>> getStoreHomeInfo(@Query(value = "userId") long userId);

    @GET(value = "storeInformation/no_getStoreBasic")
    Flowable<BaseBean<RspShopBaseInfo>> getStoreBaseInfo(@Query(value = "userId") long userId);

    @GET(value = "storeInformation/no_getCompanyData")
    Flowable<BaseBean<RspShopIntroAuthInfo>> getStoreCompanyInfo(@Query(value = "userId") long userId);

    @GET(value = "storeInformation/no_getOtherData")
    Flowable<BaseBean<List<String>>> getStoreOtherTags(@Query(value = "userId") long userId);

    /**
     * The query key here is userID, not userId as in the sibling calls. Keys are sent exactly as
     * written, so copying this method must keep the capital D.
     */
    @GET(value = "storeInformation/no_queryDemandMatching")
    Flowable<BaseBean<RspShopMatchedTagInfo>> getStoreMatchedTags(@Query(value = "userID") long userId);

    @GET(value = "storage/no_queryRecommendStorage")
    Flowable<BaseBean<List<SupermarketBean>>> getRecommendStorages();

    /**
     * Non-String query values are converted with toString, so a payment of 199.5 is sent as
     * payment=199.5 and ten million as payment=1.0E7. All three parameters are primitives and are
     * always present.
     */
    @POST(value = "auctionOlProduct/enrollAndPay")
    Flowable<BaseBean<EnrollAndPayResp>> enrollAndPay(@Query(value = "payment") double payment,
                                                 @Query(value = "auctionOlProductId") long auctionOlProductId, @Query(value = "receivingAddressId") long addressId);

    @POST(value = "user/unBindByUserId")
    Flowable<BaseBean> unbindUser(@Query(value = "type") int type);

    /**
     * This endpoint pages with the keys page and pageSize, while most others use currentPage. The
     * key belongs to each endpoint and must be kept when copying a signature.
     */
    @GET(value = "storage/queryOwnerStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> getOwnerStorages(@Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    /**
     * This is the same path as searchBarterGroups, minus the title key.
     */
    @GET(value = "barterGroup/no_queryBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterList>>> getBarterGroups(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize, @Query(value = "type") int type);

    /**
     * Passing a null keyword drops the title parameter, which makes the request identical to
     * getBarterGroups with the same page and type.
     */
    @GET(value = "barterGroup/no_queryBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterList>>> searchBarterGroups(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize, @Query(value = "type") int type, @Query(value = "title") String keyword);

    @GET(value = "barterCircleUser/no_queryPageBaterCircleStores")
    Flowable<BaseBean<RspSearchInfo<RspTgthrShop>>> getBarterCircleStores(@Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize, @Query(value = "barterCircleId") long circleId);

    /**
     * lat and lon are boxed, so a null for either removes that key. For example, (1, 20, null,
     * null, 5, "x") becomes currentPage=1&pageSize=20&barterCircleId=5&sort=x. A null sort is
     * likewise omitted.
     */
    @GET(value = "barterCircleUser/no_queryPageProductByBarterCircleId")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getBarterCircleProducts(@Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize,
                                                                              @Query(value = "lat") Double lat, @Query(value = "lon") Double lon,
                                                                              @Query(value = "barterCircleId") long circleId, @Query(value = "sort") String sort);

    @GET(value = "user/queryBindByUserId")
    Flowable<BaseBean<AccountBindResp>> getBindInfo();

    @GET(value = "auctionOlBid/no_queryAuctionOlStatisticsWithBanner")
    Flowable<BaseBean<AuctionListBannerResp>> getAuctionBannerStatistics();

    /**
     * A paged list. RspSearchInfo wraps the AuctionListResp items for the page requested by
     * currentPage and pageSize.
     */
    @GET(value = "auctionOlProduct/no_getAuctionOlProducts2Index")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getAuctionIndexProducts(
            @Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize);

    /**
     * status is an Integer, so null leaves the filter out of the URL. A primitive int here would
     * always send a value.
     */
    @GET(value = "customer/getQueryPageMyCustomer")
    Flowable<BaseBean<RspSearchInfo<ClientResp>>> getMyCustomers(
            @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize, @Query(value = "status") Integer status);

    /**
     * lastId is a nullable Long and is omitted when null. currentPage, pageSize and barterCircleId
     * are primitives and are always sent.
     */
    @GET(value = "barterCircle/queryPageEvaluateList")
    Flowable<BaseBean<RspSearchInfo<RspTgthrComSingleInfo>>> getBarterCircleEvaluates(@Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize, @Query(value = "lastId") Long lastId, @Query(value = "barterCircleId") long circleId);

    /**
     * A null title omits the filter. An empty string still sends title= with no value.
     */
    @GET(value = "promotion/no_queryPagePromotion")
    Flowable<BaseBean<RspSearchInfo<ActInfoResponse>>> getPromotions(@Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize, @Query(value = "title") String title);

    /**
     * The reply is a BuyOrderParamsBean, not a plain acknowledgement, so the join call yields
     * order parameters for the caller to use.
     */
    @POST(value = "promotion/participant")
    Flowable<BaseBean<BuyOrderParamsBean>> joinPromotion(@Body JoinActRequest req);

    /**
     * This returns WantBean items; the matching write, addUserDemandTag, sends a different type,
     * WantReq.
     */
    @GET(value = "user/getMySelectCategoryVo")
    Flowable<BaseBean<List<WantBean>>> getMySelectCategories();

    @POST(value = "user/addUserDemandTag")
    Flowable<BaseBean> addUserDemandTag(@Body WantReq req);

    /**
     * This has the same parameter shape as getStorageProducts but a different path. The boxed
     * storageId is omitted when null.
     */
    @GET(value = "product/queryNonStorageProduct")
    Flowable<BaseBean<RspSearchInfo<SelectProductBean>>> getNonStorageProducts(@Query(value = "page") int page, @Query(value = "pageSize") int pageSize, @Query(value = "title") String title, @Query(value = "storageId") Long id);

    /**
     * The payload is a boxed Long that may be null; unboxing must allow for that.
     */
    @GET(value = "storage/no_getUserIdByStorageId")
    Flowable<BaseBean<Long>> getStorageUserId(@Query(value = "storageId") long id);

    /**
     * The payload is declared as ArrayList rather than List, so the converter must build that
     * concrete class. queryAuctionOlBids pages the same FiveAuctionOlBids type.
     */
    @GET(value = "auctionOlBid/no_get5AuctionOlBids")
    Flowable<BaseBean<ArrayList<FiveAuctionOlBids>>> getFiveAuctionBids(@Query(value = "auctionOlProductId") long id);

    /**
     * The bid amount is a double sent through toString. For example, 1500.0 becomes
     * bidPrice=1500.0, and very large or very small values appear in E notation.
     */
    @POST(value = "auctionOlBid/bidPrice")
    Flowable<BaseBean<BidpriceResp>> placeBid(@Query(value = "auctionOlProductId") long id, @Query(value = "bidPrice") double price);

    @GET(value = "auctionOlBid/isAppler")
    Flowable<BaseBean<AuctionDetailIsApplyer>> checkAuctionApplyer(@Query(value = "auctionOlProductId") long id);

    /**
     * A GET that returns a Boolean payload; as with other boxed payloads, it may be null.
     */
    @GET(value = "auctionOlProduct/handleInterest")
    Flowable<BaseBean<Boolean>> handleAuctionInterest(@Query(value = "auctionOlProductId") long id);

    @GET(value = "auctionOlProduct/no_auctionOlProductDetails")
    Flowable<BaseBean<AuctionDetailResp>> getAuctionDetail(@Query(value = "auctionOlProductId") long id);

    /**
     * Both arguments are primitives and are always sent. type is passed through as an int without
     * interpretation here.
     */
    @GET(value = "storageUser/inviteStorage")
    Flowable<BaseBean> inviteStorageUser(@Query(value = "storageId") long id, @Query(value = "type") int type);

    /**
     * This returns signed users only. getStorageUsers below hits a different path and additionally
     * requires a sort key.
     */
    @GET(value = "storageUser/ownerQuerySignStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> getSignedStorageUsers(@Query(value = "storageId") long id, @Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    @GET(value = "storageUser/ownerQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> getStorageUsers(@Query(value = "storageId") long id, @Query(value = "page") int page, @Query(value = "pageSize") int pageSize, @Query(value = "sort") int sort);

    /**
     * This looks up one member by the pair storageId and userId, and returns the same
     * MarketMemberManageResp as the paged lists.
     */
    @GET(value = "storageUser/ownerStorageUserById")
    Flowable<BaseBean<MarketMemberManageResp>> getStorageUserById(@Query(value = "storageId") long storageId, @Query(value = "userId") long userId);

    /**
     * isLookPhone is an int here, but a String in addFriendRelation. The same key is sent as a
     * decimal number in one call and as raw text in the other.
     */
    @GET(value = "userRelation/publishRelation")
    Flowable<BaseBean<AddFriendResp>> publishRelation(@Query(value = "otherUserId") long id, @Query(value = "isLookPhone") int type, @Query(value = "content") String info);

    /**
     * Both this call and getShowCategories key on id and categoryId. The second one adds a
     * primitive details value that is always sent.
     */
    @GET(value = "barterGroup/queryShowProduct")
    Flowable<BaseBean<RspSearchInfo<PspShowProduct>>> getShowProducts(@Query(value = "id") long id, @Query(value = "categoryId") long categoryId, @Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize);

    @GET(value = "barterGroup/queryShowCategory")
    Flowable<BaseBean<RspSearchInfo<RspShowDesired>>> getShowCategories(@Query(value = "id") long id, @Query(value = "categoryId") long categoryId, @Query(value = "details") long details, @Query(value = "currentPage") int page, @Query(value = "pageSize") int pageSize);

    /**
     * This takes the same promId and orderId pair as deleteParticipant, plus a free-text
     * cancelNote that is omitted when null.
     */
    @GET(value = "promotion/cancelParticipant")
    Flowable<BaseBean> cancelPromotionParticipant(@Query(value = "promId") long id, @Query(value = "orderId") long orderId, @Query(value = "cancelNote") String cancelNote);

    /**
     * The Java parameter flag is sent as lastId and dropped when null. detailsId is sent from the
     * barterId argument.
     */
    @GET(value = "barterGroup/queryFloors")
    Flowable<BaseBean<RspSearchInfo<RspBarterCommunication>>> getBarterFloors(@Query(value = "detailsId") long barterId, @Query(value = "lastId") Long flag, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * All three values are query strings on a GET. A null phoneLook or remark removes the
     * isLookPhone or pass key.
     */
    @GET(value = "userRelation/addRelation")
    Flowable<BaseBean> addFriendRelation(@Query(value = "otherUserId") long userId, @Query(value = "isLookPhone") String phoneLook, @Query(value = "pass") String remark);

    @GET(value = "barterGroup/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getMyBarterProducts(@Query(value = "title") String keyword, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * type and the paging values are primitives. Only keyword can be left out, by passing null.
     */
    @GET(value = "auctionOlProduct/searchCurrentUserProductsByKeyword")
    Flowable<BaseBean<RspSearchInfo<AuctionSearchResp>>> searchAuctionProducts(@Query(value = "keyword") String keyword, @Query(value = "type") int type, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * This mirrors getMyBarterProducts on a barterCircle path and adds a required barterCircleId.
     */
    @GET(value = "barterCircle/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getMyBarterCircleProducts(@Query(value = "title") String keyword, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize, @Query(value = "barterCircleId") long id);

    /**
     * The product is addressed by the secretId string rather than a numeric id; addressId is
     * always sent.
     */
    @GET(value = "bargainUserProduct/updateBarginUserProductAddressId")
    Flowable<BaseBean> updateProductAddress(@Query(value = "secretId") String secretId, @Query(value = "addressId") long addressId);

    /**
     * The path value replaces {path}, so "abc" yields user/abc. Retrofit URL-encodes the value by
     * default, so a slash becomes %2F and cannot add extra segments.
     */
    @POST(value = "user/{path}")
    Flowable<BaseBean> updateUserInfo(@Path(value = "path") String path, @Body UpdatePersonalReq req);

    @POST(value = "coupon/save")
    Flowable<BaseBean> saveCoupon(@Body VoucherCenterPublishReq req);

    /**
     * MarketMemberInfoBean is posted whole. getSignFeedback returns the same type, so a read
     * result fits this write.
     */
    @POST(value = "storageUser/save")
    Flowable<BaseBean> saveStorageUser(@Body MarketMemberInfoBean marketMemberInfoBean);

    @GET(value = "promotion/isParticipant")
    Flowable<BaseBean<ActApplyResponse>> isPromotionParticipant(@Query(value = "promId") long actId);

    /**
     * The storage to transfer is in the MarketTransferBean body, and the password is in the
     * payPassword header. Both are needed for a single call.
     */
    @POST(value = "batchOrders/ownerToUser")
    Flowable<BaseBean> transferStorageOwner(@Header(value = "payPassword") String password, @Body MarketTransferBean storageId);

    /**
     * 商城搜索
     */
    @Headers({"args_url_name:/search-feign/"})
    @POST(value = "product/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Object>>> searchProducts(@Body ReqSearchProductParamInfo reqSearchProductParamInfo);

    /**
     * This carries the same fixed args_url_name header as searchProducts. The second type slot of
     * RspSearchInfo2 again holds RspSearchProductFilterInfo, and the third is left as Object.
     */
    @Headers({"args_url_name:/search-feign/"})
    @POST(value = "store/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Object>>> searchShops(@Body ReqSearchShopParamInfo reqSearchShopParamInfo);

    /**
     * This shares the search header, but its reply is the simpler RspSearchInfo rather than
     * RspSearchInfo2.
     */
    @Headers({"args_url_name:/search-feign/"})
    @POST(value = "storage/no_search")
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> searchStorages(@Body SearchBean searchBean);

    @GET(value = "product/no_searchListRecommendedProduct")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, Object, Object>>> searchRecommendedProducts(@Query(value = "city") String city,
                                                                                                @Query(value = "lat") Double lat,
                                                                                                @Query(value = "lon") Double lon,
                                                                                                @Query(value = "keyword") String keyword,
                                                                                                @Query(value = "currentPage") int currentPage,
                                                                                                @Query(value = "pageSize") int pageSize);

    /**
     * The payload is a plain List with no paging wrapper, even though currentPage and pageSize are
     * passed.
     */
    @GET(value = "keyword/no_searchByPrefix")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<List<RspSearchRecommend>>> searchKeywordsByPrefix(@Query(value = "keyword") String keyword,
                                                                    @Query(value = "currentPage") int currentPage,
                                                                    @Query(value = "pageSize") int pageSize);

    /**
     * A search-header call whose page items are MatchingInfo, the same item type used by
     * searchPurchasers and searchSuppliers.
     */
    @GET(value = "store/searchByAccurate")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<MatchingInfo>>> searchStoresByAccurate(@Query(value = "keyword") String keyword,
                                                                       @Query(value = "currentPage") int currentPage,
                                                                       @Query(value = "pageSize") int pageSize);

    /**
     * The second type slot of RspSearchInfo2 carries RspSupplierTags here and RspPurchaseMatching
     * in searchSuppliers. A null categoryFilter omits the key.
     */
    @GET(value = "store/searchPurchasersByUserId")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspSupplierTags, Object>>> searchPurchasers(@Query(value = "currentPage") int currentPage,
                                                                                          @Query(value = "pageSize") int pageSize,
                                                                                          @Query(value = "categoryFilter") String categoryFilter);

    @GET(value = "store/searchSupplierByUserId")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object>>> searchSuppliers(@Query(value = "currentPage") int currentPage,
                                                                                             @Query(value = "pageSize") int pageSize,
                                                                                             @Query(value = "categoryFilter") String categoryFilter);

    /**
     * A POST whose only inputs are query parameters, so the body is empty. searchType is an int
     * and is always sent.
     */
    @POST(value = "searchRecord/no_save")
    Flowable<BaseBean<RspSearchRecord>> saveSearchRecord(@Query(value = "keyword") String keyword, @Query(value = "searchType") int searchType);

    /**
     * The records come back as plain strings in a List, not as RspSearchRecord objects like the
     * reply of saveSearchRecord.
     */
    @GET(value = "searchRecord/queryPageByUserId")
    Flowable<BaseBean<List<String>>> getSearchRecords(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * amount is a nullable Double and is omitted when null. The reply is also a boxed Double.
     */
    @GET(value = "bargainUserProduct/hobayCut")
    Flowable<BaseBean<Double>> helpCutPrice(@Query(value = "secretId") String secretId, @Query(value = "amount") Double amount);

    @POST(value = "user/bindThirdParty")
    Flowable<BaseBean> bindThirdParty(@Body BindReq bindReq);

    /**
     * The Java parameter is named purchaserId, but it is sent under the key source.
     */
    @GET(value = "storageApply/save")
    Flowable<BaseBean> saveStorageApply(@Query(value = "source") long purchaserId);

    /**
     * This differs from getMyStorage only by path (getMyStorages versus queryMyStorage); both
     * return a List of SupermarketBean.
     */
    @GET(value = "storage/getMyStorages")
    Flowable<BaseBean<List<SupermarketBean>>> getMyStorages();

    @GET(value = "comment/getUnReadMessageNum")
    Flowable<BaseBean<Integer>> getUnReadMessageNum();

    /**
     * This endpoint pages with pageNo rather than currentPage; a null title is omitted.
     */
    @GET(value = "dynamic/getDynamicProducts")
    Flowable<BaseBean<DynamicProduct>> getDynamicProducts(
            @Query(value = "title") String title, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    @FormUrlEncoded
    @POST(value = "customer/discernVisiting")
    Flowable<BaseBean<ClientInfoResp>> discernVisitingCard(@Field(value = "url") String url, @Field(value = "image") String image);

    /**
     * ClientInfoResp is used as the body. getCustomerById returns the same type, so a fetched
     * record can be edited and resent.
     */
    @POST(value = "customer/saveCustomer")
    Flowable<BaseBean> saveCustomer(@Body ClientInfoResp clientInfo);

    @POST(value = "customer/saveBatchCustomer")
    Flowable<BaseBean<ContactSucResp>> saveBatchCustomer(@Body ContactReq req);

    @GET(value = "customer/getCustomerById")
    Flowable<BaseBean<ClientInfoResp>> getCustomerById(@Query(value = "id") long id);

    /**
     * A DELETE whose id is in the query string; no body is sent.
     */
    @DELETE(value = "customer/deleteCustomerById")
    Flowable<BaseBean> deleteCustomerById(@Query(value = "id") long id);

    /**
     * The payload is a boxed Integer keyed by phone, and it may be null.
     */
    @GET(value = "customer/getCustomer")
    Flowable<BaseBean<Integer>> getCustomerByPhone(@Query(value = "phone") String phone);

    @GET(value = "promotion/queryPageMyPromotion")
    Flowable<BaseBean<RspSearchInfo<MeActListResponse>>> getMyPromotions(@Query(value = "currentPage") int currentPage,
                                                                    @Query(value = "pageSize") int pageSize);


    /**
     * The comment list pages with pageNo, like the other dynamic calls.
     */
    @GET(value = "comment/dynamicDetailComment")
    Flowable<BaseBean<RspSearchInfo<CommentListResp>>> getDynamicComments(@Query(value = "dynamicId") long dynamicId,
                                                                     @Query(value = "pageNo") int pageNo,
                                                                     @Query(value = "pageSize") int pageSize);

    @GET(value = "bargainProductEvaluation/no_queryPage")
    Flowable<BaseBean<RspSearchInfo<CommentaryListRes>>> getBargainEvaluations(@Query(value = "productId") long productId,
                                                                          @Query(value = "currentPage") int currentPage,
                                                                          @Query(value = "pageSize") int pageSize);

    /**
     * A List query value is expanded into repeated keys: [3, 7] becomes ids=3&ids=7, and an empty
     * list sends no ids at all. getProducts posts to the same path with a body instead.
     */
    @POST(value = "product/getProductsByIds")
    Flowable<BaseBean<List<VoucherUseResp>>> getProductsByIds(@Query(value = "ids") List<Long> ids);

    /**
     * This is the same signature as getNonStorageProducts on the queryStorageProduct path; null
     * title or storageId drops that key.
     */
    @GET(value = "product/queryStorageProduct")
    Flowable<BaseBean<RspSearchInfo<SelectProductBean>>> getStorageProducts(@Query(value = "page") int page, @Query(value = "pageSize") int pageSize, @Query(value = "title") String title, @Query(value = "storageId") Long id);

    @GET(value = "userRelation/getValidateMsg")
    Flowable<BaseBean<String>> getValidateMessage(@Query(value = "otherUserId") long id);

    /**
     * A DELETE on the relation, keyed by otherUserId in the query string.
     */
    @DELETE(value = "userRelation/deleteUser")
    Flowable<BaseBean> deleteUser(@Query(value = "otherUserId") long id);

    @GET(value = "storage/no_queryHomePageStorage")
    Flowable<BaseBean<SupermarketBean>> queryHomePageStorage();

    /**
     * otherUserId is a String here but a long in the other userRelation calls. A null value
     * removes the key.
     */
    @GET(value = "userRelation/no_getUserInfo")
    Flowable<BaseBean<FriendsInfoResp>> getFriendUserInfo(@Query(value = "otherUserId") String otherUserId);

    /**
     * The single filter is sent under the key inputReqParam; null omits it.
     */
    @GET(value = "certificate/queryCertificate")
    Flowable<BaseBean<List<CertificateResponse>>> getCertificates(@Query(value = "inputReqParam") String value);

    @GET(value = "certificate/queryUserself")
    Flowable<BaseBean<List<CertificateResponse>>> getUserCertificates();

    @GET(value = "coopen/no_queryAdvertisement")
    Flowable<BaseBean<CustomizeResp>> getAdvertisement();

    @GET(value = "coopen/no_getPromotionRatio")
    Flowable<BaseBean<ActStartResp>> getPromotionRatio();

    @GET(value = "carouselFigure/no_queryNew")
    Flowable<BaseBean<HomePicResp>> queryHomePictures();

    /**
     * A POST with no parameters, so the body is empty. The count is a boxed Integer that may be
     * null.
     */
    @POST(value = "batchCart/getCartCount")
    Flowable<BaseBean<Integer>> getCartCount();

    /**
     * Unlike most deletes, which return a bare BaseBean, this one returns a DeleteMessageResp
     * payload.
     */
    @DELETE(value = "comment/deleteMessage")
    Flowable<BaseBean<DeleteMessageResp>> deleteMessage(@Query(value = "messageId") long id);

    /**
     * The Java parameter is named status but is sent as dynamicId; only the annotation key counts.
     */
    @DELETE(value = "dynamic/deleteDynamic")
    Flowable<BaseBean> deleteDynamic(@Query(value = "dynamicId") long status);

    @POST(value = "dynamic/publishDynamic")
    Flowable<BaseBean> publishDynamic(@Body IssueReq req);

    /**
     * type is a primitive int and is always sent with dynamicId. The reply is an IsLikeResp.
     */
    @GET(value = "dynamic/publishLike")
    Flowable<BaseBean<IsLikeResp>> publishLike(@Query(value = "dynamicId") long dynamicId, @Query(value = "type") int type);

    /**
     * A POST body fetches a single item, and the payload is the nested type
     * DynamicListResp.DynamicDetaiListBean.
     */
    @POST(value = "comment/dynamicDetail")
    Flowable<BaseBean<DynamicListResp.DynamicDetaiListBean>> getDynamicDetail(@Body HuanFriendDetailsReq req);

    /**
     * The payload reuses the nested banner type AuctionListBannerResp.AuctionOlBannerBean for a
     * list of images, selected by type.
     */
    @GET(value = "certifyapply/queryImagesByUserId")
    Flowable<BaseBean<List<AuctionListBannerResp.AuctionOlBannerBean>>> getCertifyImages(@Query(value = "type") int type);

    @GET(value = "storage/queryMyStorage")
    Flowable<BaseBean<List<SupermarketBean>>> getMyStorage();

    /**
     * getActiveDialog and getActiveIcon share the ActResp payload and differ only by path.
     */
    @GET(value = "activeConfig/dialog")
    Flowable<BaseBean<ActResp>> getActiveDialog();

    @GET(value = "activeConfig/icon")
    Flowable<BaseBean<ActResp>> getActiveIcon();

    @POST(value = "certifyapply/idCardCertifyApply")
    Flowable<BaseBean> applyIdCardCertify(@Body ReqAuthPersonalInfo req);

    /**
     * This takes ReqAuthCompanyInfo, the same body type as applyCompanyCertify, but posts to a
     * separate endpoint.
     */
    @POST(value = "certifyapply/passOfIdCardCertifyApply")
    Flowable<BaseBean> passIdCardCertify(@Body ReqAuthCompanyInfo req);

    @POST(value = "certifyapply/companyCertifyApply")
    Flowable<BaseBean> applyCompanyCertify(@Body ReqAuthCompanyInfo req);

    @POST(value = "certifyapply/userQualificationCertifyApply")
    Flowable<BaseBean> applyQualificationCertify(@Body ReqAuthOtherInfo req);

    /**
     * A POST with only a query key (certifyType), so the body is empty.
     */
    @POST(value = "certifyapply/getUserCertify")
    Flowable<BaseBean<RspAuthStatusInfo>> getUserCertify(@Query(value = "certifyType") int certifyType);

    @GET(value = "certifyapply/getPersonalInformation")
    Flowable<BaseBean<PersonalInfoBean>> getPersonalInformation();

    @GET(value = "certifyapply/getPersonalAuthentication")
    Flowable<BaseBean<RspAuthPersonalScsInfo>> getPersonalAuthentication();

    @GET(value = "certifyapply/getBusinessCard")
    Flowable<BaseBean<AuthStatusInfo>> getBusinessCard();

    @GET(value = "certifyapply/getAuthorization")
    Flowable<BaseBean<AuthStatusInfo>> getAuthorization();

    @GET(value = "certifyapply/getOtherData")
    Flowable<BaseBean<AuthStatusInfo>> getCertifyOtherData();

    @GET(value = "certifyapply/queryIDCardAuthByUserId")
    Flowable<BaseBean<RspAuthPersonalImgInfo>> queryIdCardAuth();

    /**
     * 拼店列表页
     */
    @GET(value = "barterCircle/no_queryPageBarterCircle")
    Flowable<BaseBean<RspSearchInfo<RspTgthrHomeListItem>>> getBarterCircles(@Query(value = "currentPage") int currentPage,
                                                                        @Query(value = "pageSize") int pageSize, @Query(value = "sort") String sort);

    /**
     * 保存拼店评论详情
     */
    @POST(value = "barterCircle/saveEvaluateDetail")
    Flowable<BaseBean<RspTgthrComSingleInfo.EvaluateDetailsBean>> saveEvaluateDetail(@Body ReqTgthrSendCommentInfo req);

    /**
     * 查询 拼店评论详情
     */
    @GET(value = "barterCircle/queryEvaluateDetail")
    Flowable<BaseBean<RspTgthrComSingleInfo>> getBarterCircleEvaluateDetail(@Query(value = "barterCircleEvaluateId") long id,
                                                                       @Query(value = "barterCircleId") long cirlceId);

    /**
     * This takes the same pair of ids as getBarterCircleEvaluateDetail, sent as query values on a
     * DELETE.
     */
    @DELETE(value = "barterCircle/deleteEvaluate")
    Flowable<BaseBean> deleteBarterCircleEvaluate(@Query(value = "barterCircleEvaluateId") long id,
                                             @Query(value = "barterCircleId") long cirlceId);

    /**
     * 拼店发表评论
     */
    @POST(value = "barterCircle/saveEvaluate")
    Flowable<BaseBean> evaluationBarterCircle(@Body ReqTgthrSendFloorInfo req);

    /**
     * The item is identified by the secretId string, as in helpCutPrice. The result is a boxed
     * Double.
     */
    @GET(value = "bargainUserProduct/cutByMyself")
    Flowable<BaseBean<Double>> cutByMyself(@Query(value = "secretId") String secretId);

    @GET(value = "bargainUserProduct/getCutProductDetail")
    Flowable<BaseBean<RspMyHaggleListItem>> getCutProductDetail(@Query(value = "secretId") String secretId);

    /**
     * This looks a user up by phone as a query string, while searchFriendPhone below posts a
     * FriendSearchReq body.
     */
    @GET(value = "userRelation/searchUser")
    Flowable<BaseBean<UserSerachResp>> searchUser(@Query(value = "phone") String phone);

    @POST(value = "userRelation/searchFriendPhone")
    Flowable<BaseBean<List<FriendSearchResp>>> searchFriendPhone(@Body FriendSearchReq req);

    @POST(value = "userRelation/getFriends")
    Flowable<BaseBean<List<HuanFriendListResp>>> getFriends(@Body HuanFriendListReq req);

    @POST(value = "userRelation/publishPhoneBook")
    Flowable<BaseBean> publishPhoneBook(@Body LinkmanReq req);

    /**
     * LookPhoneResp is both the body and the payload, so the same object shape goes out and comes
     * back.
     */
    @POST(value = "userRelation/isLookPhone")
    Flowable<BaseBean<LookPhoneResp>> setLookPhone(@Body LookPhoneResp req);

    @GET(value = "credit/getMyCredit")
    Flowable<BaseBean<RspCreditInfo>> getMyCredit();

    @GET(value = "credit/getMyCreditTask")
    Flowable<BaseBean<RspCreditTaskInfo>> getMyCreditTask();

    /**
     * ReqQuickCreditAppply is posted, and the reply is typed as RspQuickCreditApply.
     */
    @POST(value = "fastCredit/createCreditAppply")
    Flowable<BaseBean<RspQuickCreditApply>> createCreditAppply(@Body ReqQuickCreditAppply req);

    @GET(value = "fastCredit/getMyFastCredit")
    Flowable<BaseBean<RspMyFastCredit>> getMyFastCredit();

    /**
     * A GET with no parameters whose payload is not read; only the BaseBean envelope is typed.
     */
    @GET(value = "fastCredit/checkUserCertify")
    Flowable<BaseBean> checkUserCertify();

    @GET(value = "inviteRecord/getInviteRanking")
    Flowable<BaseBean<InviteRankingResp>> getInviteRanking();

    @GET(value = "inviteRecord/getInviteRecommendProduct")
    Flowable<BaseBean<List<InviteRecommendProductResp>>> getInviteRecommendProduct();

    @GET(value = "inviteRecord/getMyInvite")
    Flowable<BaseBean<MyInviteResp>> getMyInvite();

    /**
     * The task lists here share currentPage/pageSize paging. This one and getSendTasksByUserId
     * return TaskResp items, while the "my" lists return MyTaskResp.
     */
    @GET(value = "taskCenter/no_queryAllTask")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> getAllTask(@Query(value = "currentPage") int currentPage,
                                                      @Query(value = "pageSize") int pageSize);

    @GET(value = "taskCenter/queryPageMySendTask")
    Flowable<BaseBean<RspSearchInfo<MyTaskResp>>> getMyQueryTask(@Query(value = "currentPage") int currentPage,
                                                            @Query(value = "pageSize") int pageSize);

    @GET(value = "taskCenter/queryMyTask")
    Flowable<BaseBean<RspSearchInfo<MyTaskResp>>> getTakeTask(@Query(value = "currentPage") int currentPage,
                                                         @Query(value = "pageSize") int pageSize);

    /**
     * This is the same paging as getAllTask, plus a required userId.
     */
    @GET(value = "taskCenter/no_queryPageMySendTaskByUserId")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> getSendTasksByUserId(@Query(value = "userId") long userId,
                                                                @Query(value = "currentPage") int currentPage,
                                                                @Query(value = "pageSize") int pageSize);

    /**
     * This returns a plain List paged by pageNo, with no RspSearchInfo wrapper.
     */
    @GET(value = "dynamic/dynamicMessage")
    Flowable<BaseBean<List<DynamicMessageResp>>> getDynamicMsg(@Query(value = "pageNo") int pageNo,
                                                          @Query(value = "pageSize") int pageSize);

    /**
     * This uses the search header. The Java parameter userId is sent as storeUserId.
     */
    @GET(value = "product/getRecommendStoreProductByUserId")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> getRecommendStoreProductByUserId(
            @Query(value = "storeUserId") long userId,
            @Query(value = "currentPage") int currentPage,
            @Query(value = "pageSize") int pageSize);

    @GET(value = "discount/no_getStoreDiscountByUserId")
    Flowable<BaseBean<RspSearchInfo<RspSimpleProductInfo>>> getStoreDiscountByUserId(
            @Query(value = "userId") long userId,
            @Query(value = "currentPage") int currentPage,
            @Query(value = "pageSize") int pageSize);

    /**
     * A POST with query-only inputs. status is a primitive and is always sent.
     */
    @POST(value = "coupon/queryPageMyCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> getMyCouponDetails(@Query(value = "status") int status,
                                                                      @Query(value = "currentPage") int currentPage,
                                                                      @Query(value = "pageSize") int pageSize);

    @GET(value = "barterCircle/no_queryBannerImage")
    Flowable<BaseBean<List<RspTgthrBanner>>> queryBannerImage();

    /**
     * The id replaces {id} inside the path: 42 yields
     * barterCircle/barterCircle/42/no_getBarterCircleHotData.
     */
    @GET(value = "barterCircle/barterCircle/{id}/no_getBarterCircleHotData")
    Flowable<BaseBean<RspTgthrHotData>> getBarterCircleHotData(@Path(value = "id") long id);

    /**
     * This has the same path shape as getBarterCircleHotData, ending in
     * no_getBarterCircleUserData.
     */
    @GET(value = "barterCircle/barterCircle/{id}/no_getBarterCircleUserData")
    Flowable<BaseBean<RspTghrNotice>> queryBarterCircleInfo(@Path(value = "id") long id);

    @GET(value = "barterCircleUser/no_queryBarterCircleBarrage")
    Flowable<BaseBean<List<RspTgthrBarrage>>> queryBarterCircleBarrage(@Query(value = "barterCircleId") long barterCircleId);

    /**
     * enrollCheck and reapplyBarterCircle both return RspTghrApplyCheck for a circleId, one by GET
     * and one by POST.
     */
    @GET(value = "barterCircleUser/enrollCheck")
    Flowable<BaseBean<RspTghrApplyCheck>> enrollCheck(@Query(value = "barterCircleId") long circleId);

    @POST(value = "barterCircleUser/reapply")
    Flowable<BaseBean<RspTghrApplyCheck>> reapplyBarterCircle(@Query(value = "barterCircleId") long circleId);

    @GET(value = "barterCircleUser/cancelEnroll")
    Flowable<BaseBean> cancelEnroll(@Query(value = "barterCircleId") long circleId);

    /**
     * The audit decision travels in the ReqAudit body; no ids appear in the URL.
     */
    @POST(value = "barterCircleUser/audit")
    Flowable<BaseBean> auditBarterCircleUser(@Body ReqAudit req);

    @GET(value = "barterCircle/barterCircleInvitationCode/getApplyInformation")
    Flowable<BaseBean<RspTghrApplyIformation>> getApplyIformation();

    /**
     * ReqInvitaonCode is both the body and the payload.
     */
    @POST(value = "barterCircle/barterCircleInvitationCode/applyInvitationCode")
    Flowable<BaseBean<ReqInvitaonCode>> applyInvitationCode(@Body ReqInvitaonCode reqInvitaonCode);

    @POST(value = "barterCircleUser/enroll")
    Flowable<BaseBean<RspTghrApply>> barterCircleUserEnroll(@Query(value = "barterCircleId") long circleId, @Nullable @Query(value = "invitationCode") String code);

    /**
     * The freeze state comes back as a boxed Integer that may be null.
     */
    @GET(value = "barterCircleUser/checkIsFreeze")
    Flowable<BaseBean<Integer>> barterCircleUserFreeze(@Query(value = "barterCircleId") long circleId);

    @GET(value = "barterCircleUser/queryPageMyEnroll")
    Flowable<BaseBean<RspSearchInfo<RspTgthrHomeListItem>>> queryPageMyEnroll(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);


    /**
     * Saving a like needs both the evaluate id and the circle id, but deleteEvaluateLiked below
     * takes only the evaluate id.
     */
    @POST(value = "barterCircle/saveEvaluateLiked")
    Flowable<BaseBean> seveEvaluateLiked(@Query(value = "barterCircleEvaluateId") long circleEvaluateId, @Query(value = "barterCircleId") long circleId);

    @DELETE(value = "barterCircle/deleteEvaluateLiked")
    Flowable<BaseBean> deleteEvaluateLiked(@Query(value = "barterCircleEvaluateId") long circleEvaluateId);


    /**
     * The Java parameter circleEvaluateDetailId is sent as evaluateDetailId, together with
     * barterCircleId.
     */
    @DELETE(value = "barterCircle/deleteEvaluateDetail")
    Flowable<BaseBean> deleteEvaluateDetail(@Query(value = "evaluateDetailId") long circleEvaluateDetailId, @Query(value = "barterCircleId") long circleId);


    @GET(value = "barterCircle/queryPageBarterCircleNews")
    Flowable<BaseBean<RspSearchInfo<RsptghrChatUser>>> queryPageBarterCircleNews(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    @POST(value = "product/submitToStorage")
    Flowable<BaseBean> submitToStorage(@Body PublishStorage publishStorage);

    /**
     * storageId is a nullable Long, so it is omitted when null.
     */
    @GET(value = "storageUser/queryStorageRole")
    Flowable<BaseBean<MarketStateResp>> queryStorageRole(@Query(value = "storageId") Long storageId);

    @GET(value = "storage/no_queryMarketStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> queryMarketStorage(@Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    /**
     * The two Cbp queries take the same userId, page and pageSize. They differ in path and in
     * payload type (MarketOrderResp versus PayDetailResp).
     */
    @GET(value = "storageUser/queryCbpOrderByUserid")
    Flowable<BaseBean<RspSearchInfo<MarketOrderResp>>> queryCbpOrderByUserid(@Query(value = "userId") long userId, @Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    @GET(value = "storageUser/queryCbpTransferRecord")
    Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> queryCbpTransferRecord(@Query(value = "userId") long userId, @Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    @GET(value = "storageUser/cancleStorageUser")
    Flowable<BaseBean> cancleStorageUser(@Query(value = "storageId") long storageId);

    /**
     * The payload is MarketMemberInfoBean, the same type that saveStorageUser posts.
     */
    @GET(value = "storageUser/getSignFeedback")
    Flowable<BaseBean<MarketMemberInfoBean>> getSignFeedback(@Query(value = "storageId") long storageId);

    @GET(value = "storage/no_getStorageInfoById")
    Flowable<BaseBean<SupermarketBean>> getStorageInfoById(@Query(value = "storageId") long storageId);

    @GET(value = "storageUser/no_userQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> queryUserStorageUser(@Query(value = "storageId") long storageId, @Query(value = "page") int page, @Query(value = "pageSize") int pageSize);

    /**
     * The Java method name starts with noQuery, while the path uses no_query; only the path is
     * sent.
     */
    @GET(value = "storage/no_queryStorageDetailById")
    Flowable<BaseBean<MarketInfoResp>> noQueryStorageDetailById(@Query(value = "storageId") long storageId);

    /**
     * A paged product list filtered by title, reusing the RspBarterSelectGoods item type of the
     * barter calls.
     */
    @GET(value = "barterCircleUser/getMyProductAndStock")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getBarterCircleUserproduct(@Query(value = "title") String title, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * saveBargainProduct and updateBargainProduct both post a PublishZeroBean and differ only by
     * path.
     */
    @POST(value = "bargainProduct/saveBargainProduct")
    Flowable<BaseBean> saveBargainProduct(@Body PublishZeroBean publishZeroBean);

    @POST(value = "bargainProductEvaluation/saveEvaluation")
    Flowable<BaseBean> saveBargainProductEvaluation(@Body PublishZeroCommenBean publishZeroCommenBean);

    @GET(value = "bargainProduct/no_queryBargainProductDetail")
    Flowable<BaseBean<RspHaggleProductDetail>> getBargainProductDetail(@Query(value = "id") long id);

    /**
     * The id goes into the path, as bargainProduct/{id}/getBargainProduct, and the reply is a
     * PublishZeroBean, the same type the save and update calls accept.
     */
    @GET(value = "bargainProduct/{id}/getBargainProduct")
    Flowable<BaseBean<PublishZeroBean>> getBargainProductById(@Path(value = "id") long id);

    @POST(value = "bargainProduct/updateBargainProduct")
    Flowable<BaseBean> updateBargainProduct(@Body PublishZeroBean publishZeroBean);

    /**
     * The same path shape as getBargainProductById, sent with DELETE.
     */
    @DELETE(value = "bargainProduct/{id}/deleteBargainProduct")
    Flowable<BaseBean> deleteBargainProduct(@Path(value = "id") long id);

    /**
     * The payload nests a PageResponse around an RspSearchInfo of PublishZeroBean, one level
     * deeper than the other paged calls.
     */
    @GET(value = "bargainProduct/queryPageMyBargainProducts")
    Flowable<BaseBean<PageResponse<RspSearchInfo<PublishZeroBean>>>> getMyBargainProducts(@Query(value = "currentPage") int currentPage,
                                                                                     @Query(value = "pageSize") int pageSize,
                                                                                     @Query(value = "status") int status);

    @GET(value = "bargainProduct/no_queryPageBargainProducts")
    Flowable<BaseBean<RspSearchInfo<RspHanggleListProduct>>> queryPageBargainProducts(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    @GET(value = "bargainUserProduct/myCutProduct")
    Flowable<BaseBean<RspSearchInfo<RspMyHaggleListItem>>> myCutProduct(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * A null title omits the only parameter.
     */
    @GET(value = "bargainUserProduct/getForwardNote")
    Flowable<BaseBean<RspForwardNote>> getForwardNote(@Query(value = "title") String title);

    @GET(value = "bargainProduct/no_queryStoreBargainProducts")
    Flowable<BaseBean<RspSearchInfo<RspHanggleListProduct>>> queryStoreBargainProducts(@Query(value = "userId") long userId, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    @GET(value = "bargainUserProduct/save ")
    Flowable<BaseBean<RspHaggleReceiveProduct>> receive(@Query(value = "productId") long productId);

    /**
     * The detail is fetched by secretId rather than by a numeric id.
     */
    @GET(value = "bargainUserProduct/no_getBargainUserProductDetailBySecretId")
    Flowable<BaseBean<RspBargainUserProductDetail>> getBargainUserProductDetailBySecretId(@Query(value = "secretId") String secretId);

    /**
     * DynamicSettingResp is both the body and the payload; the Java parameter name does not affect
     * the request.
     */
    @POST(value = "dynamic/dynamicConfig")
    Flowable<BaseBean<DynamicSettingResp>> dynamicConfig(@Body DynamicSettingResp dynamicSettingReq);

    /**
     * This posts to the same path as getProductsByIds, but sends a VoucherUseReq body instead of
     * repeated ids query keys.
     */
    @POST(value = "product/getProductsByIds")
    Flowable<BaseBean<List<VoucherUseResp>>> getProducts(@Body VoucherUseReq req);


    /**
     * categorysOneFloor and productsOneFloor each take a single floorId and return different lists
     * for that floor.
     */
    @GET(value = "barterGroup/categorysOneFloor")
    Flowable<BaseBean<List<RspBarterCommunication.CategoryBean>>> categorysOneFloor(@Query(value = "floorId") long id);

    @GET(value = "barterGroup/productsOneFloor")
    Flowable<BaseBean<List<ProductsBean>>> productsOneFloor(@Query(value = "floorId") long floorId);

    /**
     * 查看筛选条件列表
     */
    @GET(value = "barterGroup/filterRequire")
    Flowable<BaseBean<List<RspFilterRequire>>> queryFilterRequire(@Query(value = "id") long detailsId);

    /**
     * This has the same key (id) and payload type as queryFilterRequire, on the filterCategory
     * path.
     */
    @GET(value = "barterGroup/filterCategory")
    Flowable<BaseBean<List<RspFilterRequire>>> queryFilterCategory(@Query(value = "id") long id);

    @GET(value = "barterGroup/queryTotal")
    Flowable<BaseBean<RspBarterTradeLiveInfo>> queryBarterGroupTotal(@Query(value = "id") long detailsId);

    /**
     * queryJoinBarterGroup and queryMyBarterGroup share the signature and payload and differ only
     * by path.
     */
    @GET(value = "barterGroup/queryJoinBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterJoinAndCreate>>> queryJoinBarterGroup(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    @GET(value = "barterCircle/no_queryBarterCircleDetail")
    Flowable<BaseBean<RspTghrDetails>> queryBarterCircleDetail(@Query(value = "barterCircleId") long barterId);

    @GET(value = "barterGroup/queryMyBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterJoinAndCreate>>> queryMyBarterGroup(@Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * The member list and the application list below both page over a barterGroupId.
     */
    @GET(value = "barterGroup/queryBarterGroupUser")
    Flowable<BaseBean<RspSearchInfo<RspGroupMember>>> queryBarterGroupUser(@Query(value = "barterGroupId") long barterId, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    @GET(value = "barterGroup/getInApplicationUser")
    Flowable<BaseBean<RspSearchInfo<RspBarterApplyListInfo>>> getInApplicationUser(@Query(value = "barterGroupId") long barterId, @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * Pass and refuse each take only the applyId and return a bare BaseBean.
     */
    @GET(value = "barterGroup/passApply")
    Flowable<BaseBean> saveBargainPassApply(@Query(value = "applyId") long applyId);

    @GET(value = "barterGroup/refuseApply")
    Flowable<BaseBean> saveBargainRefuseApply(@Query(value = "applyId") long applyId);


    /**
     * The applyId is paired with barterGroupId here, unlike passApply and refuseApply, which send
     * applyId alone.
     */
    @GET(value = "barterGroup/getApplyDetail")
    Flowable<BaseBean<RspApplyDetailInfo>> getApplyDetail(@Query(value = "barterGroupId") long barterId, @Query(value = "applyId") long applyId);

    /**
     * ReqBarterPublishBean is both the body and the payload.
     */
    @POST(value = "barterGroup/saveBarterGroup")
    Flowable<BaseBean<ReqBarterPublishBean>> saveBarterGroup(@Body ReqBarterPublishBean req);

    /**
     * This and applyGroupRequirement post the same ReqPublishNeededInfo body to different paths.
     */
    @POST(value = "barterGroup/publishingRequirement")
    Flowable<BaseBean> publishRequirement(@Body ReqPublishNeededInfo req);

    @POST(value = "barterGroup/applyGroupRequirement")
    Flowable<BaseBean> applyGroupRequirement(@Body ReqPublishNeededInfo req);

    @POST(value = "barterGroup/sendEvalution")
    Flowable<BaseBean<CommentBean>> sendBarterEvaluation(@Body ReqSendedComment req);

    @GET(value = "barterGroup/getBarterGroupInfo")
    Flowable<BaseBean<RspBarterGroupInfo>> getBarterGroupInfo(@Query(value = "barterGroupId") long barterGroupId);

    /**
     * The Java parameter detailsId is sent as barterGroupDetailsId.
     */
    @GET(value = "barterGroup/queryPageEvaluation")
    Flowable<BaseBean<RspSearchInfo<CommentBean>>> queryBarterGroupEvaluations(@Query(value = "barterGroupDetailsId") long detailsId,
                                                                          @Query(value = "currentPage") int currentPage,
                                                                          @Query(value = "pageSize") int pageSize);

    /**
     * A GET that carries two ids, floorNum and id, in the query string.
     */
    @GET(value = "barterGroup/delFloor")
    Flowable<BaseBean> deleteFloor(@Query(value = "floorNum") long floorNum, @Query(value = "id") long id);

    /**
     * This uses the same path as getChooseRange; passing a null title here produces the same
     * request as that method.
     */
    @GET(value = "storeInformation/getMyProducts")
    Flowable<BaseBean<RspSearchInfo<ChooseRangeResp>>> getChooseRangeProducts(@Query(value = "title") String title,
                                                                         @Query(value = "currentPage") int currentPage,
                                                                         @Query(value = "pageSize") int pageSize);

    /**
     * The payload is a boxed Integer that may be null.
     */
    @GET(value = "storeInformation/getDecorateStoreinformationList")
    Flowable<BaseBean<Integer>> queryDecorateStoreList();

    @GET(value = "storeInformation/getMyProducts")
    Flowable<BaseBean<RspSearchInfo<ChooseRangeResp>>> getChooseRange(@Query(value = "currentPage") int currentPage,
                                                                 @Query(value = "pageSize") int pageSize);

    /**
     * A POST with grade as its only, query-string input.
     */
    @POST(value = "storeInformation/setDecorateStoreinformation")
    Flowable<BaseBean> setDecorateStoreinformation(@Query(value = "grade") int grade);

    @GET(value = "auctionOlBid/obtainResult")
    Flowable<BaseBean<ObtainResultResp>> obtainResult(@Query(value = "auctionOlProductId") long auctionOlProductId);

    /**
     * userId is placed in the path and the rest go in the query. For example, 42 with 1, 20, 0
     * becomes product/no_getProductByUserId/42?currentPage=1&pageSize=20&sortType=0.
     */
    @GET(value = "product/no_getProductByUserId/{userId}")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> getProductByUserId(
            @Path(value = "userId") long userId,
            @Query(value = "currentPage") int currentPage,
            @Query(value = "pageSize") int pageSize,
            @Query(value = "sortType") int sortType);

    @GET(value = "auctionOlBid/offerLead")
    Flowable<BaseBean<OfferLeadResp>> offerLeadAuction(@Query(value = "auctionOlProductId") long auctionOlProductId);

    /**
     * A paged form of the FiveAuctionOlBids items that getFiveAuctionBids returns as an ArrayList.
     */
    @GET(value = "auctionOlBid/queryAuctionOlBids")
    Flowable<BaseBean<RspSearchInfo<FiveAuctionOlBids>>> queryAuctionOlBids(@Query(value = "auctionOlProductId") long id,
                                                                       @Query(value = "currentPage") int currentPage, @Query(value = "pageSize") int pageSize);

    /**
     * The reply carries a boxed Long payload.
     */
    @POST(value = "auctionOlBid/publishAuction")
    Flowable<BaseBean<Long>> publishAuction(@Body PublishAuctionReq req);

    /**
     * All three values are primitives on a query-only POST. The start time is sent under the key
     * starTime, exactly as written.
     */
    @POST(value = "auctionOlBid/starAuction")
    Flowable<BaseBean> startAuction(@Query(value = "auctionProductId") long auctionProductId,
                               @Query(value = "starTime") long startTime,
                               @Query(value = "endTime") long endTime);

    /**
     * Both dynamic-list paging and comment publishing go through POST bodies (DynamicListReq,
     * CommentRep).
     */
    @POST(value = "comment/getDynamicList")
    Flowable<BaseBean<DynamicListResp>> getDynamicList(@Body DynamicListReq req);

    @POST(value = "comment/publishComment")
    Flowable<BaseBean<CommentResp>> publishComment(@Body CommentRep rep);


    /**
     * finishAction, haveAction and joinAction share the signature and the MeAuctionResp item type
     * and differ only by path.
     */
    @GET(value = "auctionOlBid/finishAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> finishAction(@Query(value = "currentPage") int currentPage,
                                                             @Query(value = "pageSize") int pageSize);

    @GET(value = "auctionOlBid/haveAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> haveAction(@Query(value = "currentPage") int currentPage,
                                                           @Query(value = "pageSize") int pageSize);

    @GET(value = "auctionOlBid/joinAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> joinAction(@Query(value = "currentPage") int currentPage,
                                                           @Query(value = "pageSize") int pageSize);

    @GET(value = "mineNotify/getMineNotify")
    Flowable<BaseBean<RspNewerTaskAdInfo>> getAdvert();

    /**
     * The four status lists (doing, finished, waitStart, waitCheck) share the signature and
     * AuctionManageResp items.
     */
    @GET(value = "auctionOlBid/doing")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryDoingAction(@Query(value = "currentPage") int currentPage,
                                                                     @Query(value = "pageSize") int pageSize);

    @GET(value = "auctionOlBid/finished")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryFinishedAction(@Query(value = "currentPage") int currentPage,
                                                                        @Query(value = "pageSize") int pageSize);

    @GET(value = "auctionOlBid/waitStart")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryWaitStartAction(@Query(value = "currentPage") int currentPage,
                                                                         @Query(value = "pageSize") int pageSize);

    @GET(value = "auctionOlBid/waitCheck")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryWaitCheckAction(@Query(value = "currentPage") int currentPage,
                                                                         @Query(value = "pageSize") int pageSize);

    /**
     * The Java method name says user, and the query key is userId; the path is
     * no_getMyAuctionOlProducts.
     */
    @GET(value = "auctionOlProduct/no_getMyAuctionOlProducts")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getUserAuctionProducts(@Query(value = "userId") long userId,
                                                                         @Query(value = "currentPage") int currentPage,
                                                                         @Query(value = "pageSize") int pageSize);

    /**
     * The payload is PublishAuctionReq, the type editAuction and publishAuction accept, so a
     * loaded auction can be modified and posted back.
     */
    @GET(value = "auctionOlBid/getEditAuction")
    Flowable<BaseBean<PublishAuctionReq>> getEditAuction(@Query(value = "auctionId") long auctionId);

    /**
     * A GET carrying auctionProductId, while getEditAuction names the same kind of key auctionId.
     */
    @GET(value = "auctionOlBid/deleteAuction")
    Flowable<BaseBean> deleteAuction(@Query(value = "auctionProductId") long auctionProductId);

    @POST(value = "auctionOlBid/editAuction")
    Flowable<BaseBean> editAuction(@Body PublishAuctionReq augudtBean);

    /**
     * 查询是否是拼店会员
     */
    @GET(value = "barterCircle/barterCircleUserById")
    Flowable<BaseBean<RspIsThisTgthrInfo>> queryBarterCircleUerById(@Query(value = "barterCircleId") long barterCircleId);

    /**
     * The caller supplies the Content-Type header on each call, and a null value omits it. The
     * POST has no body, and the list items use the NewFriendReq type.
     */
    @POST(value = "userRelation/newFriends")
    Flowable<BaseBean<List<NewFriendReq>>> queryNewFriends(@Header(value = "Content-Type") String header);

    /**
     * 查询是否可以私聊
     */
    @GET(value = "vipEquity/chatLimit")
    Flowable<BaseBean> getChatLimit(@Query(value = "otherUserId") Long otherUserId);

    /**
     * A POST with query-only paging, returning MyPublishCouponResp items.
     */
    @POST(value = "coupon/queryPageMyPublishCouponDetail")
    Flowable<BaseBean<RspSearchInfo<MyPublishCouponResp>>> getMyPublishCouponDetail(@Query(value = "currentPage") int currentPage,
                                                                               @Query(value = "pageSize") int pageSize);

    /**
     * This posts to the same path as getVouchers but sends storeUserId instead of type. The server
     * sees only whichever keys are present.
     */
    @POST(value = "coupon/queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> getMyStoreCouponDetails(@Query(value = "storeUserId") long storeUser,
                                                                           @Query(value = "currentPage") int currentPage,
                                                                           @Query(value = "pageSize") int pageSize);

    /**
     * This has the same pairing with noQueryPageCouponDetail on the no_ path: storeUserId here,
     * type there.
     */
    @POST(value = "coupon/no_queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> getShopCouponDetails(@Query(value = "storeUserId") long storeUser,
                                                                        @Query(value = "currentPage") int currentPage,
                                                                        @Query(value = "pageSize") int pageSize);

    @POST(value = "coupon/queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> getVouchers(@Query(value = "type") int type,
                                                               @Query(value = "currentPage") int currentPage,
                                                               @Query(value = "pageSize") int pageSize);

    @POST(value = "coupon/no_queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> noQueryPageCouponDetail(@Query(value = "type") int type,
                                                                           @Query(value = "currentPage") int currentPage,
                                                                           @Query(value = "pageSize") int pageSize);

    /**
     * The same promId and orderId pair as cancelPromotionParticipant, without a cancelNote.
     */
    @GET(value = "promotion/deleteParticipant")
    Flowable<BaseBean> deleteParticipant(@Query(value = "promId") long promId,
                                    @Query(value = "orderId") long orderId);

    /**
     * The share data is addressed by secretId and typed as RspHobayShare.
     */
    @GET(value = "bargainProduct/hobayShareBySecretId")
    Flowable<BaseBean<RspHobayShare>> getShareBySecret(@Query(value = "secretId") String secretId);

    /**
     * This returns a single ActInfoResponse, the item type that getPromotions pages over.
     */
    @GET(value = "promotion/no_queryPromotionDetail")
    Flowable<BaseBean<ActInfoResponse>> getPromotionDetail(@Query(value = "promId") long promId);

}
