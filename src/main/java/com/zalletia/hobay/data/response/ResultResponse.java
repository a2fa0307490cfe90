/*
 * Generic response wrapper with many optional result fields, covering wallet, recharge, orders,
 * logistics, staff, shop and recommended products; each call fills only the fields it returns.
 * chargeList, result, orders and page are the fields typed by T.
 */
package com.zalletia.hobay.data.response;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.credit.RspAuthStatusInfo;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.response.me.assets.GiveWallet;
import com.zalletia.hobay.data.response.me.assets.RechargeBean;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.data.response.me.recommend.RspRecommendInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.data.response.order.LogisticInfo;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean;
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean;
import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

import java.util.List;
import java.util.Map;

public class ResultResponse<T>  {

    public List<T> chargeList;
    /**
     * maxCount starts at -1 rather than 0, so a value never assigned can be told apart from a real
     * count of zero.
     */
    public int maxCount = -1;
    public T result;
    public T orders;
    public T page;
    //商家
    public SimpleSellerInfo seller;


    public WithdrawCashResp balance;


    public RechargeBean chargeGive;
    //我的钱包账户信息
    public MyWallet myPayWay;

    //充值活动
    public List<Integer> certifys;//返回银证转账
    public ChargePay chargeForOrders;//返回充值获取二维码地址
    //订单详情信息
    public OrdersDetailBean ordersForShow;//返回订单详细信息表

    //保证金赠送
    public GiveWallet myGetGiveWallet;

    //返回公司物流信息
    public List<LogisticInfo> logisticscompanyList;

    //获取员工信息
    public EmployeeRelationsBean employeerelations;//返回个人信息
    public List<SimpleHistoryInfo> employeerelationsList;//返回个人历史记录

    public Map<String,List<StaffManageResp>> EmployeeRelationsBeans;
    public List<StaffManageResp> myEmployees;

    public ShopScoreBean shopscorebean;//店铺评分
    public ShopInfoBean storeinformation;//获取店铺信息

    public List<RspRecommendInfo> commissionResultList;

    /**
     * Holds a full BaseBean envelope, so the products sit two levels down: first the envelope's
     * payload, then that ResultResponse's own fields.
     */
    public BaseBean<ResultResponse<List<ProductInfoResponse>>> recommendProduct;  //获取推荐商品列表

    public ReqCompanyInfo companyandservicecharge; //返回获取提额流程

    public RspAuthStatusInfo certifyApply; //返回获取认证状态

    public SupermarketBean storage;

    public double creditLimit;

    public int whetherAttention;//是否关注 ，返回，0关注。1取关

}
