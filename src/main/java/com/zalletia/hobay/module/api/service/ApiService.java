/*
 * Declares the client's server calls as one Retrofit interface. Each method pairs an HTTP verb and
 * a path, relative to the configured base URL, with annotated parameters, and Retrofit's generated
 * proxy turns a call into that request. Every method returns an RxJava Observable that sends
 * nothing until it is subscribed, then emits the decoded BaseBean envelope typed with the payload
 * the caller expects. The interface holds no state, so its methods can be called in any order; any
 * sequencing, such as having a trade number before calling a method that takes one, belongs to the
 * callers. Parameters travel in four ways: @Query in the URL, @Field in a form body, @Body through
 * the converter and @Header as request headers. Boxed parameters left null are dropped from the
 * request, while primitive ones are always sent.
 */
package com.zalletia.hobay.module.api.service;

import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.request.cart.ConfirmReq;
import com.zalletia.hobay.data.request.cart.SaveCartReq;
import com.zalletia.hobay.data.request.cart.SaveOrderReq;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.request.contact.ReqContactInfo;
import com.zalletia.hobay.data.request.credit.ReqBankCardInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.request.login.ReqLoginInfo;
import com.zalletia.hobay.data.request.login.ReqThirdLoginInfo;
import com.zalletia.hobay.data.request.partner.OfflineReq;
import com.zalletia.hobay.data.request.partner.SignReq;
import com.zalletia.hobay.data.request.pay.PayCBPReq;
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.request.register.ReqRegisterInfo;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.request.specialgoods.DiscountCommitGoodsBody;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.ListResponse;
import com.zalletia.hobay.data.response.PageResponse;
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
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateCompanyInfo;
import com.zalletia.hobay.data.response.card.CardResponse;
import com.zalletia.hobay.data.response.card.LimitBuyResp;
import com.zalletia.hobay.data.response.card.Settlement;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderBuyResp;
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.data.response.chat.ChatUserInfo;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.confirmorder.BuyResp;
import com.zalletia.hobay.data.response.contact.RspContactMapInfo;
import com.zalletia.hobay.data.response.credit.PayVipMoneyResponse;
import com.zalletia.hobay.data.response.credit.RspApplyInfo;
import com.zalletia.hobay.data.response.credit.RspBankCardInfo;
import com.zalletia.hobay.data.response.credit.RspBankListInfo;
import com.zalletia.hobay.data.response.credit.RspCompanyInfo;
import com.zalletia.hobay.data.response.credit.RspCompanyInfoScore;
import com.zalletia.hobay.data.response.credit.RspStepInfo;
import com.zalletia.hobay.data.response.credit.SelectVIPLevelResponse;
import com.zalletia.hobay.data.response.debt.info.DebtListResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.data.response.gift.MyGiftList;
import com.zalletia.hobay.data.response.home.message.DeliveryResp;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.login.RspSmsCodeInfo;
import com.zalletia.hobay.data.response.login.UserInfoResp;
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp;
import com.zalletia.hobay.data.response.main.home.CompanyWantResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.main.home.DelegationResp;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.main.home.HomeProduct;
import com.zalletia.hobay.data.response.main.home.HomeProductResp;
import com.zalletia.hobay.data.response.main.home.NewProductResp;
import com.zalletia.hobay.data.response.main.home.ProductShowResponse;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.data.response.me.AttentionResp;
import com.zalletia.hobay.data.response.me.OrderStatisticsResp;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.PayToMeRecord;
import com.zalletia.hobay.data.response.me.StatisticsResp;
import com.zalletia.hobay.data.response.me.assets.BillResp;
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.assets.RechargeResp;
import com.zalletia.hobay.data.response.me.assets.RechargeResp2;
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.data.response.me.partner.BookedCityResp;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp;
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp;
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp;
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp;
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp;
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.data.response.me.partner.ProxyAreaResp;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;
import com.zalletia.hobay.data.response.order.OrderFlow;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse;
import com.zalletia.hobay.data.response.publishproduct.ProductManageDetailResp;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.shop.RspShopIntroInfo;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.data.response.staff.RspMortgageBill;
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal;
import com.zalletia.hobay.data.response.staff.RspMySalary;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspMyWeal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.data.response.staff.RspStaffBill;
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean;
import com.zalletia.hobay.data.response.staff.RspStaffList;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.user.RspUserTypeInfo;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;
import com.zalletia.hobay.data.response.wallet.UserFreeze;
import com.zalletia.hobay.data.source.CategoryBean;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come from Retrofit.create, and the annotations on each abstract method are its whole
 * contract. Renaming a path string or an annotation key, or switching a parameter between boxed
 * and primitive, changes what goes over the wire without any compile error. Methods typed with a
 * raw BaseBean give the caller only the envelope and no typed payload.
 */
public interface ApiService {
    /**
     * 消费者减免邮费(6.去结算)
     * post
     */
    @POST("batchOrders/save")
    Observable<BaseBean<ConfirmOrderResp>> saveOrder(@Body SaveOrderReq reqBody);

    /**
     * 发货提醒
     * post
     */
    @POST("orders/remindSend")
    @FormUrlEncoded
    Observable<BaseBean> remindSend(@Field("orderId") long orderId,
                                    @Field("sellerUserId") long sellerUserId,
                                    @Field("orderNum") String orderNum);

    /**
     * 订单数量查询接口
     * post
     */
    @POST("batchOrders/orderCount")
    Observable<BaseBean<OrderStatisticsResp>> getOrderCount();

