/*
 * The account-side requests of the app's backend (BasePresenter.getAccountModel() and the
 * presenters' apiService). Each method sends one request relative to the base URL and emits the
 * decoded BaseBean envelope; the type argument names the payload the callers read. Where one of
 * the two ApiService interfaces already declares the same request, the method here carries the
 * same path and parameters under the name its callers use.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.response.card.CardResponse;
import com.zalletia.hobay.data.response.card.Settlement;
import com.zalletia.hobay.data.request.cart.SaveOrderReq;
import java.util.HashMap;
import com.zalletia.hobay.data.response.wallet.UserFreeze;
import com.zalletia.hobay.data.request.pay.PayCBPReq;
import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.request.cart.ConfirmReq;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.card.LimitBuyResp;
import com.zalletia.hobay.data.request.cart.SKUInfo;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.request.partner.OfflineReq;
import com.zalletia.hobay.data.request.partner.SignReq;
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.ListResponse;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.debt.info.DebtListResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.response.association.AssociationData;
import com.zalletia.hobay.data.response.association.EnterpriseCertification;
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails;
import com.zalletia.hobay.data.response.association.MyJoinAaaociation;
import com.zalletia.hobay.data.response.association.MyRecruitByStatus;
import com.zalletia.hobay.data.response.association.NoWhetherLogin;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.LoadAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateCompanyInfo;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.confirmorder.BuyResp;
import com.zalletia.hobay.data.response.credit.RspCompanyInfo;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.data.response.gift.MyGiftList;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.login.RspSmsCodeInfo;
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp;
import com.zalletia.hobay.data.response.main.home.CompanyWantResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.main.home.DelegationResp;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.me.AttentionResp;
import com.zalletia.hobay.data.response.main.home.HomeProductResp;
import com.zalletia.hobay.data.response.main.home.NewProductResp;
import com.zalletia.hobay.data.response.main.home.ProductShowResponse;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.data.response.me.OrderStatisticsResp;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.PayToMeRecord;
import com.zalletia.hobay.data.response.me.StatisticsResp;
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.assets.RechargeResp2;
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp;
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp;
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp;
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp;
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp;
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;
import com.zalletia.hobay.data.response.order.OrderFlow;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse;
import com.zalletia.hobay.data.response.publishproduct.ProductManageDetailResp;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.data.response.staff.RspMortgageBill;
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal;
import com.zalletia.hobay.data.response.staff.RspMySalary;
import com.zalletia.hobay.data.response.staff.RspMyWeal;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.data.response.staff.RspStaffBill;
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean;
import com.zalletia.hobay.data.response.staff.RspStaffList;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.data.response.user.RspUserTypeInfo;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;
import com.zalletia.hobay.data.source.CategoryBean;

import com.zalletia.hobay.data.response.chat.ChatUserInfo;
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

import java.util.List;
import java.util.Map;

public interface HobayApiService {

    /** Same request as service.ApiService#updateRecruitMember. */
    @POST("recruitMember/update")
    Flowable<BaseBean<UpdateAssociationInfo>> updateRecruitMember(@Body UpdateCompanyBody updateCompanyBody);

    /** Same request as service.ApiService#applyAssociationCertify. */
    @POST("certifyapply/associationCertifyApply")
    Flowable<BaseBean<UpdateAssociationInfo>> applyAssociationCertify(@Body AssociationCertifyBody associationCertifyBody);

    @POST("coupon/verifyCoupon")
    Flowable<BaseBean> verifyCoupon(@Query("orderId") long orderId, @Query("idType") int idType, @Query("exchangeType") int exchangeType, @Query("shopId") long shopId, @Query("userId") String userId);

    /** Same request as service.ApiService#acceptOrder. */
    @GET("orders/acceptOrder")
    Flowable<BaseBean> acceptOrder(@Query("orderId") long orderId);

    /** Same request as service.ApiService#saveAddress. */
    @POST("receivingAddress/save")
    Flowable<BaseBean> addAddress(@Body AddressResponse addressResponse);

    /** Same request as service.ApiService#saveEvaluation. */
    @POST("evaluation/saveEvaluation")
    Flowable<BaseBean> addCommentary(@Body AddCommentaryReq addCommentaryReq);

    /** Same request as service.ApiService#saveReturnAddress. */
    @POST("returnAddress/save")
    Flowable<BaseBean> addReturnAddress(@Body AddressResponse addressResponse);

    /** Same request as service.ApiService#saveStoreSfm. */
    @POST("storeInformation/saveSfm")
    Flowable<BaseBean> addStoreInfo(@Body StoreInformation storeInformation);

    /** Same request as service.ApiService#getCompanyWithAssociation. */
    @GET("recruitMember/getCompanyWithAssociation")
    Flowable<BaseBean<LoadAssociationInfo>> getCompanyWithAssociation();

    /** Same request as service.ApiService#agreeApplyRefund. */
    @POST("refundApply/agreeApplyRefund")
    Flowable<BaseBean> agreeRefundApply(@Header("payPassword") String payPassword, @Body ReqAgreeApplyRefundInfo reqAgreeApplyRefundInfo);

    /** Same request as service.ApiService#getAlipayPayment. */
    @GET("pay/{tradeNum}/alipay")
    Flowable<BaseBean<AlibabaResponse>> alibabaPay(@Path("tradeNum") String tradeNum);

    /** Same request as service.ApiService#delayForBuy. */
    @POST("orders/delayForBuy")
    @FormUrlEncoded
    Flowable<BaseBean> applyDelayedDelivery(@Field("orderId") long orderId);

    /** Same request as service.ApiService#delayForSale. */
    @POST("orders/delayForSale")
    @FormUrlEncoded
    Flowable<BaseBean> applyDelayedDeliveryOther(@Field("orderId") long orderId);

    /** Same request as service.ApiService#joinCompany. */
    @POST("employeeRelations/joinCompany")
    Flowable<BaseBean> applyJoinCompany(@Query("companyId") long companyId);

    /** Same request as service.ApiService#applyRefund. */
    @POST("refundApply/applyRefund")
    Flowable<BaseBean> applyRefund(@Body ReqRefundInfo reqRefundInfo);

    /** Same request as service.ApiService#queryGiveMoney. */
    @POST("charge/queryGiveMoney")
    @FormUrlEncoded
    Flowable<BaseBean<ResultResponse>> queryGiveMoney(@Field("inputMoney") double amount);

    /** Same request as service.ApiService#saveServiceFeeOrders. */
    @FormUrlEncoded
    @POST("charge/saveServiceFeeOrders")
    Flowable<BaseBean<OrderAssociationOrderInfo>> saveServiceFeeOrders(@Field("payAmount") double payAmount);

    /** Same request as service.ApiService#deleteEvaluationDetailLiked. */
    @DELETE("evaluation/deleteEvaluationDetailLiked")
    Flowable<BaseBean> cancelLikeComment(@Query("evaluationDetailId") long evaluationDetailId);

    /** Same request as service.ApiService#cancelApplyRefund. */
    @POST("refundApply/cancelApplyRefund")
    Flowable<BaseBean> cancelRefund(@Body ReqCancelRefundInfo reqCancelRefundInfo);

    /** Same request as service.ApiService#cancelOrder. */
    @GET("orders/cancelOrder")
    Flowable<BaseBean> cancelVirtualOrder(@Query("orderId") long orderId);

    /** Same request as service.ApiService#updatePayPassword. */
    @POST("user/updatePayPassword")
    Flowable<BaseBean> changePayPassword(@Header("newpaypassword") String newpaypassword, @Header("oldpaypassword") String oldpaypassword);

    /** Same request as service.ApiService#saveTransfer. */
    @POST("batchTransfer/transfer")
    Flowable<BaseBean<OrdersDetailBean>> chatTransfer(@Body ReqChatTransfer chatTransfer, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#getAssociationMember. */
    @GET("associationMember/getAssociationmember")
    Flowable<BaseBean<OrderAssociationOrderInfo>> checkAssociationOrder(@Query("recruitMemberId") long recruitMemberId);

    /** Same request as service.ApiService#getOwnershipStatus. */
    @GET("employeeRelations/ownershipStatus")
    Flowable<BaseBean<ResultResponse>> checkCompanyWage(@Query("status") int status);

    /** Same request as service.ApiService#getAttentionByStoreId. */
    @GET("attention/getFindByUserAndStoreId")
    Flowable<BaseBean<Object>> checkFocus(@Query("storeId") long storeId);

    /** Whether the user, owing credit, is barred from selling for credit (true: barred). */
    @GET("user/checkSalesRestriction")
    Flowable<BaseBean<Boolean>> checkSalesRestriction();

    /** Same request as service.ApiService#whetherLogin. */
    @GET("user/no_whetherLogin")
    Flowable<BaseBean<NoWhetherLogin>> checkWhetherLogin();

    /** Same request as service.ApiService#getHomeDemand. */
    @GET("homepage/no_getHomeDemand")
    Flowable<BaseBean<List<CompanyWantResp>>> companyWant();

    /** Same request as service.ApiService#immediatelySaveBatchOrder. */
    @POST("batchOrders/immediatelySaveOrder")
    Flowable<BaseBean<ConfirmOrderResp>> confirmOrder(@Body ConfirmReq confirmReq);

    @POST("orders/confirmSwap")
    @FormUrlEncoded
    Flowable<BaseBean> confirmSwap(@Field("orderId") long orderId, @Field("swapType") int swapType, @Field("baseProductId") long baseProductId, @Field("remark") String remark);

    @POST("orders/confirmVirtualOrder")
    @FormUrlEncoded
    Flowable<BaseBean> confirmVirtualOrder(@Field("orderId") long orderId);

    /** Same request as service.ApiService#receiveOrder. */
    @POST("orders/recieve")
    @FormUrlEncoded
    Flowable<BaseBean> consumeOrder(@Field("orderId") long orderId, @Field("payType") int payType, @Field("sellerUserId") long sellerUserId, @Header("payPassword") String payCode);

    /** Same request as service.ApiService#submitPartnerApply. */
    @POST("partnerApply/submitPartnerApply")
    Flowable<BaseBean<BuyOrderParamsBean>> createPartnerOrder(@Query("area") String area);

    /** Same request as service.ApiService#createPartnerOrder. */
    @POST("partner/createPartnerOrder")
    Flowable<BaseBean<BuyOrderParamsBean>> createPartnerOrder(@Query("type") int type, @Query("receiveAddressId") Long receiveAddressId, @Query("invoiceTitle") String invoiceTitle, @Query("invoiceNumber") String invoiceNumber);

    /** Same request as service.ApiService#makeOrders. */
    @FormUrlEncoded
    @POST("transfer/makeOders")
    Flowable<BaseBean<ResultResponse<BuyOrderParamsBean>>> createPayOrder(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt, @Field("paymentAmount") double paymentAmount, @Field("note") String note);

    /** Same request as service.ApiService#rechargeCash. */
    @POST("rechargecash/rechargeCash")
    @FormUrlEncoded
    Flowable<BaseBean<BuyOrderParamsBean>> createRechargeOrder(@Field("payAmount") double payAmount);

    /** Same request as service.ApiService#deleteAddress. */
    @DELETE("receivingAddress/delete")
    Flowable<BaseBean> deleteAddress(@Query("addressid") long addressId);

    /** Same request as service.ApiService#deleteOrder. */
    @GET("batchOrders/deleteOrder")
    Flowable<BaseBean> deleteOrder(@Query("orderId") long orderId);

    /** Same request as service.ApiService#deletePartnership. */
    @DELETE("partnerApply/deletePartnership")
    Flowable<BaseBean> deletePartner(@Query("userId") long userId);

    @DELETE("product/delete")
    Flowable<BaseBean> deleteProduct(@Query("productId") long productId);

    /** Same request as service.ApiService#deleteReturnAddress. */
    @DELETE("returnAddress/delete")
    Flowable<BaseBean> deleteReturnAddress(@Query("addressid") long addressId);

    /** Same request as service.ApiService#sendProduct. */
    @POST("orders/sendProduct")
    @FormUrlEncoded
    Flowable<BaseBean> deliverGoods(@Field("orderId") long orderId, @Field("payType") int payType, @Field("type") int type, @Field("buyerUserId") long buyerUserId, @Field("logisticsNum") String logisticsNum, @Field("logisticsCompany") String logisticsCompany, @Field("companyNum") String companyNum);

    /** Same request as service.ApiService#getSubCategories. */
    @GET("category/{id}/no_getCategorysGtId")
    Flowable<BaseBean<ResultResponse<List<CategoryBean>>>> getSubCategories(@Path("id") long sortLevel);

    /** Same request as service.ApiService#getCategoriesById. */
    @GET("category/no_getCategorysById")
    Flowable<BaseBean<ResultResponse<List<CategoryBean>>>> getCategoriesById(@Query("id") long sortLevel);

    @GET("userRelation/searchUserByCode")
    Flowable<BaseBean<UserSerachResp>> findFriendByCode(@Query("code") String code);

    /** Same request as service.ApiService#checkShareWalletUserPhone. */
    @GET("shareWallet/checkUserPhone")
    Flowable<BaseBean<RspLoginResponse>> findUser(@Query("phone") String phone);

    /** Same request as service.ApiService#addAttention. */
    @POST("attention/addAttention")
    Flowable<BaseBean> focusShop(@Query("storeId") long storeId, @Query("userId") long userId);

    /** Same request as service.ApiService#saveEvaluationLiked. */
    @POST("evaluation/saveEvaluationLiked")
    Flowable<BaseBean> follow(@Query("evaluationId") long evaluationId);

    @POST("product/batchFreeze")
    Flowable<BaseBean<List<ProductManageDetailResp>>> freezeProducts(@Body ProductManageDetailReq... productManageDetailReqs);

    /** Same request as service.ApiService#getReceivingAddressInfo. */
    @GET("receivingAddress/get")
    Flowable<BaseBean<DefaultAddressResponse>> getAddressById(@Query("addressid") long addressId);

    /** Same request as service.ApiService#getCurrentVersion. */
    @POST("appversion/no_currentVersion")
    Flowable<BaseBean<VersionCodeInfo>> getAppVersion(@Body AppVersionReq appVersionReq);

    /** Same request as service.ApiService#getOwnershipStatusReview. */
    @GET("employeeRelations/ownershipStatusReview")
    Flowable<BaseBean<ResultResponse>> getApplyStatus();

    /** Same request as service.ApiService#getAssociationData. */
    @GET("associationMember/getAssociationData")
    Flowable<BaseBean<AssociationData>> getAssociationData();

    /** Same request as service.ApiService#createAssociationOrder. */
    @POST("associationMember/createOrder")
    Flowable<BaseBean<OrderAssociationOrderInfo>> getAssociationOrder(@Query("recruitMemberId") long recruitMemberId);

    /** Same request as service.ApiService#queryAuctionRecommends. */
    @GET("auctionOlProduct/no_queryRecommends2Home")
    Flowable<BaseBean<AuctionBannerResp>> getAuctionBanner();

    /** Same request as service.ApiService#saveOrderForAuction. */
    @GET("orders/saveOrderForAuction")
    Flowable<BaseBean<OrdersDetailBean>> getAuctionOrder(@Query("auctionOlBidId") long auctionOlBidId);

    /** Same request as service.ApiService#getIndexBanner. */
    @GET("homepage/no_getIndexBanner")
    Flowable<BaseBean<List<CustomizeResp>>> getBanner();

    /** Same request as service.ApiService#queryOrderedProductsPage. */
    @POST("orders/queryPageProductsInOrders")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> getBoughtProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryBrowseHistoryPage. */
    @GET("browseHistory/queryPageBrowseHistoryByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> getBrowsedProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getAssociationWithRecruit. */
    @GET("recruitMember/no_getAssociationWithRecruit")
    Flowable<BaseBean<BusinessAssociationDetailInfo>> getBusinessAssociationDetail(@Query("companyId") String companyId);

    /** Same request as service.ApiService#queryCartProductsPage. */
    @POST("cart/queryPageProductInCart")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> getCartProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryWithdrawBalance. */
    @GET("withdraw/queryBalance")
    Flowable<BaseBean<ResultResponse>> getCashBalance();

    /** Same request as service.ApiService#queryGiveRatio. */
    @GET("charge/queryGiveRatio")
    Flowable<BaseBean<ResultResponse<ServiceChargeRatioResp>>> getChargeRatios();

    /** Same request as service.ApiService#getCardVoucherRecommendProducts. */
    @GET("product/no_getCardVoucherRecommend")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getCircleProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    /** Same request as service.ApiService#queryCollectedProductsPage. */
    @GET("collection/queryPageCollecteByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> getCollectionProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getEvaluationDetail. */
    @GET("evaluation/no_getEvaluationDetail")
    Flowable<BaseBean<ResultResponse<CommentaryDetailResp>>> getCommentaryDetail(@Query("evaluationId") long evaluationId);

    /** Same request as service.ApiService#getEvaluationByCondition. */
    @GET("evaluation/no_getEvaluationByCondition")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getCommentsByCondition(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("productId") long productId, @Query("sort") String sort);

    /** Same request as service.ApiService#getEvaluationScore. */
    @GET("evaluation/no_getEvaluation")
    Flowable<BaseBean<CommentsScoreResult>> getCommentsLevel(@Query("productId") long productId);

    /** Same request as service.ApiService#getComplainById. */
    @GET("productComplain/getComplainById")
    Flowable<BaseBean<ResultResponse<ComplaintsReq>>> getComplaintsInfo(@Query("id") long id);

    /** Same request as service.ApiService#queryMyComplaintsPage. */
    @GET("productComplain/queryPageComplainsByToken")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ComplaintsReq>>>> getComplaintsList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getContributionList: income from the partner's signed companies. */
    @GET("partner/contributionList")
    Flowable<BaseBean<ListResponse>> getContributionList();

    /** Same request as service.ApiService#getDefaultReceivingAddress. */
    @GET("receivingAddress/getDefaultReceivingAddress")
    Flowable<BaseBean<DefaultAddressResponse>> getDefaultAddress();

    /** Same request as service.ApiService#getMyDiscount. */
    @GET("discount/getMyDiscountByUserId")
    Flowable<BaseBean<MyDiscountGoodsInfo>> getDiscountGoods();

    /** Same request as service.ApiService#queryPageDiscountProducts. */
    @GET("discount/no_queryPageDiscountProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> getDiscountList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("city") String city, @Query("lon") Double lon, @Query("lat") Double lat);

    /** Same request as service.ApiService#queryDishonestyPage. */
    @GET("dishonesty/queryPage")
    Flowable<BaseBean<PageResponse<RspSearchInfo<DishonestyResp>>>> getDishonestyList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryEmployeeInfo. */
    @GET("employeeRelations/queryEmployeeInfo")
    Flowable<BaseBean<RspStaffInfoBean>> getEmployeeInfo(@Query("employeeId") long employeeId);

    /** Same request as service.ApiService#queryMyWealByEmployeeId: the welfare sent to one employee. */
    @GET("giveWallet/queryMyWealByEmployeeId")
    Flowable<BaseBean<RspSearchInfo<RspMyWeal>>> queryMyWealByEmployeeId(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId);

    /** Same request as service.ApiService#queryEmployeeShareWalletDetail: the quota and ratio settings of one employee. */
    @GET("employeeRelations/queryPageShareWalletDetail")
    Flowable<BaseBean<RspSearchInfo<RspMySalary>>> queryEmployeeShareWalletDetail(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId);

    /** Same request as service.ApiService#getMyEmployee. */
    @GET("employeeRelations/getMyEmployee")
    Flowable<BaseBean<ResultResponse>> getEmployeeRelations();

    /** Same request as service.ApiService#getMyCompanyHistory. */
    @GET("employeeRelations/getMyCompanyHistory")
    Flowable<BaseBean<ResultResponse>> getEmployeeRelationsHistory();

    /** Same request as service.ApiService#getEnterpriseCertification. */
    @GET("certifyapply/getEnterpriseCertification")
    Flowable<BaseBean<EnterpriseCertification>> getEnterpriseCertification();

    /** Same request as service.ApiService#getProductRecommend. */
    @GET("product/no_getProductRecommend")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getEntityProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    /** Same request as service.ApiService#queryEvaluationByOrderId. */
    @GET("evaluation/queryDetailByOrderId")
    Flowable<BaseBean<ListResponse>> getEvaluationList(@Query("orderId") long orderId);

    /** Same request as service.ApiService#queryMyEvaluationPage. */
    @GET("evaluation/queryPageMyEvaluation")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getEvaluationList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getHarmonyState. */
    @GET("partner/getHarmonyState")
    Flowable<BaseBean<PartnerTypeRsp>> getHarmonyState();

    /** Same request as service.ApiService#getHomePromotion. */
    @GET("homepage/no_getHomePromotion")
    Flowable<BaseBean<ActInfoResponse>> getHomeAct();

    /** Same request as service.ApiService#getCardVoucherRecommendIndex. */
    @GET("product/no_getCardVoucherRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getHomeCir(@Query("city") String city);

    /** Same request as service.ApiService#queryBarterGroup. */
    @GET("homepage/no_queryBarterGroup")
    Flowable<BaseBean<DelegationResp>> getHomeDelegation();

    /** Same request as service.ApiService#getProductRecommendIndex. */
    @GET("product/no_getProductRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getHomeEnt(@Query("city") String city);

    /** Same request as service.ApiService#getHomeImageList. */
    @GET("homepage/no_getHomeImageList")
    Flowable<BaseBean<List<CustomizeResp>>> getHomeImageList();

    /** Same request as service.ApiService#getServiceRecommendIndex. */
    @GET("product/no_getServiceRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getHomeService(@Query("city") String city);

    /** Same request as service.ApiService#getPopularCity. */
    @GET("region/no_getPopularCity")
    Flowable<BaseBean<ListResponse>> getHotCities();

    @GET("shareWallet/getMyKinship")
    Flowable<BaseBean<RspFamilyKinshipListInfo>> getKinshipList(@Query("currentPage") int currentPage);

    @GET("evaluation/queryPageMyEvaluationLiked")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getLikeList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryLogisticsCompanies. */
    @GET("logisticsCompany/query")
    Flowable<BaseBean<ResultResponse>> getLogisticsCompanies();

    /** Same request as service.ApiService#getStorageWalletDetail. */
    @GET("storage/{id}/getStorageWalletDetail")
    Flowable<BaseBean<PayDetailInfo.WallDetail>> getMerchantPayDetail(@Path("id") long id);

    /** Same request as service.ApiService#queryStoragePage. */
    @GET("storage/queryPage")
    Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> getMerchantPayDetailList(@Query("queryType") String queryType, @Query("category") String category, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getStorageWalletTypeTitle. */
    @GET("storage/getStorageWalletTypeTitle")
    Flowable<BaseBean<Map<String, String>>> getMerchantPayTypeMap();

    /** Same request as service.ApiService#getMoreNewProducts. */
    @GET("homepage/no_getMoreNewProduct")
    Flowable<BaseBean<RspSearchInfo<NewProductResp>>> getMoreNewProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /** Same request as service.ApiService#getMortgageBillTotal. */
    @GET("employeeRelations/getMortgageBillTotal")
    Flowable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotal();

    /** Same request as service.ApiService#getMortgageBillTotalByTime. */
    @GET("employeeRelations/getMortgageBillTotal")
    Flowable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotal(@Query("time") long time);

    /** Same request as service.ApiService#getMyAddAssociationDetails. */
    @GET("associationMember/getMyAddAssociationDetails")
    Flowable<BaseBean<MyAddAssociationDetails>> getMyAddAssociationDetails(@Query("id") long id);

    /** Same request as service.ApiService#getMyAssets. */
    @GET("assets/getMyAssets")
    Flowable<BaseBean<MyAssets>> getMyAssets();

    /** Same request as service.ApiService#getEmployeeListReview. */
    @GET("employeeRelations/getEmployeeListReview")
    Flowable<BaseBean<ResultResponse>> getMyEmployees();

    /** Same request as service.ApiService#getMyJoinAssociation. */
    @GET("associationMember/getMyJoinAaaociation")
    Flowable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociation(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyJoinAssociationByStatus. */
    @GET("associationMember/getMyJoinAaaociation")
    Flowable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociation(@Query("status") int status, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyPageData. */
    @GET("collection/getMyPageData")
    Flowable<BaseBean<StatisticsResp>> getMyPageData();

    /** Same request as service.ApiService#getMyPayWay. */
    @GET("userWallet/myPayWay")
    Flowable<BaseBean<ResultResponse>> getMyPayWay();

    /** Same request as service.ApiService#queryMyProductsPage. */
    @GET("product/queryPageProductByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> getMyProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyRecruit. */
    @GET("associationMember/getMyRecruitByStatus")
    Flowable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitByStatus(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyRecruitByStatus. */
    @GET("associationMember/getMyRecruitByStatus")
    Flowable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitByStatus(@Query("status") int status, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getMyWages. */
    @GET("shareWallet/getMyWages")
    Flowable<BaseBean<RspMyWagePersonal>> getMyWagePersonal();

    /** Same request as service.ApiService#getNewProducts. */
    @GET("homepage/no_getNewProduct")
    Flowable<BaseBean<List<NewProductResp>>> getNewProducts(@Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /** Same request as service.ApiService#getOrderCount. */
    @POST("batchOrders/orderCount")
    Flowable<BaseBean<OrderStatisticsResp>> getOrderCount();

    /** Same request as service.ApiService#getOrder. */
    @GET("orders/getOrder")
    Flowable<BaseBean<OrdersDetailBean>> getOrderDetail(@Query("orderId") long orderId);

    /** Same request as service.ApiService#queryOrderDetail. */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderDetail")
    Flowable<BaseBean<OrdersDetailBean>> getOrderDetail(@Field("orderId") long orderId, @Field("buyOrSell") int buyOrSell);

    /** Same request as service.ApiService#queryOrderFlow. */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderFlow")
    Flowable<BaseBean<OrderFlow>> getOrderFlow(@Field("orderId") long orderId, @Field("status") int status);

    /** Same request as service.ApiService#queryPageOrders. */
    @FormUrlEncoded
    @POST("orders/queryPageOrders")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<OrdersDetailBean>>>> getOrderList(@Field("orderStatus") int orderStatus, @Field("buyOrSell") int buyOrSell, @Field("type") int type, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    @GET("discount/getOtherDiscountByUserId")
    Flowable<BaseBean<MyDiscountGoodsInfo>> getOtherDiscountGoods();

    /** Same request as service.ApiService#getPartnerBean: the partner account (type, wallet, rewards). */
    @GET("partner/getPartnerBean")
    Flowable<BaseBean<PartnerInfoResp>> getPartnerBean();

    /** Same request as service.ApiService#getPartnerCertification: the partner's documents. */
    @GET("partner/getPartnerCertification")
    Flowable<BaseBean<PartnerCertificationResp>> getPartnerCertification();

    /** Same request as service.ApiService#queryProvince. */
    @GET("partnerAgentArea/queryProvince")
    Flowable<BaseBean<PageResponse<PartnerCityResp>>> getPartnerAgentArea();

    /** Same request as service.ApiService#queryCityList. */
    @GET("partnerAgentArea/queryCityList/{provinceCode}")
    Flowable<BaseBean<PageResponse<PartnerCityResp>>> getPartnerAgentAreaList(@Path("provinceCode") String provinceCode);

    /** Same request as service.ApiService#downloadPartnerProtocol. */
    @GET("partnerQualification/downloadPartnerProtocol")
    Flowable<BaseBean<PartnerDocsResp>> getPartnerDocs(@Query("doscType") int doscType);

    /** Same request as service.ApiService#queryPageLittlePartner. */
    @GET("partner/queryPageLittlePartner")
    Flowable<BaseBean<MePartnerBean>> getPartnerList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("name") String name);

    /** Same request as service.ApiService#getPartnerPriceInfo. */
    @GET("partner/getPartnerPriceInfo")
    Flowable<BaseBean<PartnerSubmitResp>> getPartnerPriceInfo(@Query("type") int type);

    /** Same request as service.ApiService#getWalletDetail. */
    @GET("walletDetail/{id}/getWalletDetail")
    Flowable<BaseBean<PayDetailInfo>> getPayDetail(@Path("id") long id);

    /** Same request as service.ApiService#queryWalletDetailPage. */
    @GET("walletDetail/queryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<PayDetailResp>>>> getPayDetailList(@Query("queryType") String queryType, @Query("category") String category, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryPageTransfers. */
    @FormUrlEncoded
    @POST("transfer/queryPageTransfers")
    Flowable<BaseBean<PageResponse<RspSearchInfo<PayToMeRecord>>>> getPayRecords(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /** Same request as service.ApiService#getWalletTypeTitle. */
    @GET("walletDetail/getWalletTypeTitle")
    Flowable<BaseBean<Map<String, String>>> getPayTypeMap();

    /** Same request as service.ApiService#queryPcPublishTool. */
    @GET("product/queryPcPublishTool")
    Flowable<BaseBean<PCLinkResponse>> getPcLink(@Query("flag") int flag);

    /** Same request as service.ApiService#queryShareWalletDetailPage. */
    @GET("shareWallet/queryPageShareWalletDetail")
    Flowable<BaseBean<RspSearchInfo<RspPersonWageListItemInfo>>> getPersonalWageList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryMyWealPage. */
    @GET("giveWallet/queryMyWealPage")
    Flowable<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>>>> getPersonalWelfareList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#getProductById. */
    @GET("product/no_getProductById")
    Flowable<BaseBean<ResultResponse<RspSingleProductInfo>>> getProduct(@Query("id") long id);

    /** Same request as service.ApiService#getAllCategories. */
    @GET("category/no_getAllCategorys")
    Flowable<BaseBean<ResultResponse<List<ProductTypeResponse>>>> getProductCategories();

    /** Same request as service.ApiService#queryFeastIcon. */
    @GET("feastIcon/no_queryFeastIcon")
    Flowable<BaseBean<ListProductIconResp>> getProductIcons();

    /** Same request as service.ApiService#queryPageProductsByType. */
    @GET("product/queryPageProductsByType")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("type") int type, @Query("kw") String kw);

    @GET("product/queryPageMyProducts")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductManageList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("status") int status, @Query("title") String title);

    /** Same request as service.ApiService#getMemberDetails. */
    @GET("associationMember/getMemberDetails")
    Flowable<BaseBean<ResultResponse<RspRecruitInfo>>> getRecruitInfo(@Query("id") long id);

    /** Same request as service.ApiService#getMemberList. */
    @GET("associationMember/getMemberByStatus")
    Flowable<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getRecruitList();

    /** Same request as service.ApiService#queryApplyRefund. */
    @GET("refundApply/queryApplyRefund")
    Flowable<BaseBean<RspRefundDetailInfo>> getRefundDetail(@Query("orderId") long orderId);

    /** Same request as service.ApiService#getReturnAddressList. */
    @GET("returnAddress/addressList")
    Flowable<BaseBean<ShippingAddress>> getReturnAddresses();

    /** Same request as service.ApiService#getCompanyAndServiceCharge. */
    @GET("creditgoods/getCompanyandServicecharge")
    Flowable<BaseBean<ResultResponse>> getServiceCharge(@Query("cbp") double cbp);

    /** Same request as service.ApiService#checkUserServiceFee. */
    @GET("userWallet/checkUserServiceFee")
    Flowable<BaseBean<RspServiceFeeInfo>> getServiceFeeInfo();

    /** Same request as service.ApiService#getServiceRecommendProducts. */
    @GET("product/no_getServiceRecommend")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    /** Same request as service.ApiService#getMyKinshipDetail. */
    @GET("shareWallet/getMyKinshipDetail")
    Flowable<BaseBean<RspFamilyShareDetail>> getShareDetail(@Query("id") long id);

    /** Same request as service.ApiService#getAddressList. */
    @GET("receivingAddress/addressList")
    Flowable<BaseBean<ShippingAddress>> getShippingAddress();

    /** Same request as service.ApiService#getSeller. */
    @FormUrlEncoded
    @POST("user/getSeller")
    Flowable<BaseBean<ResultResponse>> getSimpleSellerInfo(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt);

    /** Same request as service.ApiService#queryEmployeeBill. */
    @GET("employeeRelations/queryEmployeeBill")
    Flowable<BaseBean<RspSearchInfo<RspStaffBill>>> getStaffBill(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId);

    /** Same request as service.ApiService#queryEmployeeBillByTime. */
    @GET("employeeRelations/queryEmployeeBill")
    Flowable<BaseBean<RspSearchInfo<RspStaffBill>>> getStaffBill(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId, @Query("time") long time);

    /** Same request as service.ApiService#getEmployeeInformation. */
    @GET("employeeRelations/getEmployeeInformation")
    Flowable<BaseBean<StaffInfoResp>> getStaffInfo(@Query("employeeId") long employeeId);

    /** Same request as service.ApiService#queryEmployeeInfoByTime. */
    @GET("employeeRelations/queryEmployeeInfo")
    Flowable<BaseBean<RspStaffInfoBean>> getStaffInfo(@Query("employeeId") long employeeId, @Query("time") long time);

    /** Same request as service.ApiService#getMyEmployeeList. */
    @GET("employeeRelations/myEmployeeList")
    Flowable<BaseBean<RspStaffListInfo>> getStaffList(@Query("flag") int flag, @Query("searchKey") String searchKey);

    /** Same request as service.ApiService#getStoreInformation. */
    @GET("storeInformation/getStoreInformation")
    Flowable<BaseBean<RspLoginResponse>> getStoreInformation();

    @GET("orders/getSwapOrder")
    Flowable<BaseBean> getSwapOrder(@Query("orderId") long orderId);

    /** Same request as service.ApiService#getTags. */
    @GET("tag/no_getTag")
    Flowable<BaseBean<List<ServiceResponse>>> getTags();

    /** Same request as service.ApiService#getTaskFinishStatus. */
    @GET("greenhandTask/getTaskFinishStatus")
    Flowable<BaseBean<Integer>> getTaskFinishStatus();

    /** Same request as service.ApiService#getCompanyWithContacts. */
    @GET("associationMember/getCompanyWithContacts")
    Flowable<BaseBean<UpdateCompanyInfo>> getUpdateCompanyInfo();

    /** Same request as service.ApiService#getUser. */
    @GET("user/getUser")
    Flowable<BaseBean<RspLoginResponse>> getUser();

    /** Same request as service.ApiService#getUserByPhone. */
    @GET("user/queryPhonegetUserEncrypt")
    Flowable<BaseBean<RspLoginResponse>> getUserByPhone(@Query("phone") String phone);

    /** Same request as service.ApiService#getUserDetail. */
    @GET("user/getUserDetail")
    Flowable<BaseBean<MeUserDetailResp>> getUserDetail();

    /** Same request as service.ApiService#getUserSig. */
    @GET("user/getUsersig")
    Flowable<BaseBean<RspUserTypeInfo>> getUserSig();

    /** Same request as service.ApiService#getCompanyUserType. */
    @GET("company/getUserType")
    Flowable<BaseBean<RspUserTypeInfo>> getUserType();

    /** Same request as service.ApiService#getWallet. */
    @GET("user/getWallet")
    Flowable<BaseBean<RspWalletInfo>> getWallet();

    /** Same request as service.ApiService#getImmediateBuySettlement. */
    @POST("batchCart/immediatelyBuySettlement")
    Flowable<BaseBean<BuyResp>> immediatelySettlement(@Body ConfirmReq scanBuyProductInfo);

    /** Same request as service.ApiService#sendBusinessInvitation. */
    @POST("employeeRelations/businessInvitation")
    Flowable<BaseBean> inviteStaff(@Query("phone") String phone);

    /** Same request as service.ApiService#saveEvaluationDetailLiked. */
    @POST("evaluation/saveEvaluationDetailLiked")
    Flowable<BaseBean> likeComment(@Query("evaluationDetailId") long evaluationDetailId);

    /** Products of a category recommended under a short search result (GoodListPresenter); the path of service.ApiService#getProductsByCategory. */
    @GET("category/no_getProductsByCategory")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> loadCategoryProducts(@Query("categoryId") long categoryId, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("city") String city);

    /** Same request as service.ApiService#saveMoreShareKinship. */
    @POST("shareWallet/saveMoreShareKinship")
    Flowable<BaseBean> openFamilyBuy(@Body ReqFamilyBuyInfo reqFamilyBuyInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#getOrder. */
    @GET("orders/getOrder")
    Flowable<BaseBean<OrdersDetailBean>> orderDetail(@Query("orderId") long orderId);

    /** Same request as service.ApiService#payCash. */
    @POST("pay/payCash")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payCash(@Field("tradeNum") String tradeNum, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#payCbpOrders. */
    @POST("orders/payCBP")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payCbpOrders(@Field("ordersIds") List<Long> ordersIds, @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#payOrdersByPath. */
    @POST("orders/{path}")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payOrdersByPath(@Field("ordersIds") List<Long> ordersIds, @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum, @Field("shareWalletId") long shareWalletId, @Field("shareWalletUserId") long shareWalletUserId, @Header("payPassword") String payPassword, @Path("path") String path);

    /** Same request as service.ApiService#payWelfareOrders. */
    @POST("orders/payWelfare")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payWelfareOrders(@Field("ordersIds") List<Long> ordersIds, @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#saveAndUpdateRecruitMembers. */
    @POST("recruitMember/saveAndUpdate")
    Flowable<BaseBean> publishRecruit(@Body List<SimpleRecruitInfo> recruitInfos, @Query("delIds") List<Long> delIds);

    /** Same request as service.ApiService#batchPutawayProducts. */
    @POST("product/batchPutaway")
    Flowable<BaseBean<List<ProductManageDetailResp>>> putProductsOnShelf(@Body ProductManageDetailReq... productManageDetailReqs);

    /** Same request as service.ApiService#queryAttentionPage: the followed shops, a page at a time. */
    @GET("attention/queryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<AttentionResp>>>> queryAttentionPage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryAssociationApplyStatus. */
    @GET("certifyapply/queryAssociationApplyStatus")
    Flowable<BaseBean<AssociationApplyStatus>> queryAssociationApplyStatus();

    /** Same request as service.ApiService#queryPageBatchOrders. */
    @FormUrlEncoded
    @POST("batchOrders/queryPageOrders")
    Flowable<BaseBean<RspSearchInfo<OrdersDetailBean>>> queryBatchOrdersPage(@Field("orderStatus") int orderStatus, @Field("buyOrSell") int buyOrSell, @Field("type") int type, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /** Same request as service.ApiService#queryChargeGiveAndTotalRechargeList. */
    @GET("charge/queryChargeGiveAndTotalRechargeList")
    Flowable<BaseBean<RechargeResp2>> queryChargeGiveAndTotalRechargeList();

    /** Same request as service.ApiService#queryCollectionPage: the collected products, a page at a time. */
    @GET("collection/queryPageByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryCollectionPage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryCommissionByOrderNum. */
    @GET("charge/{orderNum}/queryCommissionByOrdernum")
    Flowable<BaseBean<ResultResponse>> queryCommissionByOrderNum(@Path("orderNum") String orderNum);

    /** Same request as service.ApiService#queryCommissionByPayAmount. */
    @FormUrlEncoded
    @POST("charge/queryCommissionByPayAmount")
    Flowable<BaseBean<ResultResponse>> queryCommissionByPayAmount(@Field("payAmount") double payAmount);

    /** Same request as service.ApiService#queryMortgageBill. */
    @GET("employeeRelations/queryMortgageBill")
    Flowable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBill(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryMortgageBillByTime. */
    @GET("employeeRelations/queryMortgageBill")
    Flowable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBill(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("time") long time);

    /** Same request as service.ApiService#queryPartnerApplyInfo. */
    @GET("partner/queryApplyInfo")
    Flowable<BaseBean<PartnerCheckInfoRsp>> queryPartnerCheckInfo();

    /** Same request as service.ApiService#queryPayGradeInfo. */
    @GET("userWallet/queryPayGradeInfo")
    Flowable<BaseBean<GradeInfoResp>> queryPayGradeInfo();

    /** Same request as service.ApiService#queryPageEmployee. */
    @GET("employeeRelations/queryPageEmployee")
    Flowable<BaseBean<RspSearchInfo<RspStaffList>>> queryStaffPage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryVipEquity. */
    @GET("vipEquity/no_queryEquity")
    Flowable<BaseBean<List<List<MemberInterestsResp>>>> queryVipEquity();

    /** Same request as service.ApiService#reapplyPartner. */
    @PUT("partner/reapply")
    Flowable<BaseBean> reapplyPartner();

    /** Same request as service.ApiService#refuseApplyRefund. */
    @POST("refundApply/refuseApplyRefund")
    Flowable<BaseBean> refuseRefundApply(@Body ReqRefuseRefundInfo reqRefuseRefundInfo);

    /** Same request as service.ApiService#refuseOrder. */
    @FormUrlEncoded
    @POST("orders/refuseOrder")
    Flowable<BaseBean> refuseVirtualOrder(@Field("orderId") long orderId, @Field("reason") String reason);

    /** Same request as service.ApiService#remindSend. */
    @POST("orders/remindSend")
    @FormUrlEncoded
    Flowable<BaseBean> remindSend(@Field("orderId") long orderId, @Field("sellerUserId") long sellerUserId, @Field("orderNum") String orderNum);

    /** Same request as service.ApiService#updateValidityById. */
    @FormUrlEncoded
    @POST("shareWallet/updateValidityById")
    Flowable<BaseBean> removeFamilyShare(@Field("id") long id);

    @GET("employeeRelations/getMyCompanyHistory")
    Flowable<BaseBean> requestHistoryBetween(@Query("startTime") long startTime, @Query("endTime") long endTime, @Query("status") int status);

    /** Ends the session on the server; the app logs out locally without waiting for the reply. */
    @POST("user/logout")
    Flowable<BaseBean> requestLogout();

    @POST("user/resetPayPassword")
    @FormUrlEncoded
    Flowable<BaseBean> resetPayPassword(@Field("realName") String realName, @Field("idCard") String idCard);

    /** Same request as service.ApiService#saveConfirmationSignature. */
    @FormUrlEncoded
    @POST("partner/saveConfirmationSignature")
    Flowable<BaseBean<String>> saveConfirmation(@Field("signUrl") String signUrl);

    /** Same request as service.ApiService#updateShareWallet. */
    @POST("shareWallet/update")
    Flowable<BaseBean> saveFamilyShare(@Body ReqFamilyBuyInfo reqFamilyBuyInfo);

    /** Same request as service.ApiService#saveFeedback. */
    @POST("feedback/save")
    Flowable<BaseBean> saveFeedBack(@Body SaveFeedBackInfo saveFeedBackInfo);

    /** Same request as service.ApiService#saveOrderForAuction. */
    @GET("orders/saveOrderForAuction")
    Flowable<BaseBean<OrdersDetailBean>> saveOrderForAuction(@Query("auctionOlBidId") long auctionOlBidId);

    /** Same request as service.ApiService#updateShareWalletLimit. */
    @POST("shareWallet/updateLimit")
    Flowable<BaseBean> saveShareWallet(@Body ReqFamilyBuyInfo reqFamilyBuyInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#queryPageByAssociationName. */
    @GET("recruitMember/no_getQueryPageByAssociationName")
    Flowable<BaseBean<SearchBusinessAssociationInfo>> searchBusinessAssociation(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("name") String name);

    /** Same request as service.ApiService#queryPageProductsByCategoryIdAndLocation. */
    @GET("product/no_queryPageProductsByCategoryId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchByCategory(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("categoryId") long categoryId, @Query("sort") String sort, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("city") String city);

    /** Same request as service.ApiService#searchProductsByLocation. */
    @GET("product/no_queryPageSearchProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchByKeyword(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKeyWords") String searchKeyWords, @Query("sort") String sort, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("city") String city);

    /** Same request as service.ApiService#queryPageProductsByLocation. */
    @GET("product/no_queryPageProductByLatAndLog")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchByLocation(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("sort") String sort, @Query("city") String city);

    /** Same request as service.ApiService#queryCompanyPage. */
    @GET("employeeRelations/companyQueryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>>> searchCompany(@Query("name") String name, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /** Same request as service.ApiService#queryPageProductsByCompany. */
    @GET("product/no_queryPageProductAllByCompanyId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> searchCompanyProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKeyWords") String searchKeyWords, @Query("companyId") long companyId, @Query("sort") String sort);

    /** Same request as service.ApiService#queryPageRecommendProducts. */
    @GET("product/no_queryPageRecommendProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchDefault(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("city") String city);

    @GET("product/no_queryPageSearchProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> searchProducts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("categoryId") long categoryId, @Query("searchKeyWords") String searchKeyWords);

    /** Same request as service.ApiService#searchMyEmployeeStaff. */
    @GET("employeeRelations/getMyEmployeeStaffSearch")
    Flowable<BaseBean<ResultResponse>> searchStaff(@Query("employeeName") String employeeName);

    /** Same request as service.ApiService#searchProducts. */
    @GET("product/no_queryPageSearchProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchWithFilters(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("areaId") Long areaId, @Query("sort") String sort, @Query("lon") Double longitude, @Query("lat") Double latitude, @Query("city") String city, @Query("minPrice") Double minPrice, @Query("maxPrice") Double maxPrice, @Query("searchKeyWords") String searchKeyWords, @Query("type") Integer type, @Query("storeName") String storeName);

    @POST("orders/sendAction")
    @FormUrlEncoded
    Flowable<BaseBean> sendAction(@Field("actionId") long actionId, @Field("orderId") long orderId, @Field("data") String data);

    /** Same request as service.ApiService#sendDebt. */
    @POST("giveWallet/sendDebt")
    Flowable<BaseBean> sendDebt(@Body ReqSendDebtInfo reqSendDebtInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#sendGift. */
    @POST("giveWallet/sendGift")
    Flowable<BaseBean> sendGift(@Body ReqSendDebtInfo reqSendDebtInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#queryMyGift: the gifts the user received. */
    @GET("giveWallet/queryMyGift")
    Flowable<BaseBean<MyGiftList>> queryMyGift();

    /** Same request as service.ApiService#queryMySendGift: the gifts the user sent. */
    @GET("giveWallet/queryMySendGift")
    Flowable<BaseBean<MyGiftList>> queryMySendGift();

    /** Same request as service.ApiService#queryMyDebt: the debt records the user received. */
    @GET("giveWallet/queryMyDebt")
    Flowable<BaseBean<DebtListResponse>> queryMyDebt();

    /** Same request as service.ApiService#queryMySendDebt: the debt records the user sent. */
    @GET("giveWallet/queryMySendDebt")
    Flowable<BaseBean<DebtListResponse>> queryMySendDebt();

    /** Same request as service.ApiService#getGiveWallet: one debt or gift record by id. */
    @GET("giveWallet/{id}/get")
    Flowable<BaseBean<PageResponse<DebtResponse>>> getGiveWallet(@Path("id") long id);

    /** Same request as service.ApiService#saveMyDebtByGiveWalletId: accepts a debt record. */
    @POST("giveWallet/saveMyDebtByGiveWalletId")
    Flowable<BaseBean> saveMyDebtByGiveWalletId(@Query("id") long id);

    /** Same request as service.ApiService#refuseDebt. */
    @POST("giveWallet/{id}/refuseDebt")
    Flowable<BaseBean> refuseDebt(@Path("id") long id);

    /** Same request as service.ApiService#cancelDebt. */
    @POST("giveWallet/{id}/cancelDebt")
    Flowable<BaseBean> cancelDebt(@Path("id") long id);

    /** Same request as service.ApiService#sendVerifyCode. */
    @POST("user/sendVerifiyCode")
    Flowable<BaseBean> sendOldPhoneCode();

    /** Same request as service.ApiService#sendReturnAddress. */
    @FormUrlEncoded
    @POST("refundApply/sendReturnAddress")
    Flowable<BaseBean> sendReturnAddress(@Query("orderId") long orderId, @Field("refundApplyId") long refundApplyId, @Field("addressId") long addressId, @Field("note") String note);

    /** Same request as service.ApiService#generateCode. */
    @GET("user/no_generateCodeEncrypt")
    Flowable<BaseBean<RspSmsCodeInfo>> sendSmsCode(@Query("phone") String phone);

    /** Same request as service.ApiService#sendWeal. */
    @POST("giveWallet/sendWeal")
    Flowable<BaseBean> sendWelfare(@Body ReqSendWelfareInfo reqSendWelfareInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#updateDefaultAddress. */
    @POST("receivingAddress/updateDefaultAddress")
    Flowable<BaseBean> setDefaultReceivingAddress(@Query("addressid") long addressId);

    /** Same request as service.ApiService#updateDefaultReturnAddress. */
    @POST("returnAddress/updateDefaultAddress")
    Flowable<BaseBean> setDefaultReturnAddress(@Query("addressid") long addressId);

    /** Same request as service.ApiService#setupPayPassword. */
    @POST("user/setupPayPassword")
    Flowable<BaseBean> setPayPassword(@Header("paypassword") String paypassword, @Query("verifiycode") String verifiycode);

    /** Same request as service.ApiService#saveSignature. */
    @POST("partnerQualification/saveSignature")
    Flowable<BaseBean> sign(@Body SignReq signReq);

    @POST("partnerQualification/saveSignatureAgain")
    @FormUrlEncoded
    Flowable<BaseBean> signAgain(@Field("signUrl") String signUrl);

    /** Same request as service.ApiService#signOrder. */
    @POST("orders/signed")
    @FormUrlEncoded
    Flowable<BaseBean> signVirtualOrder(@Header("payPassword") String payPassword, @Field("orderId") long orderId, @Field("payType") int payType, @Field("sellerUserId") long sellerUserId);

    /** Same request as service.ApiService#sdeleteOrder. */
    @GET("batchOrders/sdeleteOrder")
    Flowable<BaseBean> softDeleteOrder(@Query("orderId") long orderId);

    /** Same request as service.ApiService#saveEvaluationDetail. */
    @POST("evaluation/saveEvaluationDetail")
    Flowable<BaseBean<ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean>>> submitCommentary(@Body CommentaryReq commentaryReq);

    /** Same request as service.ApiService#addComplain. */
    @POST("productComplain/addComplain")
    Flowable<BaseBean> submitComplaint(@Body ComplaintsReq complaintsReq);

    /** Same request as service.ApiService#saveLargeDebt. */
    @POST("debtLarge/save")
    Flowable<BaseBean> submitDebtBigInfo(@Body DebtBigInfo debtBigInfo);

    /** Same request as service.ApiService#submitPartnerVoucher. */
    @POST("partner/submitVoucher")
    Flowable<BaseBean> submitOffline(@Body OfflineReq offlineReq);

    /** Same request as service.ApiService#returnProduct. */
    @POST("refundApply/returnProduct")
    Flowable<BaseBean> submitReturnGoods(@Body RefundReturnGoodsInfo refundReturnGoodsInfo);

    /** Same request as service.ApiService#saveMoreShareWages. */
    @POST("shareWallet/saveMoreShareWages")
    Flowable<BaseBean> submitSalaryOffset(@Body ReqSalaryOffsetInfo reqSalaryOffsetInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#batchOutProducts. */
    @POST("product/batchOut")
    Flowable<BaseBean<List<ProductManageDetailResp>>> takeProductsOffShelf(@Body ProductManageDetailReq... productManageDetailReqs);

    /** Same request as service.ApiService#deleteAttention. */
    @DELETE("attention/delete")
    Flowable<BaseBean> unfocusShop(@Query("storeId") long storeId, @Query("userId") long userId);

    /** Same request as service.ApiService#deleteEvaluationLiked. */
    @DELETE("evaluation/deleteEvaluationLiked")
    Flowable<BaseBean> unfollow(@Query("evaluationId") long evaluationId);

    /** Same request as service.ApiService#updateAddress. */
    @POST("receivingAddress/update")
    Flowable<BaseBean> updateAddress(@Body AddressResponse addressResponse, @Query("addressid") long addressId);

    /** Same request as service.ApiService#updateApplication. */
    @GET("employeeRelations/updateApplication")
    Flowable<BaseBean> updateApplication();

    /** Same request as service.ApiService#updateAssociationMemberStatus. */
    @POST("associationMember/updateStatus")
    Flowable<BaseBean> updateApplyStatus(@Query("id") long id, @Query("status") int status);

    /** Same request as service.ApiService#updateCompany. */
    @POST("creditgoods/updateCompany")
    Flowable<BaseBean<RspCompanyInfo>> updateCompany(@Body ReqCompanyInfo reqCompanyInfo);

    /** Same request as service.ApiService#updateAssociationCompany. */
    @POST("associationMember/updateCompany")
    Flowable<BaseBean> updateCompany(@Body UpdateCompanyBody updateCompanyBody);

    /** Same request as service.ApiService#updateEmployeeStatus. */
    @FormUrlEncoded
    @POST("employeeRelations/updateStatus")
    Flowable<BaseBean> updateEmployeeStatus(@Field("employeeId") long employeeId, @Field("userId") long userId, @Field("status") int status);

    /** Same request as service.ApiService#updateShareWallet. */
    @POST("shareWallet/update")
    Flowable<BaseBean> updateFamilyBuyInfo(@Body ReqFamilyBuyInfo reqFamilyBuyInfo, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#updateUserAppellation. */
    @FormUrlEncoded
    @POST("shareWallet/updateUserAppellation")
    Flowable<BaseBean> updateFamilyShareAppellation(@Field("id") long id, @Field("userAppellation") String userAppellation);

    /** Same request as service.ApiService#updatePassword: the login password, both values encrypted. */
    @POST("user/updatePassword")
    Flowable<BaseBean> updatePassword(@Header("newpassword") String newpassword, @Header("oldpassword") String oldpassword);

    /** Same request as service.ApiService#updatePhoneNumber. */
    @POST("user/updatePhoneNumber")
    Flowable<BaseBean> updatePhone(@Query("verifiycode") String verifiycode, @Query("newphone") String newphone, @Query("newverifiycode") String newverifiycode);

    /** Same request as service.ApiService#editProduct. */
    @POST("product/editProduct")
    Flowable<BaseBean> updateProduct(@Body PublishProductRequest publishProductRequest);

    /** Same request as service.ApiService#updateApplyRefund. */
    @POST("refundApply/applyRefundUpdate")
    Flowable<BaseBean> updateRefundApply(@Body ReqRefundInfo reqRefundInfo);

    /** Same request as service.ApiService#updateRefundApplyAfterRefuse. */
    @POST("refundApply/updateRefundApplyAfterRefuseRefund")
    Flowable<BaseBean> updateRefundApplyAfterRefuse(@Body ReqRefundInfo reqRefundInfo);

    /** Same request as service.ApiService#updateReturnAddress. */
    @POST("returnAddress/update")
    Flowable<BaseBean> updateReturnAddress(@Body AddressResponse addressResponse, @Query("addressid") long addressId);

    /** Same request as service.ApiService#updateStoreInformation. */
    @POST("storeInformation/update")
    Flowable<BaseBean> updateStoreInfo(@Body StoreInformation storeInformation);

    /** Same request as service.ApiService#consumeOrder. */
    @POST("orders/consume")
    @FormUrlEncoded
    Flowable<BaseBean> useVirtualCard(@Field("orderId") long orderId, @Field("payType") int payType, @Field("type") int type, @Field("buyerUserId") long buyerUserId, @Field("qrCode") String qrCode);

    /** Same request as service.ApiService#batchUpdateEmployeeStatus. */
    @FormUrlEncoded
    @POST("employeeRelations/batchUpdateStatus")
    Flowable<BaseBean> verifyEmployees(@Field("status") int status, @Field("employeeIds") List<Long> employeeIds, @Field("userIds") List<Long> userIds);

    @GET("userRelation/verifyKeyword")
    Flowable<BaseBean> verifyKeyword(@Query("keyword") String keyword);

    /** Same request as service.ApiService#checkUserPhoneCode. */
    @GET("user/checkUserPhoneCode")
    Flowable<BaseBean> verifyOldPhone(@Query("verifiycode") String verifiycode);

    /** Same request as service.ApiService#getWechatPayment. */
    @GET("pay/{tradeNum}/weixin")
    Flowable<BaseBean<WechatResponse>> wechatPay(@Path("tradeNum") String tradeNum);

    /** Same request as service.ApiService#saveWithdraw. */
    @POST("withdraw/save")
    Flowable<BaseBean> withdrawCash(@Query("money") double inputMoney, @Query("realName") String realName, @Query("alipayNum") String alipayAccount, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#getNicknameAndHeadPortrait (the chat screen's peer). */
    @POST("user/getNicknameAndHeadportrait")
    Flowable<BaseBean<ChatUserInfo>> getNicknameAndHeadPortrait(@Body String[] userIds);

    // ---- product detail (function/home/productdetail2) ----

    /** Same request as service.ApiService#addCollection: the product joins the user's favourites. */
    @GET("collection/addCollection")
    Flowable<BaseBean<Object>> addCollection(@Query("productId") long productId);

    /** Same request as service.ApiService#deleteCollection. */
    @DELETE("collection/delete")
    Flowable<BaseBean<Object>> deleteCollection(@Query("productId") long productId);

    /** Same request as service.ApiService#getProductStockSkus: the values of the next spec, given the chosen ones. */
    @GET("productStockSku/no_getProductStockSkusId")
    Flowable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkus(@Query("productId") long productId, @Query("id") long skuLeftId, @Query("sId") Long skuRightId);

    /** Same request as service.ApiService#getProductStockSkusByProductId: the values of the first spec. */
    @GET("productStockSku/no_getProductStockSkusByProductId")
    Flowable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusByProductId(@Query("productId") long productId);

    /** Same request as service.ApiService#getLimitBuy. */
    @GET("product/getLimitBuy")
    Flowable<BaseBean<LimitBuyResp>> getLimitBuy(@Query("productId") Long productId);

    /** Same request as service.ApiService#getProductDetailRecommends. */
    @GET("product/no_getProductDetailRecommendsById")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductDetailRecommends(@Query("productId") long productId, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /** Same request as service.ApiService#getEvaluationRecommend: the first few comments of a product. */
    @GET("evaluation/no_EvaluationRecommend")
    Flowable<BaseBean<ResultResponse<List<CommentaryListRes>>>> getEvaluationRecommend(@Query("productId") long productId, @Query("pageSize") int pageSize);

    /** Same path as service.ApiService#saveCart: adds stock lines (stock id and count) to the cart. */
    @POST("batchCart/save")
    Flowable<BaseBean<Object>> saveCart(@Body List<SKUInfo> saveCartReqs);

    /** Same request as service.ApiService#getUserFreeze (added for the pay screens). */
    @GET("user/getUserFreeze")
    Flowable<BaseBean<UserFreeze>> getUserFreeze();

    /** Same request as service.ApiService#payAllCbp (added for BasePayPresenter). */
    @POST("batchOrders/payAllCBP")
    Flowable<BaseBean<PayCBPResponse>> payAllCbp(@Body PayCBPReq payCBPReq, @Header("payPassword") String payPassword);

    /** Same request as service.ApiService#getCartDetailsList: the cart of one type, by seller, product and stock line. */
    @POST("batchCart/getCartDetailsList")
    Flowable<BaseBean<List<List<List<CardResponse>>>>> getCartDetailsList(@Query("type") int type);

    /** Same request as service.ApiService#updateCartQty. */
    @POST("batchCart/updateQty")
    @FormUrlEncoded
    Flowable<BaseBean<Object>> updateCartQty(@Field("qty") int qty, @Field("cartId") long cartId);

    /** Same request as service.ApiService#deleteCarts. */
    @POST("batchCart/deleteCarts")
    Flowable<BaseBean<Object>> deleteCarts(@Body List<Long> cartIds);

    /** Same request as service.ApiService#getSettlement: cart id to count of the lines to settle. */
    @POST("batchCart/getSettlement")
    Flowable<BaseBean<Settlement>> getSettlement(@Body HashMap<Long, Integer> goodsMapById);

    /** Same request as service.ApiService#saveOrder: the orders of the settled cart lines. */
    @POST("batchOrders/save")
    Flowable<BaseBean<ConfirmOrderResp>> saveOrder(@Body SaveOrderReq reqBody);

    /** Same request as service.ApiService#queryCommissionByPayAmount (TaskCenterPublishPresenter): the commission of a wallet payment. */
    @FormUrlEncoded
    @POST("charge/queryCommissionByPayAmount")
    Flowable<BaseBean<ResultResponse<Object>>> payCbpCommission(@Field("payAmount") double payAmount);

    /** Same request as service.ApiService#getMyPayWay (TaskCenterPublishPresenter). */
    @GET("userWallet/myPayWay")
    Flowable<BaseBean<ResultResponse<Object>>> myPayWay();
}
