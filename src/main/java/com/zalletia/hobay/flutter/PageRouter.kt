/*
 * Maps route names sent from Flutter to native screens. openPageByUrl flattens the parameter map
 * into strings, logs it, and picks a screen by exact route name, reading ids from fixed parameter
 * keys. Unknown names return false without opening anything. Swap product details go to a private
 * helper that needs two ids.
 */
package com.zalletia.hobay.flutter

import android.content.Context
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.SearchAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.login2.LoginLauncher
import com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.partner.PartnerFragment
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.function.webview.WebViewActKT
import java.net.URLDecoder

/**
 * flutter route 转 android跳转
 */
object PageRouter {

    /**
     * 调用flutter提供url 转化跳转
     */
    fun openPageByUrl(context: Context, url: String, requestCode: Int, urlParams: Map<String, Any>?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Every value is turned into text with toString, so a numeric id from Flutter arrives as a
        // string such as "42" and each branch parses it back with toLong; a null map leaves this
        // empty.
        val map = HashMap<String, String>()
        urlParams?.forEach {
            map[it.key] = it.value.toString()
        }

        Logger.d("PageRouter:  $map")
        when (url) {
            "productDetail" -> { //商品详情
                val productId = map["productId"]
                // A missing productId opens the detail page with 0 instead of returning.
                ProductDetailAct.start(context, productId?.toLong() ?: 0)
            }
            "storageDetails" -> { //仓库详情
                val storageId = map["storageId"]
                // Unlike the other branches, a missing storageId is passed on as null.
                SupermarketInfoFragment.start(context, storageId?.toLong())
            }
            "shopHome" -> { //店铺主页
                val storageId = map["userId"]
                // The userId parameter is read into storageId, and a missing one falls back to 0.
                ShopHomeAct.start(context, storageId?.toLong() ?: 0)
            }
            "cashRecharge" -> { //现金充值页
                RechargeCashActKT.start(context)
            }
            "loginEntrance" -> { //进入登录页面
                LoginLauncher.start(context)
            }
            "swapProduct" -> { //交换详情
                swapProductDetail(map, context)
            }
            "chat" -> { //聊天
                // userId is passed as the raw string, or as null when it is absent.
                ChatAct.start(context, map["userId"])
            }
            "cashProductSearch" -> {//现金搜索
                SearchAct.startCash(context)
            }
            "cashServicesRecharge" -> { //现金服务费充值页
                RechargeFragKT.start(context)
            }
            "purchaseOrderDetails" -> { //(买家角色)采购订单详情
                // A missing id stops routing with false. An empty id opens nothing, and a
                // non-numeric one also opens nothing because its parse failure is swallowed by the
                // catch.
                val id = map["id"] ?: return false
                try {
                    if (!TextUtils.isEmpty(id)) {
                        BuyEntityOrderDetailActivity.start(context, id.toLong())
                    }
                } catch (e: Exception) {
                }
            }
            "salesOrderDetails" -> { //(卖家角色)销售单订单详情
                // Same id handling as the purchase order branch, but for the seller's order.
                val id = map["id"] ?: return false
                try {
                    if (!TextUtils.isEmpty(id)) {
                        SalesEntityOrderDetailActivity.start(context, id.toLong())
                    }
                } catch (e: Exception) {
                }
            }
            "partnerIntroduce" -> { //候伴介绍
                PartnerFragment.startPartnerPage(0, context)
            }
            "personalCertificate" -> { //个人认证
                AuthPersonAct.start(context)
            }
            "storageHomepage" -> { //仓库首页
                SupermarketHomeActKT.start(context)
            }
            "personInfo" -> { //个人资料
                // Same id rules as the order branches: an absent id returns false, and an empty or
                // unparsable one opens nothing.
                val id = map["id"] ?: return false
                try {
                    if (!TextUtils.isEmpty(id)) {
                        FriendDataFrag.start(id.toLong(), context)
                    }
                } catch (e: Exception) {
                }
            }
            "webView" -> { //内置浏览器
                // The url parameter arrives percent-encoded and is decoded as UTF-8 before
                // opening, so "%20" becomes a space.
                WebViewActKT.start(context, URLDecoder.decode(map["url"], "utf-8"), "")
            }
            "settingPayPassword" -> { //设置支付密码
                // The set route and the modify route below both open the same pay password screen.
                PayPasswordFragment.start(context)
            }
            "swapPublish" -> { //发布商品
                PublishProductFragment.open(context)
            }
            "modifyPayPassword" -> { // 修改支付密码
                PayPasswordFragment.start(context)
            }
            else -> return false
        }
        return true
    }

    /**
     * 交换商品
     */
    private fun swapProductDetail(map: Map<String, String>, context: Context) {
        // Both goodsID and skuId must be present or nothing opens, and a non-numeric value is
        // caught and ignored.
        val productId = map["goodsID"] ?: return
        val skuId = map["skuId"] ?: return
        try {
            ProductDetailAct.startSwap(context, productId.toLong(), skuId.toLong())
        } catch (ex: Exception) {
        }
    }
}