    /**
     * 有图评价带分页
     * get
     */
    @GET("evaluation/queryPageMyEvaluationAndImg")
    Observable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryMyEvaluationWithImagePage(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * Fetches recommended reviews for one product. Both parameters are primitives, so both are
     * always in the query string, for example
     * evaluation/no_EvaluationRecommend?productId=42&pageSize=3. The payload is a ResultResponse
     * around a plain list rather than a paged RspSearchInfo, so there is no currentPage to
     * advance.
     */
    @GET("evaluation/no_EvaluationRecommend")
    Observable<BaseBean<ResultResponse<List<CommentaryListRes>>>> getEvaluationRecommend(
            @Query("productId") long productId, @Query("pageSize") int pageSize);

    /**
     * 商家发货
     * post
     */
    @POST("orders/sendProduct")
    @FormUrlEncoded
    Observable<BaseBean> sendProduct(@Field("orderId") long orderId, @Field("payType") int payType,
                                     @Field("type") int type, @Field("buyerUserId") long buyerUserId,
                                     @Field("logisticsNum") String logisticsNum,
                                     @Field("logisticsCompany") String logisticsCompany,
                                     @Field("companyNum") String companyNum);

    /**
     * 查询App端自定义图集
     * get
     */
    @GET("homepage/no_getHomeImageList")
    Observable<BaseBean<List<CustomizeResp>>> getHomeImageList();

    /**
     * 查询App端自定义图集（首页广播）
     * get
     */
    @GET("homepage/no_getHomeBroad")
    Observable<BaseBean<List<CustomizeResp>>> getHomeBroadcast();

    /**
     * 查询App端自定义图集（首页banner）
     * get
     */
    @GET("homepage/no_getIndexBanner")
    Observable<BaseBean<List<CustomizeResp>>> getIndexBanner();

    /**
     * A paged recommendation list sent with a fixed args_url_name header attached to every request
     * from this method; what that header selects is decided outside this interface. pageSize and
     * currentPage are always sent, while a null city is left out of the query string entirely.
     */
    @GET("product/no_getProductRecommend")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommend(
            @Query("pageSize") int pageSize,
            @Query("currentPage") int currentPage,
            @Query("city") String city);

    /**
     * Same paging parameters, fixed header and RspSearchInfo<HomeProductResp> result as
     * getProductRecommend, but aimed at the card-voucher path. Paging code written for one
     * therefore decodes the other without changes.
     */
    @GET("product/no_getCardVoucherRecommend")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommendProducts(
            @Query("pageSize") int pageSize,
            @Query("currentPage") int currentPage,
            @Query("city") String city);

    /**
     * The service-recommendation counterpart of the two methods above, with the same header, the
     * same three query parameters and the same result type. Only the path differs.
     */
    @GET("product/no_getServiceRecommend")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommendProducts(
            @Query("pageSize") int pageSize,
            @Query("currentPage") int currentPage,
            @Query("city") String city);

    /**
     * An unpaged variant that sends only city, so the server alone decides how many items come
     * back. With a null city the request carries no query string at all.
     */
    @GET("product/no_getProductRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommendIndex(
            @Query("city") String city
    );

    /**
     * The card-voucher counterpart of getProductRecommendIndex, with the same single city
     * parameter, the same fixed header and the same result type.
     */
    @GET("product/no_getCardVoucherRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommendIndex(
            @Query("city") String city
    );

    /**
     * The service counterpart of the two index calls above. Its result decodes into the same
     * RspSearchInfo<HomeProductResp> as its paged sibling getServiceRecommendProducts.
     */
    @GET("product/no_getServiceRecommendIndex")
    @Headers("args_url_name:/search-feign/")
    Observable<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommendIndex(
            @Query("city") String city
    );

    /**
     * 消费者减免邮费(6.去结算)
     * post
     */
    @POST("batchCart/immediatelyBuySettlement")
    Observable<BaseBean<BuyResp>> getImmediateBuySettlement(
            @Body ConfirmReq scanBuyProductInfo);

    /**
     * 余额提现申请接口
     * post
     */
    @POST("withdraw/save")
    Observable<BaseBean> saveWithdraw(@Query("money") double inputMoney,
                                      @Query("realName") String realName,
                                      @Query("alipayNum") String alipayAccount,
                                      @Header("payPassword") String payPassword);

    /**
     * 团队接受买单人转账
     * post
     */
    @POST("batchTransfer/transfer")
    Observable<BaseBean<OrdersDetailBean>> saveTransfer(@Body ReqChatTransfer chatTransfer, @Header("payPassword") String payPassword);

    /**
     * 根据shopUserId查询时讯
     */
    @GET("storeInformation/no_getShopNewsletter")
    Observable<BaseBean<RspShopIntroInfo>> getShopNewsletter(
            @Query("shopUserId") long shopUserId);

    /**
     * 查询商品物流公司
     */
    @GET("logisticsCompany/query")
    Observable<BaseBean<ResultResponse>> queryLogisticsCompanies();

    /**
     * 消费提货
     */
    @POST("orders/consume")
    @FormUrlEncoded
    Observable<BaseBean> consumeOrder(@Field("orderId") long orderId, @Field("payType") int payType,
                                      @Field("type") int type, @Field("buyerUserId") long buyerUserId,
                                      @Field("qrCode") String qrCode
    );

    /**
     * 延期提货
     * post
     */
    @POST("orders/delayForBuy")
    @FormUrlEncoded
    Observable<BaseBean> delayForBuy(@Field("orderId") long orderId);

    /**
     * 延期收货
     * post
     */
    @POST("orders/delayForSale")
    @FormUrlEncoded
    Observable<BaseBean> delayForSale(@Field("orderId") long orderId);

    /**
     * 获取支持支付方式
     * get
     */
    @GET("userWallet/myPayWay")
    Observable<BaseBean<ResultResponse>> getMyPayWay();

    /**
     * 查询账单
     */
    @FormUrlEncoded
    @POST("orders/queryBillDetail")
    Observable<BaseBean<PageResponse<BillResp>>> queryBillDetail(@Field("orderId") long orderId);

    /**
     * 现金充值获取单号
     * post
     */
    @POST("rechargecash/rechargeCash")
    @FormUrlEncoded
    Observable<BaseBean<BuyOrderParamsBean>> rechargeCash(@Field("payAmount") double payAmount
    );

    /**
     * 团队查询提成报表
     */
    @GET("queryCommission/queryByRecommender")
    Observable<BaseBean<ResultResponse>> queryCommissionByRecommender();

    /**
     * 查询预约导流平台费比例列表
     * get
     */
    @GET("charge/queryGiveRatio")
    Observable<BaseBean<ResultResponse<ServiceChargeRatioResp>>> queryGiveRatio();

    /**
     * 获取我的资产
     */
    @GET("assets/getMyAssets")
    Observable<BaseBean<MyAssets>> getMyAssets();

    /**
     * 获取充值优惠列表
     * get
     */
    @GET("charge/queryGiveMoneyList")
    Observable<BaseBean<RechargeResp>> queryGiveMoneyList();

    /**
     * 查询服务费
     * post
     */
    @POST("charge/queryGiveMoney")
    @FormUrlEncoded
    Observable<BaseBean<ResultResponse>> queryGiveMoney(@Field("inputMoney") double amount
    );

    /**
     * App会员帮助充值提示，私信信息
     * get
     */
    @GET("charge/queryChargeGiveAndTotalRechargeList")
    Observable<BaseBean<RechargeResp2>> queryChargeGiveAndTotalRechargeList();

    /**
     * (成为会员免费，升级会员需补差价格)回调
     */
    @GET("orders/{id}/saveMemberRank")
    Observable<BaseBean<PayVipMoneyResponse>> saveMemberRank(@Path("id") long orderId);

    /**
     * 权益
     * get
     */
    @GET("vipEquity/no_queryEquity")
    Observable<BaseBean<List<List<MemberInterestsResp>>>> queryVipEquity();

    /**
     * 成为会员
     * get
     */
    @GET("orders/{id}/saveMemberUpgrade")
    Observable<BaseBean<PayVipMoneyResponse>> saveMemberUpgrade(@Path("id") long orderId);

    /**
     * 检查本月是否可以买单
     * post
     */
    @POST("batchCart/getSettlement")
    Observable<BaseBean<Settlement>> getSettlement(@Body HashMap<Long, Integer> goodsMapById
    );

    /**
     * Fetches products recommended alongside a product detail. lat and lon are boxed Doubles, so
     * passing null when no location is known drops them from the URL instead of sending 0.0.
     * Unlike most product lists here, the RspSearchInfo is not wrapped in a ResultResponse.
     */
    @GET("product/no_getProductDetailRecommendsById")
    Observable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductDetailRecommends(
            @Query("productId") long productId,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("city") String city);

    /**
     * 日志记录查询
     */
    @GET("walletDetail/queryPage")
    Observable<BaseBean<ResultResponse<RspSearchInfo<PayDetailResp>>>> queryWalletDetailPage(@Query("queryType") String queryType,
                                                                                             @Query("category") String category,
                                                                                             @Query("currentPage") int currentPage,
                                                                                             @Query("pageSize") int pageSize);

    /**
     * A bare GET with no parameters, so the returned StatisticsResp is decided entirely on the
     * server side. It arrives directly in BaseBean, with no ResultResponse layer.
     */
    @GET("collection/getMyPageData")
    Observable<BaseBean<StatisticsResp>> getMyPageData();

    /**
     * 首页精选
     * get
     */
    @GET("homepage/no_getNewProduct")
    Observable<BaseBean<List<NewProductResp>>> getNewProducts(@Query("lat") Double lat,
                                                              @Query("lon") Double lon,
                                                              @Query("city") String city);

    /**
     * 首页更多精选
     * get
     */
    @GET("homepage/no_getMoreNewProduct")
    Observable<BaseBean<RspSearchInfo<NewProductResp>>> getMoreNewProducts(@Query("pageSize") int pageSize,
                                                                           @Query("currentPage") int currentPage,
                                                                           @Query("lat") Double lat,
                                                                           @Query("lon") Double lon,
                                                                           @Query("city") String city);

    /**
     * 首页为你推荐
     * get
     */
    @GET("homepage/no_getUserRecommentProduct")
    Observable<BaseBean<HomeProduct>> getUserRecommendedProducts(@Query("pageSize") int pageSize,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("city") String city);

    /**
     * 根据分类获取商品
     * get
     */
    @GET("category/no_getProductsByCategory")
    Observable<BaseBean<ResultResponse<List<ProductShowResponse>>>> getProductsByCategory(@Query("city") String city);

    /**
     * 根据一级分类id、二级分类、三级分类、排序、客服的模糊搜索
     * get
     */
    @GET("product/no_queryPageProductByFirstCategoryId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByFirstCategory(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("firstCategoryId") Long firstCategoryId,
            @Query("sort") String sort,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("city") String city,
            @Query("minPrice") Double minPrice,
            @Query("maxPrice") Double maxPrice,
            @Query("searchKeyWords") String searchKeyWords,
            @Query("firstCategoryId") Integer firstCategoryIdInt,
            @Query("tagId") String tagId
    );

    /**
     * 根据分类、经纬度
     * get
     */
    @GET("product/no_queryPageProductsByCategoryId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryIdAndLocation(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("categoryId") long categoryId,
            @Query("sort") String sort,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("city") String city);

    /**
     * 根据分类
     * get
     */
    @GET("product/no_queryPageProductsByCategoryId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryId(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("categoryId") long categoryId,
            @Query("sort") String sort);

    /**
     * 条目、经纬度
     * get
     */
    @GET("product/no_queryPageProductByLatAndLog")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByLocation(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("sort") String sort,
            @Query("city") String city);

    /**
     * 根据id获取商品
     * get
     */
    @GET("product/no_getProductById")
    Observable<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductById(@Query("id") long id);

    /**
     * 企业推荐
     */
    @GET("homepage/no_getHomeDemand")
    Observable<BaseBean<List<CompanyWantResp>>> getHomeDemand();

    /**
     * 根据企业id获取其下的全部展厅商品
     */
    @GET("product/no_queryPageProductAllByCompanyId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> queryPageProductsByCompany(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords,
            @Query("companyId") long companyId,
            @Query("sort") String sort);

    /**
     * 根据条件获取评论
     */
    @GET("evaluation/no_getEvaluationByCondition")
    Observable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getEvaluationByCondition(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("productId") long productId,
            @Query("sort") String sort);

    /**
     * Fetches one review by evaluationId as a CommentaryDetailResp. Its nested
     * EvaluationDetailParamsBean is the same type saveEvaluationDetail returns after posting a
     * reply, so a new reply can be appended to this detail without conversion.
     */
    @GET("evaluation/no_getEvaluationDetail")
    Observable<BaseBean<ResultResponse<CommentaryDetailResp>>> getEvaluationDetail(@Query("evaluationId") long evaluationId);

    /**
     * 获取评论统计
     * get
     */
    @GET("evaluation/no_getEvaluation")
    Observable<BaseBean<CommentsScoreResult>> getEvaluationScore(@Query("productId") long productId);

    /**
     * 获取总评论统计
     */
    @GET("evaluation/no_getTotalEvaluation")
    Observable<BaseBean<CommentsScoreResult>> getTotalEvaluation(@Query("productId") long productId);

    /**
     * 用户发表商品评论
     */
    @POST("evaluation/saveEvaluationDetail")
    Observable<BaseBean<ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean>>> saveEvaluationDetail(
            @Body CommentaryReq commentaryReq
    );

    /**
     * 评论(回复)点赞
     */
    @POST("evaluation/saveEvaluationDetailLiked")
    Observable<BaseBean> saveEvaluationDetailLiked(
            @Query("evaluationDetailId") long evaluationDetailId
    );

    /**
     * 取消评论(回复)点赞
     */
    @DELETE("evaluation/deleteEvaluationDetailLiked")
    Observable<BaseBean> deleteEvaluationDetailLiked(
            @Query("evaluationDetailId") long evaluationDetailId
    );

    /**
     * 评论 点赞
     */
    @POST("evaluation/saveEvaluationLiked")
    Observable<BaseBean> saveEvaluationLiked(@Query("evaluationId") long evaluationId);

    /**
     * 取消评论点赞
     */
    @DELETE("evaluation/deleteEvaluationLiked")
    Observable<BaseBean> deleteEvaluationLiked(@Query("evaluationId") long evaluationId);

    /**
     * 用户发表商品评论
     */
    @POST("evaluation/saveEvaluation")
    Observable<BaseBean> saveEvaluation(@Body AddCommentaryReq addCommentaryReq);

    /**
     * 获取所有分类
     */
    @GET("category/no_getAllCategorys")
    Observable<BaseBean<ResultResponse<List<ProductTypeResponse>>>> getAllCategories();

    /**
     * 获取一级分类下面的二级分类名
     */
    @GET("category/{id}/no_getCategorysGtId")
    Observable<BaseBean<ResultResponse<List<CategoryBean>>>> getSubCategories(@Path("id") long sortLevel);

    /**
     * 获取二级分类名
     */
    @GET("category/no_getCategorysById")
    Observable<BaseBean<ResultResponse<List<CategoryBean>>>> getCategoriesById(@Query("id") long sortLevel);

    /**
     * Decodes the tag list straight into List<ServiceResponse> inside BaseBean, without the
     * ResultResponse layer most category calls use.
     */
    @GET("tag/no_getTag")
    Observable<BaseBean<List<ServiceResponse>>> getTags();

    /**
     * The goods travel as the converted body, while delIds rides in the query string as a single
     * String. Any set of ids to remove therefore has to be packed into that one string by the
     * caller, and a null delIds leaves the parameter out.
     */
    @POST("discount/releasedDiscountProduct")
    Observable<BaseBean> releaseDiscountProduct(@Body DiscountCommitGoodsBody discountCommitGoodsBody, @Query("delIds") String delIds);

    /**
     * 根据商品获取属性
     * get
     */
    @GET("productStockSku/no_getProductStockSkusId")
    Observable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkus(@Query("productId") long productId,
                                                                                @Query("id") long skuLeftId,
                                                                                @Query("sId") Long skuRightId);

    /**
     * 查询值
     * get
     */
    @GET("productStockSku/no_getProductStockSkusByProductId")
    Observable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusByProductId(@Query("productId") long productId);

    /**
     * 商品明细详情
     * GET
     */
    @GET("evaluation/queryDetailByOrderId")
    Observable<BaseBean<ListResponse>> queryEvaluationByOrderId(@Query("orderId") long orderId);

    /**
     * 个体登记
     */
    @POST("creditgoods/updateCompany")
    Observable<BaseBean<RspCompanyInfo>> updateCompany(@Body ReqCompanyInfo reqCompanyInfo);

    /**
     * 个体登记
     */
    @POST("creditgoods/updateCompany")
    Observable<BaseBean<RspCompanyInfo>> updateCompanyWithStatus(@Body ReqCompanyInfo reqCompanyInfo,
                                                                  @Query("status") String status);

    /**
     * 获取个体登记详情
     */
    @GET("creditgoods/getCompany")
    Observable<BaseBean<RspCompanyInfo>> getCompany();

    /**
     * 将个体户升级为企业
     */
    @GET("creditgoods/personalUpgradeBusiness")
    Observable<BaseBean<RspApplyInfo>> upgradePersonalToBusiness();

    /**
     * 查询所有VIP级别
     */
    @GET("creditgoods/gradeApplyList")
    Observable<BaseBean<SelectVIPLevelResponse>> getGradeApplyList();

    /**
     * 获取用户申请记录
     */
    @GET("creditgoods/getGradeApply")
    Observable<BaseBean<PageResponse>> getGradeApply();

    /**
     * 判断当前步骤
     */
    @GET("creditgoods/judge")
    Observable<BaseBean<RspStepInfo>> judgeCreditStep();

    /**
     * 绑定银行卡
     */
    @POST("creditgoods/savebankCard")
    Observable<BaseBean<RspBankCardInfo>> saveBankCard(@Body ReqBankCardInfo reqBankCardInfo);

    /**
     * 获得银行卡样式
     */
    @GET("creditgoods/bankCardList")
    Observable<BaseBean<RspBankListInfo>> getBankCardList();

    /**
     * A bare GET with no parameters and a raw BaseBean result, so the caller can only inspect the
     * envelope.
     */
    @GET("creditgoods/updateCashSteps")
    Observable<BaseBean> updateCashSteps();

    /**
     * The pay password is the only input and goes in the payPassword header. The payment,
     * transfer, signing, debt and refund-approval calls below use that same header name.
     */
    @POST("creditgoods/paymentPasswordCheck")
    Observable<BaseBean> checkPaymentPassword(@Header("payPassword") String payPassword);

    /**
     * 免费领取Vip会员
     */
    @POST("creditgoods/freeMember")
    Observable<BaseBean> freeMember();

    /**
     * Returns an untyped ResultResponse, so callers pick values out of it without compile-time
     * types.
     */
    @GET("creditgoods/getCompanyandServicecharge")
    Observable<BaseBean<ResultResponse>> getCompanyAndServiceCharge();

    /**
     * 个体登记评分
     */
    @POST("creditgoods/graded")
    Observable<BaseBean<RspCompanyInfoScore>> gradeCompany();

    /**
     * 提交信息审核
     */
    @POST("creditgoods/reviewUpdate")
    Observable<BaseBean> reviewUpdate();

    /**
     * 获得个人信息
     * get
     */
    @GET("user/getUserCompanyGrade")
    Observable<BaseBean<PageResponse<UserInfoResp>>> getUserCompanyGrade();

    /**
     * 用户登录
     */
    @POST("user/no_login")
    Observable<BaseBean<RspLoginResponse>> login(@Body ReqLoginInfo reqLoginInfo);

    /**
     * 个人转账
     */
    @FormUrlEncoded
    @POST("transfer/makeOders")
    Observable<BaseBean<ResultResponse<BuyOrderParamsBean>>> makeOrders(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt,
                                                                        @Field("paymentAmount") double paymentAmount,
                                                                        @Field("note") String note);

    /**
     * Reads the current user back in the same RspLoginResponse shape that login, loginBind and
     * thirdPartyLogin return, so one model serves both the login result and a later refresh.
     */
    @GET("user/getUser")
    Observable<BaseBean<RspLoginResponse>> getUser();

    /**
     * 三方新增用户，账号绑定
     */
    @POST("user/no_LoginBind")
    Observable<BaseBean<RspLoginResponse>> loginBind(@Query("uid") String uid,
                                                     @Body ReqLoginInfo reqLoginInfo);

    /**
     * 第三方登入
     */
    @POST("user/no_Tripartitelogin")
    Observable<BaseBean<RspLoginResponse>> thirdPartyLogin(@Body ReqThirdLoginInfo reqThirdLoginInfo);

    /**
     * Returns a PageResponse<DishonestyResp> directly. The paged queryDishonestyPage instead nests
     * an RspSearchInfo inside the PageResponse, so the two results are unwrapped differently.
     */
    @GET("dishonesty/getFirst")
    Observable<BaseBean<PageResponse<DishonestyResp>>> getFirstDishonesty();

    /**
     * 意见反馈
     */
    @POST("feedback/save")
    Observable<BaseBean> saveFeedback(@Body SaveFeedBackInfo saveFeedBackInfo);

    /**
     * 合伙人用户申请签名
     */
    @POST("partnerQualification/saveSignature")
    Observable<BaseBean> saveSignature(@Body SignReq signReq);

    /**
     * 合伙人协议导出pdf
     * get
     */
    @GET("partnerQualification/getPartnerProtocol")
    Observable<BaseBean<List<SignReq>>> getPartnerProtocol(@Query("type") int type);

    /**
     * 下载导出pdf
     */
    @GET("partnerQualification/downloadPartnerProtocol")
    Observable<BaseBean<PartnerDocsResp>> downloadPartnerProtocol(@Query("doscType") int doscType);

    /**
     * 支付发送验证码
     */
    @POST("user/sendVerifiyCode")
    Observable<BaseBean> sendVerifyCode();

    /**
     * 修改密码
     */
    @POST("user/updatePassword")
    Observable<BaseBean> updatePassword(@Header("newpassword") String newpassword,
                                        @Header("oldpassword") String oldpassword);

    /**
     * 修改支付密码
     */
    @POST("user/updatePayPassword")
    Observable<BaseBean> updatePayPassword(@Header("newpaypassword") String newpaypassword,
                                           @Header("oldpaypassword") String oldpaypassword);

    /**
     * 设置支付密码
     */
    @POST("user/setupPayPassword")
    Observable<BaseBean> setupPayPassword(@Header("paypassword") String paypassword,
                                          @Query("verifiycode") String verifiycode);

    /**
     * 获取用户签名
     * GET
     */
    @GET("user/getUsersig")
    Observable<BaseBean<RspUserTypeInfo>> getUserSig();

    /**
     * 用户转账获取单号
     */
    @POST("transfer/transferCBP")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> transferCbp(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt,
                                                     @Header("payPassword") String payPassword,
                                                     @Field("paymentAmount") double paymentAmount,
                                                     @Field("note") String note
    );

    /**
     * 用户转账获取单号
     */
    @POST("transfer/transferWelfare")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> transferWelfare(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt,
                                                         @Field("paymentAmount") double paymentAmount,
                                                         @Header("payPassword") String payPassword,
                                                         @Field("note") String note
    );

    /**
     * 用户转账获取单号
     */
    @POST("transfer/transferShare")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> transferShare(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt,
                                                       @Field("paymentAmount") double paymentAmount,
                                                       @Header("payPassword") String payPassword,
                                                       @Field("shareWalletId") long shareWalletId,
                                                       @Field("shareWalletUserId") long shareWalletUserId,
                                                       @Field("note") String note
    );

    /**
     * 用户转账获取单号
     */
    @POST("transfer/transferShareWages")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> transferShareWages(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt,
                                                            @Field("paymentAmount") double paymentAmount,
                                                            @Header("payPassword") String payPassword,
                                                            @Field("shareWalletId") long shareWalletId,
                                                            @Field("shareWalletUserId") long shareWalletUserId,
                                                            @Field("note") String note
    );

    /**
     * 现金支付
     * post
     */
    @POST("pay/payCash")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> payCash(@Field("tradeNum") String tradeNum,
                                                 @Header("payPassword") String payPassword);

    /**
     * CBP支付
     * post
     */
    @POST("batchOrders/payAllCBP")
    Observable<BaseBean<PayCBPResponse>> payAllCbp(@Body PayCBPReq payCBPReq,
                                                   @Header("payPassword") String payPassword);

    /**
     * CBP支付(福利幣)
     * post
     */
    @POST("orders/payWelfare")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> payWelfareOrders(@Field("ordersIds") List<Long> ordersIds,
                                                          @Field("orderNums") List<String> orderNums,
                                                          @Field("tradeNum") String tradeNum,
                                                          @Header("payPassword") String payPassword
    );

    /**
     * CBP支付
     * post
     */
    @POST("orders/payCBP")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> payCbpOrders(@Field("ordersIds") List<Long> ordersIds,
                                                      @Field("orderNums") List<String> orderNums,
                                                      @Field("tradeNum") String tradeNum,
                                                      @Header("payPassword") String payPassword
    );

    /**
     * CBP支付
     * post
     */
    @POST("orders/{path}")
    @FormUrlEncoded
    Observable<BaseBean<PayCBPResponse>> payOrdersByPath(@Field("ordersIds") List<Long> ordersIds,
                                                         @Field("orderNums") List<String> orderNums,
                                                         @Field("tradeNum") String tradeNum,
                                                         @Field("shareWalletId") long shareWalletId,
                                                         @Field("shareWalletUserId") long shareWalletUserId,
                                                         @Header("payPassword") String payPassword,
                                                         @Path("path") String path
    );

    /**
     * 支付宝调收款码
     * GET
     */
    @GET("pay/{tradeNum}/alipay")
    Observable<BaseBean<AlibabaResponse>> getAlipayPayment(@Path("tradeNum") String tradeNum);

    /**
     * 微信调支付接口
     * GET
     */
    @GET("pay/{tradeNum}/weixin")
    Observable<BaseBean<WechatResponse>> getWechatPayment(@Path("tradeNum") String tradeNum);

    /**
     * 确认支付完成时调用接口（APP）
     * GET
     */
    @GET("pay/{tradeNum}/confirmPaySuccess")
    Observable<BaseBean<AlibabaResponse>> confirmPaySuccess(@Path("tradeNum") String tradeNum);

    /**
     * The varargs parameter reaches Retrofit as one ProductManageDetailReq[] body.
     * batchDeleteProducts(a, b) therefore serializes a two-element array, and a call with no
     * arguments sends an empty array. batchOutProducts and batchPutawayProducts take the same
     * request type and return the same response type.
     */
    @POST("product/batchDelete")
    Observable<BaseBean<List<ProductManageDetailResp>>> batchDeleteProducts(@Body ProductManageDetailReq... productManageDetailReqs);

    /**
     * 查询PC端
     * GET
     */
    @GET("product/queryPcPublishTool")
    Observable<BaseBean<PCLinkResponse>> queryPcPublishTool(@Query("flag") int flag);

    /**
     * 确认签收
     */
    @POST("orders/recieve")
    @FormUrlEncoded
    Observable<BaseBean> receiveOrder(@Field("orderId") long orderId,
                                      @Field("payType") int payType,
                                      @Field("sellerUserId") long sellerUserId,
                                      @Header("payPassword") String payCode);

    /**
     * 确认签收
     */
    @POST("orders/signed")
    @FormUrlEncoded
    Observable<BaseBean> signOrder(@Header("payPassword") String payPassword,
                                   @Field("orderId") long orderId,
                                   @Field("payType") int payType,
                                   @Field("sellerUserId") long sellerUserId);

    /**
     * 根据一级分类id、二级分类、三级分类、排序、的模糊搜索
     */
    @GET("product/queryPageProductsByType")
    Observable<BaseBean<RspSearchInfo<ProductInfoResponse>>> queryPageProductsByType(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("type") int type,
            @Query("kw") String kw
    );

    /**
     * 管理待处理的请求
     */
    @GET("employeeRelations/myEmployeeList")
    Observable<BaseBean<RspStaffListInfo>> getMyEmployeeList(
            @Query("flag") int flag,
            @Query("searchKey") String searchKey
    );

    /**
     * 详情页管理员
     */
    @GET("employeeRelations/getEmployeeInformation")
    Observable<BaseBean<StaffInfoResp>> getEmployeeInformation(
            @Query("employeeId") long employeeId
    );

    /**
     * 注册用户请求短信
     */
    @GET("user/no_generateCodeEncrypt")
    Observable<BaseBean<RspSmsCodeInfo>> generateCode(@Query("phone") String phone);

    /**
     * 重置密码
     */
    @POST("user/no_getBackPasswordEncrypt")
    Observable<BaseBean> resetPassword(@Query("phone") String phoneNum,
                                       @Query("verifiycode") String verifiycode,
                                       @Header("password") String password);

    /**
     * 用户注册
     */
    @POST("user/no_userRegistered")
    Observable<BaseBean> register(@Body ReqRegisterInfo reqRegisterInfo,
                                  @Query("verifiycode") String verifiycode);

    /**
     * Sends the edited user as the body, reusing the response model RspUserInfo as the request
     * shape, and returns only the envelope.
     */
    @POST("user/userUpdate")
    Observable<BaseBean> updateUser(@Body RspUserInfo reqUserInfo);

    /**
     * Posts the whole contact list as one body; an empty list is sent as an empty array rather
     * than being skipped. The answer decodes into RspContactMapInfo.
     */
    @POST("user/phoneIsRegistered")
    Observable<BaseBean<RspContactMapInfo>> getAllContacts(@Body List<ReqContactInfo> contactInfos);

    /**
     * 商品搜索
     * get
     */
    @GET("product/no_queryPageSearchProducts")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchProducts(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords,
            @Query("sort") String sort);

    /**
     * 商品搜索
     * get
     */
    @GET("product/no_queryPageSearchProducts")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> searchProductsByLocation(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords,
            @Query("sort") String sort,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("city") String city);

    /**
     * 批量添加购物车
     */
    @POST("batchCart/save")
    Observable<BaseBean> saveCart(@Body List<SaveCartReq> saveCartReqs);

    /**
     * 修改购物车数量
     */
    @POST("batchCart/updateQty")
    @FormUrlEncoded
    Observable<BaseBean> updateCartQty(@Field("qty") int qty, @Field("cartId") long id);

    /**
     * 删除购物车
     * DELETE
     */
    @DELETE("batchCart/{id}/delete")
    Observable<BaseBean> deleteCart(@Path("id") Long id);

    /**
     * 删除购物车
     */
    @POST("batchCart/deleteCartsAndCollect")
    Observable<BaseBean> deleteCartsAndCollect(@Body List<Long> cartIds);

    /**
     * 删除购物车
     */
    @POST("batchCart/deleteCarts")
    Observable<BaseBean> deleteCarts(@Body List<Long> cartIds);

    /**
     * 新购物车查询全部(自营_推广)
     */
    @POST("batchCart/getCartDetailsList")
    Observable<BaseBean<List<List<List<CardResponse>>>>> getCartDetailsList(@Query("type") int type);

    /**
     * 版本更新
     * POST
     */
    @POST("appversion/no_currentVersion")
    Observable<BaseBean<VersionCodeInfo>> getCurrentVersion(@Body AppVersionReq appVersionReq);

    /**
     * Returns the same RspUserTypeInfo model as getUserSig, although it is sent to a different
     * path.
     */
    @GET("company/getUserType")
    Observable<BaseBean<RspUserTypeInfo>> getCompanyUserType();

    /**
     * 设置默认收货地址
     */
    @POST("receivingAddress/updateDefaultAddress")
    Observable<BaseBean> updateDefaultAddress(@Query("addressid") long addressId);

    /**
     * 获取传入默认收货地址ID名称和id
     * GET
     */
    @GET("receivingAddress/get")
    Observable<BaseBean<DefaultAddressResponse>> getReceivingAddressInfo(@Query("addressid") long addressId);

    /**
     * 删除收货地址
     */
    @DELETE("receivingAddress/delete")
    Observable<BaseBean> deleteAddress(@Query("addressid") long addressId);

    /**
     * 添加收货地址
     */
    @POST("receivingAddress/save")
    Observable<BaseBean> saveAddress(@Body AddressResponse addressResponse);

    /**
     * 更新收货地址
     */
    @POST("receivingAddress/update")
    Observable<BaseBean> updateAddress(@Body AddressResponse addressResponse, @Query("addressid") long addressId);

    /**
     * 获取地址列表
     * GET
     */
    @GET("receivingAddress/addressList")
    Observable<BaseBean<ShippingAddress>> getAddressList();

    /**
     * 设置默认退货地址
     */
    @POST("returnAddress/updateDefaultAddress")
    Observable<BaseBean> updateDefaultReturnAddress(@Query("addressid") long addressId);

    /**
     * 删除退货地址
     */
    @DELETE("returnAddress/delete")
    Observable<BaseBean> deleteReturnAddress(@Query("addressid") long addressId);

    /**
     * 添加退货地址
     */
    @POST("returnAddress/save")
    Observable<BaseBean> saveReturnAddress(@Body AddressResponse addressResponse);

    /**
     * 更新退货地址
     */
    @POST("returnAddress/update")
    Observable<BaseBean> updateReturnAddress(@Body AddressResponse addressResponse, @Query("addressid") long addressId);

    /**
     * 获取退货地址列表
     * GET
     */
    @GET("returnAddress/addressList")
    Observable<BaseBean<ShippingAddress>> getReturnAddressList();

    /**
     * A POST with only a query parameter. Retrofit then sends an empty request body and carries
     * the id in the URL, for example giveWallet/saveMyDebtByGiveWalletId?id=7.
     */
    @POST("giveWallet/saveMyDebtByGiveWalletId")
    Observable<BaseBean> saveMyDebtByGiveWalletId(@Query("id") long id);

    /**
     * Looks up one family-share record by id. The primitive id is always sent, so there is no form
     * of this call without it.
     */
    @GET("shareWallet/getMyKinshipDetail")
    Observable<BaseBean<RspFamilyShareDetail>> getMyKinshipDetail(@Query("id") long id);

    /**
     * A bare GET returning GradeInfoResp directly, with no ResultResponse wrapper.
     */
    @GET("userWallet/queryPayGradeInfo")
    Observable<BaseBean<GradeInfoResp>> queryPayGradeInfo();

    @FormUrlEncoded
    @POST("shareWallet/updateValidityById")
    Observable<BaseBean> updateValidityById(@Field("id") long id);

    /**
     * A bare GET whose UserFreeze payload comes straight inside BaseBean.
     */
    @GET("user/getUserFreeze")
    Observable<BaseBean<UserFreeze>> getUserFreeze();

    /**
     * Fetches one association membership detail by id, which is sent as a query parameter.
     */
    @GET("associationMember/getMyAddAssociationDetails")
    Observable<BaseBean<MyAddAssociationDetails>> getMyAddAssociationDetails(@Query("id") long id);

    /**
     * Returns a single RspRecruitInfo inside ResultResponse. That is the same item type that
     * getMemberList and getMemberByStatus return in lists, so list rows and this detail share one
     * model.
     */
    @GET("associationMember/getMemberDetails")
    Observable<BaseBean<ResultResponse<RspRecruitInfo>>> getMemberDetails(@Query("id") long id);

    /**
     * The payload is a boxed Integer. If the envelope carries no value it decodes as null, and
     * auto-unboxing that into an int throws a NullPointerException.
     */
    @GET("greenhandTask/getTaskFinishStatus")
    Observable<BaseBean<Integer>> getTaskFinishStatus();

    /**
     * A POST with an empty body and recruitMemberId in the query string. It returns
     * OrderAssociationOrderInfo, the same type as getAssociationMember and saveServiceFeeOrders.
     */
    @POST("associationMember/createOrder")
    Observable<BaseBean<OrderAssociationOrderInfo>> createAssociationOrder(@Query("recruitMemberId") long recruitMemberId);

    /**
     * A GET counterpart of createAssociationOrder with the same parameter and result type; only
     * the verb and the path differ.
     */
    @GET("associationMember/getAssociationmember")
    Observable<BaseBean<OrderAssociationOrderInfo>> getAssociationMember(@Query("recruitMemberId") long recruitMemberId);

    /**
     * Takes no address id, unlike getReceivingAddressInfo, which needs addressid. Both decode into
     * DefaultAddressResponse.
     */
    @GET("receivingAddress/getDefaultReceivingAddress")
    Observable<BaseBean<DefaultAddressResponse>> getDefaultReceivingAddress();

    /**
     * The id fills the {id} segment of the path, for example walletDetail/15/getWalletDetail,
     * rather than going in the query string.
     */
    @GET("walletDetail/{id}/getWalletDetail")
    Observable<BaseBean<PayDetailInfo>> getWalletDetail(@Path("id") long id);

    /**
     * The id also fills a path segment here, but the result is the nested PayDetailInfo.WallDetail
     * rather than the full PayDetailInfo that getWalletDetail returns.
     */
    @GET("storage/{id}/getStorageWalletDetail")
    Observable<BaseBean<PayDetailInfo.WallDetail>> getStorageWalletDetail(@Path("id") long id);

    /**
     * A POST with an empty body that sends only companyId in the query string, and returns only
     * the envelope.
     */
    @POST("employeeRelations/joinCompany")
    Observable<BaseBean> joinCompany(@Query("companyId") long companyId);

    /**
     * A bare GET whose RspMyWagePersonal payload arrives directly in BaseBean.
     */
    @GET("shareWallet/getMyWages")
    Observable<BaseBean<RspMyWagePersonal>> getMyWages();

    /**
     * Returns RspWageListItemInfo, the same type queryMyWeal uses. Its nested WageListItemInfo is
     * also the item type of the paged queryMyWagesPage.
     */
    @GET("shareWallet/queryMyWages")
    Observable<BaseBean<RspWageListItemInfo>> queryMyWages();

    /**
     * Sent as a GET, so the order id travels in the URL query string and no body is involved. The
     * result is only the envelope.
     */
    @GET("orders/acceptOrder")
    Observable<BaseBean> acceptOrder(@Query("orderId") long orderId);

    /**
     * Shares the RspWageListItemInfo result type with queryMyWages. Its nested WealListItemInfo is
     * the item type of queryMyWealPage.
     */
    @GET("giveWallet/queryMyWeal")
    Observable<BaseBean<RspWageListItemInfo>> queryMyWeal();

    /**
     * A GET with orderId in the query string. It differs from sdeleteOrder only in the path
     * segment, so swapping the two calls changes the endpoint without any compile error.
     */
    @GET("batchOrders/deleteOrder")
    Observable<BaseBean> deleteOrder(@Query("orderId") long orderId);

    /**
     * A bare GET whose RspServiceFeeInfo payload arrives directly in BaseBean.
     */
    @GET("userWallet/checkUserServiceFee")
    Observable<BaseBean<RspServiceFeeInfo>> checkUserServiceFee();

    /**
     * Same shape as deleteOrder, with one orderId query parameter and a raw BaseBean, but sent to
     * the sdeleteOrder path.
     */
    @GET("batchOrders/sdeleteOrder")
    Observable<BaseBean> sdeleteOrder(@Query("orderId") long orderId);

    /**
     * Sends no time, while getMortgageBillTotalByTime sends time to the same path and returns the
     * same RspMortgageBillTotal. The two differ only in whether that parameter is present.
     */
    @GET("employeeRelations/getMortgageBillTotal")
    Observable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotal();

    /**
     * Returns DebtListResponse. queryMySendDebt returns the same type from a sibling path, so one
     * adapter can display either list.
     */
    @GET("giveWallet/queryMyDebt")
    Observable<BaseBean<DebtListResponse>> queryMyDebt();

    /**
     * Sibling of queryMyDebt, with no parameters and the same DebtListResponse result.
     */
    @GET("giveWallet/queryMySendDebt")
    Observable<BaseBean<DebtListResponse>> queryMySendDebt();

    /**
     * A GET carrying orderId in the query string and returning only the envelope.
     */
    @GET("orders/cancelOrder")
    Observable<BaseBean> cancelOrder(@Query("orderId") long orderId);

    /**
     * A bare GET returning RspWalletInfo directly.
     */
    @GET("user/getWallet")
    Observable<BaseBean<RspWalletInfo>> getWallet();

    /**
     * A GET with productId in the query string and a raw BaseBean result.
     */
    @GET("product/cancelCheckProudct")
    Observable<BaseBean> cancelCheckProduct(@Query("productId") long productId);

    /**
     * Returns MyGiftList, the same type as queryMyGift, from the queryMySendGift path.
     */
    @GET("giveWallet/queryMySendGift")
    Observable<BaseBean<MyGiftList>> queryMySendGift();

    /**
     * Sibling of queryMySendGift, with no parameters and the same MyGiftList result.
     */
    @GET("giveWallet/queryMyGift")
    Observable<BaseBean<MyGiftList>> queryMyGift();

    /**
     * Returns an untyped ResultResponse, so the caller reads its contents without compile-time
     * types.
     */
    @GET("giveWallet/queryAllMyGiveWallet")
    Observable<BaseBean<ResultResponse>> queryAllMyGiveWallet();

    /**
     * Same path as getMyKinshipByValidity but without the validity parameter, so the request
     * carries no query string. Both decode into RspFamilyKinshipListInfo.
     */
    @GET("shareWallet/getMyKinship")
    Observable<BaseBean<RspFamilyKinshipListInfo>> getMyKinship();

    /**
     * A bare GET returning AssociationData directly in BaseBean.
     */
    @GET("associationMember/getAssociationData")
    Observable<BaseBean<AssociationData>> getAssociationData();

    /**
     * A bare GET whose AssociationApplyStatus payload arrives unwrapped.
     */
    @GET("certifyapply/queryAssociationApplyStatus")
    Observable<BaseBean<AssociationApplyStatus>> queryAssociationApplyStatus();

    /**
     * A bare GET returning EnterpriseCertification directly.
     */
    @GET("certifyapply/getEnterpriseCertification")
    Observable<BaseBean<EnterpriseCertification>> getEnterpriseCertification();

    /**
     * ComplaintsReq serves both as the body posted by addComplain and as the payload decoded here
     * and in queryMyComplaintsPage, so a fetched complaint has the same shape as a submitted one.
     */
    @GET("productComplain/getComplainById")
    Observable<BaseBean<ResultResponse<ComplaintsReq>>> getComplainById(@Query("id") long id);

    /**
     * Form-encoded, with payAmount as the only field. The double is turned into text by its string
     * form, so 50 goes out as payAmount=50.0.
     */
    @FormUrlEncoded
    @POST("charge/queryCommissionByPayAmount")
    Observable<BaseBean<ResultResponse>> queryCommissionByPayAmount(@Field("payAmount") double payAmount);

    /**
     * Unpaged: only pageSize is sent, and the list arrives inside ResultResponse without an
     * RspSearchInfo page wrapper.
     */
    @GET("product/no_getRecommendProduct")
    Observable<BaseBean<ResultResponse<List<ProductInfoResponse>>>> getRecommendProducts(@Query("pageSize") int pageSize);

    /**
     * Paging values travel as form fields rather than query parameters, so the body reads
     * currentPage=1&pageSize=20. The result nests RspSearchInfo inside PageResponse.
     */
    @FormUrlEncoded
    @POST("transfer/queryPageTransfers")
    Observable<BaseBean<PageResponse<RspSearchInfo<PayToMeRecord>>>> queryPageTransfers(@Field("currentPage") int currentPage,
                                                                                       @Field("pageSize") int pageSize);

    /**
     * Same path as getMyJoinAssociation, but status is also sent as a query parameter. Because
     * status is primitive it is never omitted, whereas the sibling call never sends it.
     */
    @GET("associationMember/getMyJoinAaaociation")
    Observable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociationByStatus(@Query("status") int status,
                                                                                      @Query("currentPage") int currentPage,
                                                                                      @Query("pageSize") int pageSize);

    /**
     * All five form fields are primitive ints and always present in the body. queryPageBatchOrders
     * posts the same five fields to batchOrders/queryPageOrders but decodes without the
     * ResultResponse layer, so the two results unwrap differently.
     */
    @FormUrlEncoded
    @POST("orders/queryPageOrders")
    Observable<BaseBean<ResultResponse<RspSearchInfo<OrdersDetailBean>>>> queryPageOrders(@Field("orderStatus") int orderStatus,
                                                                                         @Field("buyOrSell") int buyOrSell,
                                                                                         @Field("type") int type,
                                                                                         @Field("currentPage") int currentPage,
                                                                                         @Field("pageSize") int pageSize);

    /**
     * Paged employee bill without a time filter. queryEmployeeBillByTime hits the same path and
     * adds time.
     */
    @GET("employeeRelations/queryEmployeeBill")
    Observable<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBill(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("employeeId") long employeeId);

    /**
     * Adds the primitive time to the same path as queryEmployeeBill, so time is always sent, even
     * when it is 0.
     */
    @GET("employeeRelations/queryEmployeeBill")
    Observable<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBillByTime(@Query("currentPage") int currentPage,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("employeeId") long employeeId,
                                                                             @Query("time") long time);

    @FormUrlEncoded
    @POST("orders/queryPageBills")
    Observable<BaseBean<ResultResponse<RspSearchInfo<BillResp>>>> queryPageBills(@Field("queryBillType") int queryBillType,
                                                                                @Field("queryTimeType") int queryTimeType,
                                                                                @Field("queryTime") String queryTime,
                                                                                @Field("currentPage") int currentPage,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("special") Integer special,
                                                                                @Field("days") Integer days);

    /**
     * Parameter order is currentPage, pageSize, sort, lat, lon, city. That differs from
     * queryPageDiscountProducts, so positional arguments copied between the two calls end up in
     * the wrong query keys.
     */
    @GET("product/no_queryPageRecommendProducts")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageRecommendProducts(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("sort") String sort,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("city") String city);

    /**
     * The order here is sort, city, lon, lat, so lon comes before lat, the reverse of most
     * location calls in this interface. A null lat, lon or city is omitted from the query.
     */
    @GET("discount/no_queryPageDiscountProducts")
    Observable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryPageDiscountProducts(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("sort") String sort,
            @Query("city") String city,
            @Query("lon") Double lon,
            @Query("lat") Double lat);

    /**
     * A POST with an empty body whose inputs all ride in the query string. A null
     * receiveAddressId, invoiceTitle or invoiceNumber is left out, while the primitive type is
     * always sent.
     */
    @POST("partner/createPartnerOrder")
    Observable<BaseBean<BuyOrderParamsBean>> createPartnerOrder(@Query("type") int type,
                                                                @Query("receiveAddressId") Long receiveAddressId,
                                                                @Query("invoiceTitle") String invoiceTitle,
                                                                @Query("invoiceNumber") String invoiceNumber);

    /**
     * The two List<Long> fields are expanded into repeated keys, so employeeIds [3, 5] becomes
     * employeeIds=3&employeeIds=5. An empty list contributes nothing to the body, and status is
     * always present.
     */
    @FormUrlEncoded
    @POST("employeeRelations/batchUpdateStatus")
    Observable<BaseBean> batchUpdateEmployeeStatus(@Field("status") int status,
                                                   @Field("employeeIds") List<Long> employeeIds,
                                                   @Field("userIds") List<Long> userIds);

    /**
     * A POST with an empty body that carries storeId and userId in the query string.
     * deleteAttention sends the same pair with DELETE.
     */
    @POST("attention/addAttention")
    Observable<BaseBean> addAttention(@Query("storeId") long storeId, @Query("userId") long userId);

    /**
     * Single-employee counterpart of batchUpdateEmployeeStatus. The ids go as scalar form fields
     * instead of repeated lists.
     */
    @FormUrlEncoded
    @POST("employeeRelations/updateStatus")
    Observable<BaseBean> updateEmployeeStatus(@Field("employeeId") long employeeId,
                                              @Field("userId") long userId,
                                              @Field("status") int status);

    /**
     * Every field except message is a primitive and always sent; num is a long, so quantities are
     * written as plain integers such as num=2. A null message is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("orders/immediatelySaveOrder")
    Observable<BaseBean<ConfirmOrderBuyResp>> immediatelySaveOrder(@Field("productStockId") long productStockId,
                                                                   @Field("productId") long productId,
                                                                   @Field("sellerUserId") long sellerUserId,
                                                                   @Field("addressId") long addressId,
                                                                   @Field("num") long num,
                                                                   @Field("type") int type,
                                                                   @Field("message") String message);

    /**
     * Mixes both encodings: orderId goes in the URL query string, while refundApplyId, addressId
     * and note go in the form body. A null note is omitted.
     */
    @FormUrlEncoded
    @POST("refundApply/sendReturnAddress")
    Observable<BaseBean> sendReturnAddress(@Query("orderId") long orderId,
                                           @Field("refundApplyId") long refundApplyId,
                                           @Field("addressId") long addressId,
                                           @Field("note") String note);

    /**
     * Form-encoded with id and userAppellation. A null userAppellation is omitted, which leaves id
     * as the only field.
     */
    @FormUrlEncoded
    @POST("shareWallet/updateUserAppellation")
    Observable<BaseBean> updateUserAppellation(@Field("id") long id, @Field("userAppellation") String userAppellation);

    /**
     * Posts the certification body and returns UpdateAssociationInfo, the same result type as
     * updateRecruitMember.
     */
    @POST("certifyapply/associationCertifyApply")
    Observable<BaseBean<UpdateAssociationInfo>> applyAssociationCertify(@Body AssociationCertifyBody associationCertifyBody);

    /**
     * Shares UpdateCompanyBody with updateAssociationCompany. This call returns
     * UpdateAssociationInfo, while that one returns only the envelope.
     */
    @POST("recruitMember/update")
    Observable<BaseBean<UpdateAssociationInfo>> updateRecruitMember(@Body UpdateCompanyBody updateCompanyBody);

    /**
     * Posts a ComplaintsReq as the body. The same type comes back from getComplainById and
     * queryMyComplaintsPage.
     */
    @POST("productComplain/addComplain")
    Observable<BaseBean> addComplain(@Body ComplaintsReq complaintsReq);

    /**
     * Posts a DebtBigInfo body and returns only the envelope.
     */
    @POST("debtLarge/save ")
    Observable<BaseBean> saveLargeDebt(@Body DebtBigInfo debtBigInfo);

    /**
     * Takes the same ReqSendDebtInfo body and payPassword header as sendGift, so the two requests
     * differ only in their path.
     */
    @POST("giveWallet/sendDebt")
    Observable<BaseBean> sendDebt(@Body ReqSendDebtInfo reqSendDebtInfo, @Header("payPassword") String payPassword);

    /**
     * Sends ReqFamilyBuyInfo without a payPassword header. saveMoreShareKinship and
     * updateShareWalletLimit send the same body type with that header.
     */
    @POST("shareWallet/update")
    Observable<BaseBean> updateShareWallet(@Body ReqFamilyBuyInfo reqFamilyBuyInfo);

    /**
     * Same body type as updateShareWallet, plus the payPassword header. A null password omits the
     * header altogether.
     */
    @POST("shareWallet/saveMoreShareKinship")
    Observable<BaseBean> saveMoreShareKinship(@Body ReqFamilyBuyInfo reqFamilyBuyInfo,
                                              @Header("payPassword") String payPassword);

    /**
     * Posts an OfflineReq body and returns only the envelope.
     */
    @POST("partner/submitVoucher")
    Observable<BaseBean> submitPartnerVoucher(@Body OfflineReq offlineReq);

    /**
     * Posts the full PublishProductRequest as the body, and returns a raw BaseBean.
     */
    @POST("product/editProduct")
    Observable<BaseBean> editProduct(@Body PublishProductRequest publishProductRequest);

    /**
     * Posts the return-goods details as the body, and returns only the envelope.
     */
    @POST("refundApply/returnProduct")
    Observable<BaseBean> returnProduct(@Body RefundReturnGoodsInfo refundReturnGoodsInfo);

    /**
     * Posts a ReqCancelRefundInfo body, and returns a raw BaseBean.
     */
    @POST("refundApply/cancelApplyRefund")
    Observable<BaseBean> cancelApplyRefund(@Body ReqCancelRefundInfo reqCancelRefundInfo);

    /**
     * Posts ReqRefundInfo, the same body type used by updateApplyRefund and
     * updateRefundApplyAfterRefuse. Those three calls differ only in path.
     */
    @POST("refundApply/applyRefund")
    Observable<BaseBean> applyRefund(@Body ReqRefundInfo reqRefundInfo);

    /**
     * Posts a ReqRefuseRefundInfo body, and returns only the envelope.
     */
    @POST("refundApply/refuseApplyRefund")
    Observable<BaseBean> refuseApplyRefund(@Body ReqRefuseRefundInfo reqRefuseRefundInfo);

    /**
     * Posts ReqSalaryOffsetInfo with the payPassword header, following the same pattern as
     * saveMoreShareKinship.
     */
    @POST("shareWallet/saveMoreShareWages")
    Observable<BaseBean> saveMoreShareWages(@Body ReqSalaryOffsetInfo reqSalaryOffsetInfo,
                                            @Header("payPassword") String payPassword);

    /**
     * Posts ReqSendWelfareInfo with the payPassword header, and returns only the envelope.
     */
    @POST("giveWallet/sendWeal")
    Observable<BaseBean> sendWeal(@Body ReqSendWelfareInfo reqSendWelfareInfo, @Header("payPassword") String payPassword);

    /**
     * Posts StoreInformation, the same body type as saveStoreSfm, to the update path.
     */
    @POST("storeInformation/update")
    Observable<BaseBean> updateStoreInformation(@Body StoreInformation storeInformation);

    /**
     * ReqCompanyInfo is reused as the item type of the page, so search results have the same shape
     * as the body sent by updateCompany. A null name is omitted from the query.
     */
    @GET("employeeRelations/companyQueryPage")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>>> queryCompanyPage(@Query("name") String name,
                                                                                        @Query("currentPage") int currentPage,
                                                                                        @Query("pageSize") int pageSize);

    /**
     * Header and body annotations are independent of parameter order, so the password and the
     * refund body can appear in either position.
     */
    @POST("refundApply/agreeApplyRefund")
    Observable<BaseBean> agreeApplyRefund(@Header("payPassword") String payPassword,
                                          @Body ReqAgreeApplyRefundInfo reqAgreeApplyRefundInfo);

    /**
     * The recruit list goes as the body, and delIds expands into repeated query keys such as
     * delIds=4&delIds=9. An empty delIds adds nothing to the URL.
     */
    @POST("recruitMember/saveAndUpdate")
    Observable<BaseBean> saveAndUpdateRecruitMembers(@Body List<SimpleRecruitInfo> recruitInfos,
                                                     @Query("delIds") List<Long> delIds);

    /**
     * The String[] is serialized as one array body, so several user ids are resolved in a single
     * request.
     */
    @POST("user/getNicknameAndHeadportrait")
    Observable<BaseBean<ChatUserInfo>> getNicknameAndHeadPortrait(@Body String[] userIds);

    /**
     * A bare GET returning PartnerTypeRsp directly.
     */
    @GET("partner/getHarmonyState")
    Observable<BaseBean<PartnerTypeRsp>> getHarmonyState();

    /**
     * A bare GET whose PartnerCheckInfoRsp payload arrives unwrapped.
     */
    @GET("partner/queryApplyInfo")
    Observable<BaseBean<PartnerCheckInfoRsp>> queryPartnerApplyInfo();

    /**
     * A PUT with no body parameter. Retrofit sends an empty body, and the result is only the
     * envelope.
     */
    @PUT("partner/reapply")
    Observable<BaseBean> reapplyPartner();

    /**
     * A bare GET returning PartnerInfoResp.
     */
    @GET("partner/getPartnerBean")
    Observable<BaseBean<PartnerInfoResp>> getPartnerBean();

    /**
     * The payload is a boxed Integer, so a missing value decodes as null, and unboxing it into an
     * int throws.
     */
    @GET("partner/checkConfirmationStatus")
    Observable<BaseBean<Integer>> checkConfirmationStatus();

    /**
     * A bare GET returning PartnerCertificationResp.
     */
    @GET("partner/getPartnerCertification")
    Observable<BaseBean<PartnerCertificationResp>> getPartnerCertification();

    /**
     * Province list inside PageResponse. queryCityList returns the same PartnerCityResp type for
     * one province.
     */
    @GET("partnerAgentArea/queryProvince")
    Observable<BaseBean<PageResponse<PartnerCityResp>>> queryProvince();

    /**
     * A bare GET returning BookedCityResp inside PageResponse.
     */
    @GET("partnerAgentArea/getAlreadyArea")
    Observable<BaseBean<PageResponse<BookedCityResp>>> getAlreadyArea();

    /**
     * A bare GET returning ProxyAreaResp inside PageResponse.
     */
    @GET("partner/getProxyArea")
    Observable<BaseBean<PageResponse<ProxyAreaResp>>> getProxyArea();

    /**
     * Returns the untyped ListResponse, so items are read without a declared element type.
     */
    @GET("partner/contributionList")
    Observable<BaseBean<ListResponse>> getContributionList();

    /**
     * A POST with neither body nor parameters, so Retrofit sends an empty body. The payload is a
     * PageResponse<Boolean>.
     */
    @POST("partnerApply/cityToPage")
    Observable<BaseBean<PageResponse<Boolean>>> cityToPage();

    /**
     * A bare GET returning NoWhetherLogin directly.
     */
    @GET("user/no_whetherLogin")
    Observable<BaseBean<NoWhetherLogin>> whetherLogin();

    /**
     * Fetches the refund record for one orderId, which is sent as a query parameter.
     */
    @GET("refundApply/queryApplyRefund")
    Observable<BaseBean<RspRefundDetailInfo>> queryApplyRefund(@Query("orderId") long orderId);

    /**
     * Reuses ReqCompanyInfo as the payload type inside ResultResponse.
     */
    @GET("associationMember/getAssociation")
    Observable<BaseBean<ResultResponse<ReqCompanyInfo>>> getAssociation();

    /**
     * A DELETE carrying userId in the query string, with no body.
     */
    @DELETE("partnerApply/deletePartnership")
    Observable<BaseBean> deletePartnership(@Query("userId") long userId);

    /**
     * Same path as getMemberByStatus but without status, so the request has no query string; both
     * return a list of RspRecruitInfo.
     */
    @GET("associationMember/getMemberByStatus")
    Observable<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMemberList();

    /**
     * Same path as getMyAddAssociationByStatus without the status parameter. Both decode into
     * ResultResponse<List<RspJoinInfo>>.
     */
    @GET("associationMember/getMyAddAssociationByStatus")
    Observable<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationList();

    /**
     * Returns SimpleRecruitInfo, the element type that saveAndUpdateRecruitMembers posts. A
     * fetched list can therefore be edited and sent back without conversion.
     */
    @GET("recruitMember/query")
    Observable<BaseBean<ResultResponse<List<SimpleRecruitInfo>>>> queryRecruitMembers();

    /**
     * A bare GET returning LoadAssociationInfo.
     */
    @GET("recruitMember/getCompanyWithAssociation")
    Observable<BaseBean<LoadAssociationInfo>> getCompanyWithAssociation();

    /**
     * A bare GET returning UpdateCompanyInfo.
     */
    @GET("associationMember/getCompanyWithContacts")
    Observable<BaseBean<UpdateCompanyInfo>> getCompanyWithContacts();

    /**
     * Returns an untyped ResultResponse.
     */
    @GET("withdraw/queryBalance")
    Observable<BaseBean<ResultResponse>> queryWithdrawBalance();

    /**
     * The payload decodes into a Map<String, String>, so entries are looked up by string key. No
     * ordering of the entries is declared here.
     */
    @GET("storage/getStorageWalletTypeTitle")
    Observable<BaseBean<Map<String, String>>> getStorageWalletTypeTitle();

    /**
     * Same Map<String, String> payload shape as getStorageWalletTypeTitle, read from the
     * walletDetail path.
     */
    @GET("walletDetail/getWalletTypeTitle")
    Observable<BaseBean<Map<String, String>>> getWalletTypeTitle();

    /**
     * A bare GET returning an untyped ResultResponse.
     */
    @GET("employeeRelations/getMyCompanyHistory")
    Observable<BaseBean<ResultResponse>> getMyCompanyHistory();

    /**
     * A bare GET returning an untyped ResultResponse. getOwnershipStatus takes a status instead.
     */
    @GET("employeeRelations/ownershipStatusReview")
    Observable<BaseBean<ResultResponse>> getOwnershipStatusReview();

    /**
     * Returns MyDiscountGoodsInfo, which is also the payload type declared by deleteMyDiscount.
     */
    @GET("discount/getMyDiscountByUserId")
    Observable<BaseBean<MyDiscountGoodsInfo>> getMyDiscount();

    /**
     * A DELETE with no parameters whose payload is declared as MyDiscountGoodsInfo, like
     * getMyDiscount.
     */
    @DELETE("discount/deleteMyDiscount")
    Observable<BaseBean<MyDiscountGoodsInfo>> deleteMyDiscount();

    /**
     * A bare GET returning only the envelope.
     */
    @GET("employeeRelations/updateApplication")
    Observable<BaseBean> updateApplication();

    /**
     * A bare GET returning an untyped ResultResponse.
     */
    @GET("employeeRelations/getMyEmployee")
    Observable<BaseBean<ResultResponse>> getMyEmployee();

    /**
     * A bare GET returning an untyped ResultResponse.
     */
    @GET("employeeRelations/getEmployeeListReview")
    Observable<BaseBean<ResultResponse>> getEmployeeListReview();

    /**
     * The store data is decoded as RspLoginResponse, the login model, whereas
     * updateStoreInformation posts a StoreInformation body.
     */
    @GET("storeInformation/getStoreInformation")
    Observable<BaseBean<RspLoginResponse>> getStoreInformation();

    /**
     * A bare GET returning ListProductIconResp.
     */
    @GET("feastIcon/no_queryFeastIcon")
    Observable<BaseBean<ListProductIconResp>> queryFeastIcon();

    /**
     * Returns the untyped ListResponse.
     */
    @GET("region/no_getPopularCity")
    Observable<BaseBean<ListResponse>> getPopularCity();

    /**
     * The payload nests a List<DiscountResponse> inside PageResponse, with no RspSearchInfo paging
     * layer; only pageSize is sent.
     */
    @GET("discount/no_discountRecommendProduct")
    Observable<BaseBean<PageResponse<List<DiscountResponse>>>> getDiscountRecommendProducts(@Query("pageSize") int pageSize);

    /**
     * Paged followed-store list. Both paging ints are always in the query string.
     */
    @GET("attention/queryPage")
    Observable<BaseBean<ResultResponse<RspSearchInfo<AttentionResp>>>> queryAttentionPage(@Query("currentPage") int currentPage,
                                                                                         @Query("pageSize") int pageSize);

    /**
     * Sends status plus paging. getMyRecruit uses the same path string but sends no status.
     */
    @GET("associationMember/getMyRecruitByStatus ")
    Observable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitByStatus(@Query("status") int status,
                                                                               @Query("currentPage") int currentPage,
                                                                               @Query("pageSize") int pageSize);

    /**
     * Posts the same five always-present form fields as queryPageOrders, and the RspSearchInfo
     * arrives without a ResultResponse wrapper.
     */
    @FormUrlEncoded
    @POST("batchOrders/queryPageOrders")
    Observable<BaseBean<RspSearchInfo<OrdersDetailBean>>> queryPageBatchOrders(@Field("orderStatus") int orderStatus,
                                                                              @Field("buyOrSell") int buyOrSell,
                                                                              @Field("type") int type,
                                                                              @Field("currentPage") int currentPage,
                                                                              @Field("pageSize") int pageSize);

    /**
     * Adds the primitive time to the queryMortgageBill path, so time is always sent, even as 0.
     */
    @GET("employeeRelations/queryMortgageBill")
    Observable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBillByTime(@Query("currentPage") int currentPage,
                                                                                @Query("pageSize") int pageSize,
                                                                                @Query("time") long time);

    /**
     * A POST with an empty body, with id and status in the query string.
     */
    @POST("associationMember/updateStatus")
    Observable<BaseBean> updateAssociationMemberStatus(@Query("id") long id, @Query("status") int status);

    /**
     * Mirror of addAttention: the same two query parameters sent with DELETE.
     */
    @DELETE("attention/delete")
    Observable<BaseBean> deleteAttention(@Query("storeId") long storeId, @Query("userId") long userId);

    /**
     * Form-encoded; a null reason is omitted, which leaves orderId as the only field.
     */
    @FormUrlEncoded
    @POST("orders/refuseOrder")
    Observable<BaseBean> refuseOrder(@Field("orderId") long orderId, @Field("reason") String reason);

    /**
     * Posts UpdateCompanyBody, the same body as updateRecruitMember, but returns only the
     * envelope.
     */
    @POST("associationMember/updateCompany")
    Observable<BaseBean> updateAssociationCompany(@Body UpdateCompanyBody updateCompanyBody);

    /**
     * Takes the ConfirmReq body that getImmediateBuySettlement also posts, and returns
     * ConfirmOrderResp like saveOrder.
     */
    @POST("batchOrders/immediatelySaveOrder")
    Observable<BaseBean<ConfirmOrderResp>> immediatelySaveBatchOrder(@Body ConfirmReq confirmReq);

    /**
     * Same body and header as sendDebt, sent to the sendGift path.
     */
    @POST("giveWallet/sendGift")
    Observable<BaseBean> sendGift(@Body ReqSendDebtInfo reqSendDebtInfo, @Header("payPassword") String payPassword);

    /**
     * Same ReqFamilyBuyInfo body as updateShareWallet, plus the payPassword header.
     */
    @POST("shareWallet/updateLimit")
    Observable<BaseBean> updateShareWalletLimit(@Body ReqFamilyBuyInfo reqFamilyBuyInfo,
                                                @Header("payPassword") String payPassword);

    /**
     * Posts ReqRefundInfo, the same body as applyRefund, to the applyRefundUpdate path.
     */
    @POST("refundApply/applyRefundUpdate")
    Observable<BaseBean> updateApplyRefund(@Body ReqRefundInfo reqRefundInfo);

    /**
     * Posts StoreInformation to the saveSfm path, sharing the body type with
     * updateStoreInformation.
     */
    @POST("storeInformation/saveSfm")
    Observable<BaseBean> saveStoreSfm(@Body StoreInformation storeInformation);

    /**
     * productId is a boxed Long, so passing null sends the request with no productId at all.
     */
    @GET("product/getLimitBuy")
    Observable<BaseBean<LimitBuyResp>> getLimitBuy(@Query("productId") Long productId);

    /**
     * Sends phone as a query parameter and returns only the envelope.
     */
    @GET("user/no_getBackPwdGenerateCodeEncrypt")
    Observable<BaseBean> generateBackPasswordCode(@Query("phone") String phone);

    /**
     * A null title is omitted from the query, while the paging ints are always sent.
     */
    @GET("discount/getMyProductByUserIdAndName")
    Observable<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>> getMyProductsByName(@Query("title") String title,
                                                                                            @Query("currentPage") int currentPage,
                                                                                            @Query("pageSize") int pageSize);

    /**
     * Takes the same four parameters as queryWalletDetailPage, but the RspSearchInfo here arrives
     * without a ResultResponse layer.
     */
    @GET("storage/queryPage")
    Observable<BaseBean<RspSearchInfo<PayDetailResp>>> queryStoragePage(@Query("queryType") String queryType,
                                                                       @Query("category") String category,
                                                                       @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * All three values go in the URL query string of a POST with an empty body. Null values are
     * omitted.
     */
    @POST("user/updatePhoneNumber")
    Observable<BaseBean> updatePhoneNumber(@Query("verifiycode") String verifiycode,
                                           @Query("newphone") String newphone,
                                           @Query("newverifiycode") String newverifiycode);

    /**
     * Varargs body, as in batchDeleteProducts: the arguments are serialized as one array, and no
     * arguments gives an empty array.
     */
    @POST("product/batchOut")
    Observable<BaseBean<List<ProductManageDetailResp>>> batchOutProducts(@Body ProductManageDetailReq... productManageDetailReqs);

    /**
     * A DELETE with no parameters, returning only the envelope.
     */
    @DELETE("user/tokenAbort")
    Observable<BaseBean> abortToken();

    /**
     * Form-encoded payAmount. A double such as 30 is written as payAmount=30.0.
     */
    @FormUrlEncoded
    @POST("charge/saveServiceFeeOrders")
    Observable<BaseBean<OrderAssociationOrderInfo>> saveServiceFeeOrders(@Field("payAmount") double payAmount);

    /**
     * Paged list whose items decode as DiscountResponse, the same type as the discount product
     * lists.
     */
    @GET("collection/queryPageByUserId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryCollectionPage(@Query("currentPage") int currentPage,
                                                                                             @Query("pageSize") int pageSize);

    /**
     * Paging plus a primitive type filter, all three always sent in the query string.
     */
    @GET("message/queryPageByUserId")
    Observable<BaseBean<PageResponse<RspSearchInfo<DeliveryResp>>>> queryMessagePage(@Query("currentPage") int currentPage,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("type") int type);

    /**
     * Paging plus employeeId, all primitives, so every request carries all three.
     */
    @GET("giveWallet/queryMyWealByEmployeeId")
    Observable<BaseBean<RspSearchInfo<RspMyWeal>>> queryMyWealByEmployeeId(@Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("employeeId") long employeeId);

    /**
     * Posts orderId and buyOrSell as form fields. queryOrder posts the same two fields to a
     * different path and returns the same OrdersDetailBean.
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderDetail")
    Observable<BaseBean<OrdersDetailBean>> queryOrderDetail(@Field("orderId") long orderId, @Field("buyOrSell") int buyOrSell);

    /**
     * Same path as queryEmployeeInfo, plus the primitive time, which is always sent.
     */
    @GET("employeeRelations/queryEmployeeInfo")
    Observable<BaseBean<RspStaffInfoBean>> queryEmployeeInfoByTime(@Query("employeeId") long employeeId,
                                                                   @Query("time") long time);

    /**
     * Posts ReqRefundInfo, sharing the body type with applyRefund and updateApplyRefund.
     */
    @POST("refundApply/updateRefundApplyAfterRefuseRefund")
    Observable<BaseBean> updateRefundApplyAfterRefuse(@Body ReqRefundInfo reqRefundInfo);

    /**
     * Sends registeredId as a query parameter; a null value sends the request with no query
     * string.
     */
    @GET("user/no_tripartiteCalibrationVerify")
    Observable<BaseBean> verifyThirdPartyRegistration(@Query("registeredId") String registeredId);

    /**
     * Varargs array body, as in the other batch product calls.
     */
    @POST("product/batchPutaway")
    Observable<BaseBean<List<ProductManageDetailResp>>> batchPutawayProducts(@Body ProductManageDetailReq... productManageDetailReqs);

    /**
     * The page items are the nested RspWageListItemInfo.WageListItemInfo, inside both PageResponse
     * and RspSearchInfo.
     */
    @GET("shareWallet/queryMyWagesPage")
    Observable<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WageListItemInfo>>>> queryMyWagesPage(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * Paging plus employeeId, all primitive, returning RspSearchInfo<RspMySalary> without a
     * ResultResponse layer.
     */
    @GET("employeeRelations/queryPageShareWalletDetail")
    Observable<BaseBean<RspSearchInfo<RspMySalary>>> queryEmployeeShareWalletDetail(@Query("currentPage") int currentPage,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("employeeId") long employeeId);

    /**
     * The payload is declared as Object, so its runtime form depends on how the converter decodes
     * untyped JSON, and callers have to inspect it rather than cast it to a model.
     */
    @GET("attention/getFindByUserAndStoreId")
    Observable<BaseBean<Object>> getAttentionByStoreId(@Query("storeId") long storeId);

    /**
     * Same form fields and result type as queryOrderDetail, posted to batchOrders/queryOrder.
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrder")
    Observable<BaseBean<OrdersDetailBean>> queryOrder(@Field("orderId") long orderId, @Field("buyOrSell") int buyOrSell);

    /**
     * Sends the verification code in the query string and returns only the envelope.
     */
    @GET("user/checkUserPhoneCode")
    Observable<BaseBean> checkUserPhoneCode(@Query("verifiycode") String verifiycode);

    /**
     * Posts a List<Long> of cart ids, the same body type as deleteCarts and deleteCartsAndCollect.
     */
    @POST("batchCart/deleteMyCarts")
    Observable<BaseBean> deleteMyCarts(@Body List<Long> cartIds);

    /**
     * Returns a flat List<CardResponse>, while getCartDetailsList returns the same element type
     * nested three lists deep.
     */
    @POST("batchCart/getDownCartDetails")
    Observable<BaseBean<List<CardResponse>>> getDownCartDetails(@Query("type") int type);

    /**
     * Paged share-wallet detail; both paging ints are always sent.
     */
    @GET("shareWallet/queryPageShareWalletDetail")
    Observable<BaseBean<RspSearchInfo<RspPersonWageListItemInfo>>> queryShareWalletDetailPage(@Query("currentPage") int currentPage,
                                                                                             @Query("pageSize") int pageSize);

    /**
     * A null name is omitted, leaving only the paging parameters.
     */
    @GET("recruitMember/no_getQueryPageByAssociationName")
    Observable<BaseBean<SearchBusinessAssociationInfo>> queryPageByAssociationName(@Query("currentPage") int currentPage,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("name") String name);

    /**
     * Posts orderId and status as form fields; both are primitives and always present.
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderFlow")
    Observable<BaseBean<OrderFlow>> queryOrderFlow(@Field("orderId") long orderId, @Field("status") int status);

    /**
     * Sends phone as a query parameter and decodes the answer into RspLoginResponse.
     */
    @GET("user/queryPhonegetUserEncrypt")
    Observable<BaseBean<RspLoginResponse>> getUserByPhone(@Query("phone") String phone);

    /**
     * A bare GET returning MeUserDetailResp.
     */
    @GET("user/getUserDetail")
    Observable<BaseBean<MeUserDetailResp>> getUserDetail();

    /**
     * Sends a primitive status to the ownershipStatus path. getOwnershipStatusReview uses a
     * different path and sends no parameters.
     */
    @GET("employeeRelations/ownershipStatus")
    Observable<BaseBean<ResultResponse>> getOwnershipStatus(@Query("status") int status);

    /**
     * The page items are the nested RspWageListItemInfo.WealListItemInfo, wrapped in PageResponse
     * and RspSearchInfo.
     */
    @GET("giveWallet/queryMyWealPage")
    Observable<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>>>> queryMyWealPage(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * A null name is omitted from the query, while the paging ints are always sent.
     */
    @GET("partner/queryPageLittlePartner")
    Observable<BaseBean<MePartnerBean>> queryPageLittlePartner(@Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("name") String name);

    /**
     * Same path as getMyKinship, plus the primitive validity, which is always sent.
     */
    @GET("shareWallet/getMyKinship")
    Observable<BaseBean<RspFamilyKinshipListInfo>> getMyKinshipByValidity(@Query("validity") int validity);

    /**
     * Paged staff list, returning RspSearchInfo<RspStaffList> directly.
     */
    @GET("employeeRelations/queryPageEmployee")
    Observable<BaseBean<RspSearchInfo<RspStaffList>>> queryPageEmployee(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * A GET carrying auctionOlBidId in the query string that returns an OrdersDetailBean.
     */
    @GET("orders/saveOrderForAuction")
    Observable<BaseBean<OrdersDetailBean>> saveOrderForAuction(@Query("auctionOlBidId") long auctionOlBidId);

    /**
     * Same path as getMemberList, but with status sent, so the two results differ only by that
     * filter.
     */
    @GET("associationMember/getMemberByStatus")
    Observable<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMemberByStatus(@Query("status") int status);

    /**
     * The queryMortgageBill path without time. queryMortgageBillByTime adds time to the same path.
     */
    @GET("employeeRelations/queryMortgageBill")
    Observable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBill(@Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * A GET carrying orderId that returns an OrdersDetailBean directly.
     */
    @GET("orders/getOrder")
    Observable<BaseBean<OrdersDetailBean>> getOrder(@Query("orderId") long orderId);

    /**
     * A bare GET returning AuctionBannerResp.
     */
    @GET("auctionOlProduct/no_queryRecommends2Home")
    Observable<BaseBean<AuctionBannerResp>> queryAuctionRecommends();

    /**
     * Same path as getMyAddAssociationList, plus the primitive status.
     */
    @GET("associationMember/getMyAddAssociationByStatus")
    Observable<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationByStatus(@Query("status") int status);

    /**
     * Same path as getMyJoinAssociationByStatus, but with no status parameter.
     */
    @GET("associationMember/getMyJoinAaaociation")
    Observable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociation(@Query("currentPage") int currentPage,
                                                                              @Query("pageSize") int pageSize);

    /**
     * Sent as a GET with productId in the query string. deleteCollection sends the same parameter
     * with DELETE.
     */
    @GET("collection/addCollection")
    Observable<BaseBean> addCollection(@Query("productId") long productId);

    /**
     * Same path string as getMyRecruitByStatus, but without status.
     */
    @GET("associationMember/getMyRecruitByStatus ")
    Observable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruit(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * A DELETE carrying productId in the query string, the counterpart of addCollection.
     */
    @DELETE("collection/delete")
    Observable<BaseBean> deleteCollection(@Query("productId") long productId);

    /**
     * Sends a primitive type and decodes PartnerSubmitResp.
     */
    @GET("partner/getPartnerPriceInfo")
    Observable<BaseBean<PartnerSubmitResp>> getPartnerPriceInfo(@Query("type") int type);

    /**
     * Paged list of the caller's reviews. queryMyEvaluationWithImagePage has the same parameters
     * and result type.
     */
    @GET("evaluation/queryPageMyEvaluation")
    Observable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryMyEvaluationPage(@Query("currentPage") int currentPage,
                                                                                                @Query("pageSize") int pageSize);

    /**
     * A bare GET returning DelegationResp.
     */
    @GET("homepage/no_queryBarterGroup")
    Observable<BaseBean<DelegationResp>> queryBarterGroup();

    /**
     * A bare GET returning ActInfoResponse.
     */
    @GET("homepage/no_getHomePromotion")
    Observable<BaseBean<ActInfoResponse>> getHomePromotion();

    /**
     * Nests RspSearchInfo inside PageResponse, unlike getFirstDishonesty, which returns
     * DishonestyResp directly in PageResponse.
     */
    @GET("dishonesty/queryPage")
    Observable<BaseBean<PageResponse<RspSearchInfo<DishonestyResp>>>> queryDishonestyPage(@Query("currentPage") int currentPage,
                                                                                         @Query("pageSize") int pageSize);

    /**
     * Paged list of ComplaintsReq, the same type addComplain posts.
     */
    @GET("productComplain/queryPageComplainsByToken")
    Observable<BaseBean<ResultResponse<RspSearchInfo<ComplaintsReq>>>> queryMyComplaintsPage(@Query("currentPage") int currentPage,
                                                                                            @Query("pageSize") int pageSize);

    /**
     * orderNum fills a path segment and is URL-encoded by Retrofit, so a value such as A/1 is sent
     * as A%2F1 rather than splitting the path.
     */
    @GET("charge/{orderNum}/queryCommissionByOrdernum")
    Observable<BaseBean<ResultResponse>> queryCommissionByOrderNum(@Path("orderNum") String orderNum);

    /**
     * Paged list whose items decode as RspChatProduct, like the cart, order, history and
     * own-product pages below.
     */
    @GET("collection/queryPageCollecteByUserId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCollectedProductsPage(@Query("currentPage") int currentPage,
                                                                                                  @Query("pageSize") int pageSize);

    /**
     * Same path, parameter and result type as getProductById, so either method produces an
     * identical request.
     */
    @GET("product/no_getProductById")
    Observable<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductInfoById(@Query("id") long id);

    /**
     * Form-encoded; a null sellerUserIdEncrypt leaves the form without fields.
     */
    @FormUrlEncoded
    @POST("user/getSeller")
    Observable<BaseBean<ResultResponse>> getSeller(@Field("sellerUserIdEncrypt") String sellerUserIdEncrypt);

    /**
     * A POST with paging in the query string and an empty body; the items are RspChatProduct.
     */
    @POST("cart/queryPageProductInCart")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCartProductsPage(@Query("currentPage") int currentPage,
                                                                                             @Query("pageSize") int pageSize);

    /**
     * Returns only the nested RspSingleProductInfo.DiscountBean rather than the whole product.
     */
    @GET("discount/no_getDiscountByProductId")
    Observable<BaseBean<RspSingleProductInfo.DiscountBean>> getDiscountByProductId(@Query("productId") long productId);

    /**
     * tradeNum goes in the query string. The boxed Integer payload decodes as null when absent,
     * and unboxing null throws.
     */
    @GET("batchOrders/checkOrdersStocks")
    Observable<BaseBean<Integer>> checkOrdersStocks(@Query("tradeNum") String tradeNum);

    /**
     * A POST with paging in the query string and an empty body; the items are RspChatProduct.
     */
    @POST("orders/queryPageProductsInOrders")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryOrderedProductsPage(@Query("currentPage") int currentPage,
                                                                                                @Query("pageSize") int pageSize);

    /**
     * Sends phone as a query parameter and returns the same RspLoginResponse model as
     * getUserByPhone.
     */
    @GET("shareWallet/checkUserPhone")
    Observable<BaseBean<RspLoginResponse>> checkShareWalletUserPhone(@Query("phone") String phone);

    /**
     * Paged browse history whose items decode as RspChatProduct.
     */
    @GET("browseHistory/queryPageBrowseHistoryByUserId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryBrowseHistoryPage(@Query("currentPage") int currentPage,
                                                                                              @Query("pageSize") int pageSize);

    /**
     * companyId is a String here, unlike the long companyId in joinCompany and
     * queryPageProductsByCompany, so it is passed as text and a null is omitted.
     */
    @GET("recruitMember/no_getAssociationWithRecruit")
    Observable<BaseBean<BusinessAssociationDetailInfo>> getAssociationWithRecruit(@Query("companyId") String companyId);

    /**
     * Paged list of the caller's products whose items decode as RspChatProduct.
     */
    @GET("product/queryPageProductByUserId")
    Observable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryMyProductsPage(@Query("currentPage") int currentPage,
                                                                                           @Query("pageSize") int pageSize);

    /**
     * A null employeeName sends the request with no query string.
     */
    @GET("employeeRelations/getMyEmployeeStaffSearch")
    Observable<BaseBean<ResultResponse>> searchMyEmployeeStaff(@Query("employeeName") String employeeName);

    /**
     * Both ints are primitives and always sent. The result shares PartnerDocsResp with
     * downloadPartnerProtocol.
     */
    @GET("hobayDocs/getHobayDocs")
    Observable<BaseBean<PartnerDocsResp>> getPlatformDocs(@Query("agentType") int agentType, @Query("type") int type);

    /**
     * A POST with an empty body and phone in the query string.
     */
    @POST("employeeRelations/businessInvitation")
    Observable<BaseBean> sendBusinessInvitation(@Query("phone") String phone);

    /**
     * Sent as a GET with phone in the query string, returning only the envelope.
     */
    @GET("user/sendRegisteredMessageEncrypt")
    Observable<BaseBean> sendRegisteredMessage(@Query("phone") String phone);

    /**
     * Same path as getMortgageBillTotal, plus the primitive time.
     */
    @GET("employeeRelations/getMortgageBillTotal")
    Observable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotalByTime(@Query("time") long time);

    /**
     * A form-encoded PUT; imgUrl is the only field, so a null value leaves the body empty.
     */
    @FormUrlEncoded
    @PUT("partner/resign")
    Observable<BaseBean> resignPartner(@Field("imgUrl") String imgUrl);

    /**
     * The queryEmployeeInfo path without time. queryEmployeeInfoByTime adds time.
     */
    @GET("employeeRelations/queryEmployeeInfo")
    Observable<BaseBean<RspStaffInfoBean>> queryEmployeeInfo(@Query("employeeId") long employeeId);

    /**
     * Form-encoded signUrl; the payload decodes as a plain String.
     */
    @FormUrlEncoded
    @POST("partner/saveConfirmationSignature")
    Observable<BaseBean<String>> saveConfirmationSignature(@Field("signUrl") String signUrl);

    /**
     * The id fills the path, for example giveWallet/7/refuseDebt, and the POST carries an empty
     * body.
     */
    @POST("giveWallet/{id}/refuseDebt")
    Observable<BaseBean> refuseDebt(@Path("id") long id);

    /**
     * provinceCode fills a path segment and is URL-encoded. The result has the same
     * PartnerCityResp type as queryProvince.
     */
    @GET("partnerAgentArea/queryCityList/{provinceCode}")
    Observable<BaseBean<PageResponse<PartnerCityResp>>> queryCityList(@Path("provinceCode") String provinceCode);

    /**
     * The id fills the path, and the DebtResponse comes wrapped in PageResponse.
     */
    @GET("giveWallet/{id}/get")
    Observable<BaseBean<PageResponse<DebtResponse>>> getGiveWallet(@Path("id") long id);

    /**
     * A POST with an empty body and area in the query string. A null area is omitted.
     */
    @POST("partnerApply/submitPartnerApply")
    Observable<BaseBean<BuyOrderParamsBean>> submitPartnerApply(@Query("area") String area);

    /**
     * Mirrors refuseDebt: the path id and an empty POST body, sent to the cancelDebt segment.
     */
    @POST("giveWallet/{id}/cancelDebt")
    Observable<BaseBean> cancelDebt(@Path("id") long id);
}
