/*
 * Routes the text of a scanned QR code to the matching screen, payment confirmation, login flow or
 * browser. dealwith tests the "type=N" suffix of the text in a fixed order and only then treats
 * text containing "http" as a URL. Each handler reads query parameters through
 * LogisticsNav.parseQuery, turns ids into numbers and opens an activity, fragment or Flutter
 * route. A handler that cannot go on usually calls arg.onScanFinished(true), while the two lazily
 * built dialogs report onScanFinished(false) when dismissed. A login callback set in storageInfo
 * stays registered with FlutterConstant until it fires or onDestroy removes it, so the owner
 * should call onDestroy.
 */
package com.zalletia.hobay.function.home.qr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.RegisterBean
import com.zalletia.hobay.data.source.SimpleConsumeDate
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.flutter.ObjectFieldMapper
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.pay.qrPay.payToOther.PayToOtherActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.module.config.ApiHosts
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.LogisticsNav
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.crypto.TripleDesCipher
import com.google.gson.Gson
import java.net.URLDecoder

/**
 * All screens, dialogs and the consume call go through arg's baseActivity and presenter, and every
 * outcome is reported back through arg.onScanFinished.
 */
class DealWithResult(val arg: QRContract.ResultView) {
    /**
     * Coupon redemption confirmation used only by goToPay, built on first use; dismissing it by
     * any path reports onScanFinished(false).
     */
    private val dialog: SelectDialog by lazy {
        val l =
            SelectDialog(arg.activity2)
        l.setTitleText("确定核销该券?").setLeftText(arg.activity2.getString(R.string.cancel))
            .setRightText(arg.activity2.getString(R.string.confirm))
        l.setOnDismissListener {
            arg.onScanFinished(false)
        }
        return@lazy l
    }


    /**
     * One shared tip dialog for shareRegister and enterPayToOther, so each caller overwrites its
     * title before showing it.
     */
    private val tipsDialog: TipDialog by lazy {
        val dialog = TipDialog(arg.activity2)
        dialog.setOnDismissListener {
            arg.onScanFinished(false)
        }
        return@lazy dialog
    }

    fun dealwith(text: String) {
        // The suffix checks run before the "http" test, so a URL ending in "type=3" opens a shop,
        // not a web page; "type=10" does not end with "type=1", so the two never clash.
        when {
            text.endsWith("type=1") -> {//自己的收款码
                enterPayToOther(text)
            }
            text.endsWith("type=2") -> {//自己的付款码
                goToPay(text)
            }
            text.endsWith("type=3") -> {//进入店铺
                enterShop(text)
            }
            text.endsWith("type=4") -> {//进入产品详情
                enterProductDetail(text, false)
            }
            text.endsWith("type=10") -> {//换贝产品
                enterProductDetail(text, true)
            }
            text.endsWith("type=5") -> {//进入活动详情
                enterAct(text)
            }
            text.endsWith("type=6") -> {//进入拍卖
                enterAuciton(text)
            }
            text.endsWith("type=7") -> {//邀请注册
                shareRegister(text)
            }
            // The whole scanned text, suffix included, is handed to whatever app handles
            // ACTION_VIEW.
            text.endsWith("type=8") -> {//扫描到网页用系统浏览器进
                val uri = Uri.parse(text)
                val it = Intent(Intent.ACTION_VIEW, uri)
                arg.activity2.startActivity(it)
            }
            text.endsWith("type=9") -> {//个人
                personalInfo(text)
            }
            // Matches "http" anywhere in the text, not only as the scheme.
            text.contains("http") -> {
                httpParse(text)
            }
            else -> {
                ToastUtils.showToast("没有扫描到相关信息")
            }
        }
    }

    private fun httpParse(s: String) {
        val m = LogisticsNav.parseQuery(s)

        // The "action" query value picks the branch; a missing action falls to the URL handling.
        when (m["action"]) {//扫描http url类型
            "storageInvt" -> {//扫描供应商码
                storageInfo(m["storageId"])
            }

            else -> {
                if (isWebHostUrl(s)) {
                    // Return here so a URL on the app's own web host never also opens in an
                    // outside browser.
                    WebViewActKT.start(arg.activity2, s, "")
                    return
                }
                val uri = Uri.parse(s)
                val it = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the external viewer run in its own task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                arg.activity2.startActivity(it)
            }
        }
    }

    private fun isWebHostUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // Only http and https URLs with a host can count; anything else returns false.
        val scheme = uri.scheme?.toLowerCase() ?: return false
        if (scheme != "http" && scheme != "https") return false
        val host = uri.host?.toLowerCase() ?: return false
        val web = ApiHosts.webHost()
        // If webHost has no scheme, Uri.parse yields no host, so the path and port are cut off by
        // hand, e.g. "h.x:8080/p" gives "h.x".
        val expected = (Uri.parse(web).host
            ?: web.substringBefore('/').substringBefore(':')).toLowerCase()
        // When no expected host can be found, no URL counts as the web host.
        if (expected.isEmpty()) return false
        // Subdomains match through the leading dot: with "h.x" expected, "a.h.x" passes but "ah.x"
        // does not.
        return host == expected || host.endsWith(".$expected")
    }

    private fun storageInfo(storageId: String?) {//扫描供应商码
        try {
            // A missing or non-numeric storageId throws here and ends in the toast below.
            val id = storageId!!.toLong()
            if (UserInfoUtils.getInstance().isLoggedIn) {
                SupermarketInfoFragment.start(arg.activity2, id)
            } else {
                // A user who is not logged in is sent to the Flutter login route, with the storage
                // id carried as the invite value.
                val register = RegisterBean()
                register.sourceType = "STORAGE_CODE"
                register.inviteValueType = "STORAGE_ID"
                register.inviteValue = id.toString()
                val args = HashMap<String, Any>()
                args.putAll(ObjectFieldMapper.toFieldMap(register))
                FlutterBoostActKT.start(
                    arg.activity2,
                    FlutterConstant.instance.ROUTE_LOGIN,
                    args
                )
                // Runs after login finishes; the argument "register" marks a new sign-up, and the
                // callback unregisters itself so it fires only once.
                FlutterConstant.instance.registerCall {
                    SupermarketInfoFragment.startRegister(
                        arg.activity2,
                        id,
                        TextUtils.equals(it, "register")
                    )
                    FlutterConstant.instance.unregisterCall()
                }
            }
        } catch (e: Exception) {
            ToastUtils.showToast("获取数据失败， 请重试")
        }
    }

    private fun personalInfo(s: String) {
        val m = LogisticsNav.parseQuery(s)
        val userId = m["userId"]
        // With no userId the scan ends at once as unhandled.
        if (TextUtils.isEmpty(userId)) {
            arg.onScanFinished(true)
            return
        }
        try {
            // The id is URL-decoded, then Triple-DES decrypted, then parsed as a Long; any failure
            // in that chain is caught below.
            FriendDataFrag.start(
                TripleDesCipher.decryptWithKey(
                    URLDecoder.decode(userId, "utf-8"),
                    "REPLACE_WITH_USER_ID_KEY"
                ).toLong(), arg.activity2
            )
        } catch (e: Exception) {
            e.printStackTrace()
            arg.onScanFinished(true)
        }
    }


    private fun shareRegister(s: String) {
        // Invite codes are refused for logged-in users; the isShowing check keeps repeat scans
        // from re-showing the tip.
        if (UserInfoUtils.getInstance().isLoggedIn) {
            if (tipsDialog.isShowing) return
            tipsDialog.setTitleText("已经登录").setSubtitleText("你已登录，不能再注册了 ").show()
            return
        }
        val map = LogisticsNav.parseQuery(s)
        if (null != map && !TextUtils.isEmpty(map["shareStatus"]) && !TextUtils.isEmpty(map["bindUserId"])) {
            val shareStatus = map["shareStatus"]
            val bindUserId = map["bindUserId"]
            try {
                // Non-numeric shareStatus or bindUserId throws NumberFormatException into the
                // catch below.
                val sStatus = shareStatus!!.toInt()
                val sUserId = bindUserId!!.toLong()
                val myUserId = UserInfoUtils.getInstance().userId
                // A user scanning their own invite code only sees a tip; dismissing it reports
                // onScanFinished(false).
                if (null != sUserId && sUserId == myUserId) {
                    tipsDialog.setTitleText("您不能邀请自己!").show()
                    return
                }
                if (null == sStatus || null == sUserId) {
                    ToastUtils.showToast("获取数据失败， 请重试")
                    arg.onScanFinished(true)
                    return
                }
                // Unlike storageInfo, no callback is registered here; the login route gets only
                // the inviter's user id.
                val register = RegisterBean()
                register.sourceType = "HOBAY_USER_CODE"
                register.inviteValueType = "USER_ID"
                register.inviteValue = sUserId.toString()
                val args = HashMap<String, Any>()
                args.putAll(ObjectFieldMapper.toFieldMap(register))
                FlutterBoostActKT.start(
                    arg.activity2,
                    FlutterConstant.instance.ROUTE_LOGIN,
                    args
                )
            } catch (e: Exception) {
                ToastUtils.showToast("获取数据失败， 请重试")
                arg.onScanFinished(true)
            }
        } else {
            ToastUtils.showToast("获取数据失败， 请重试")
            arg.onScanFinished(true)
        }
    }

    private fun enterAuciton(s: String) {
        val map = LogisticsNav.parseQuery(s)
        // The "param" value is the auction product id; a missing or non-numeric value ends the
        // scan as unhandled.
        if (null != map && !TextUtils.isEmpty(map["param"])) {
            val param = map["param"]
            try {
                val productId = param!!.toLong()
                AuctionDetailFrag.start(arg.activity2, productId)
            } catch (e: Exception) {
                arg.onScanFinished(true)
            }
        } else {
            arg.onScanFinished(true)
        }
    }

    private fun enterAct(s: String) {
        val map = LogisticsNav.parseQuery(s)
        if (null != map && !TextUtils.isEmpty(map["promId"])) {
            val promId = map["promId"]
            try {
                val productId = promId!!.toLong()
                val bundle = Bundle()
                // ActInfoFragment reads the promotion id under the key "infoId".
                bundle.putLong("infoId", productId)
                arg.activity2.openFragment(
                    arg.activity2.getString(R.string.deal_detail_title),
                    ActInfoFragment::class.java, bundle
                )
            } catch (e: Exception) {
                arg.onScanFinished(true)
            }
        } else {
            arg.onScanFinished(true)
        }
    }

    private fun enterProductDetail(s: String?, isBeans: Boolean) {
        val map = LogisticsNav.parseQuery(s)
        val productId = map!!["productId"]
        if (null != map && !TextUtils.isEmpty(productId)) {
            try {
                val pid = productId!!.toLong()
                // Swap products (type=10) also need quoteSkuId; if it is absent or not numeric,
                // the !! or toLong throws and the scan ends as unhandled.
                if (isBeans) {
                    val liPinId = map!!["quoteSkuId"]!!.toLong()
                    ProductDetailAct.startSwap(arg.activity2, pid, liPinId)
                } else
                    ProductDetailAct.start(arg.activity2, pid)
            } catch (e: Exception) {
                arg.onScanFinished(true)
            }
        } else {
            arg.onScanFinished(true)
        }
    }

    private fun enterShop(s: String?) {
        val map = LogisticsNav.parseQuery(s)
        var companyId = map!!["id"]
        // "id" is preferred, and "companyId" is read only when "id" is empty.
        if (TextUtils.isEmpty(companyId)) {
            companyId = map!!["companyId"]
        }
        if (null != map && !TextUtils.isEmpty(companyId)) {
            try {
                val cid = companyId!!.toLong()
                ShopHomeAct.start(arg.activity2, cid)
            } catch (e: Exception) {
                arg.onScanFinished(true)
            }
        } else {
            arg.onScanFinished(true)
        }

    }

    private fun goToPay(resultString: String) {
        var json = ""
        // Cuts the six characters of "type=2" to leave the JSON, e.g. "{...}type=2" gives "{...}";
        // text of six characters or fewer leaves json empty and the scan ends as unhandled.
        if (!TextUtils.isEmpty(resultString) && resultString.length > 6) {
            json = resultString.substring(0, resultString.length - 6)
        }
        val gson = Gson()
        try {
            if (!TextUtils.isEmpty(json)) {
                // Malformed JSON throws here and ends the scan as unhandled.
                val date = gson.fromJson<SimpleConsumeDate>(json, SimpleConsumeDate::class.java)
                // A confirmation already on screen is kept, so repeated scans do not stack
                // dialogs.
                if (dialog.isShowing) {
                    return
                }
                // The listener is replaced on each scan, so confirming always uses the latest
                // parsed order.
                dialog.setOnConfirmClick(View.OnClickListener {
                    arg.presenter.verifyCoupon(
                        date.orderId,
                        date.payType,
                        date.type,
                        date.buyerUserId,
                        date.qrCode
                    )
                    arg.onScanFinished(false)
                }).show()
            } else
                arg.onScanFinished(true)
        } catch (e: Exception) {
            e.printStackTrace()
            arg.onScanFinished(true)
        }
    }


    private fun enterPayToOther(resultString: String?) {
        // 扫描个人设置的收款二维码,的支付方式.
        if (!arg.activity2.isAvailable) {
            return
        }
        // The full scanned text is compared with the user's own receive code, so equality means
        // paying oneself.
        if (resultString == secret) {
            if (tipsDialog.isShowing) return
            tipsDialog.setTitleText("您不能向自己转账!").setSubtitleText("").show()
            return
        }
        val intent = Intent(arg.activity2, PayToOtherActivity::class.java)
        // PayToOtherActivity gets the raw scanned text, suffix included, under "args_pay".
        intent.putExtra("args_pay", resultString)
        arg.activity2.startActivity(intent)

    }

    /**
     * Rebuilt on every read as "<userId>_<token>type=1", where token is the user id string
     * encrypted with the user's secretKey; for user 42 it reads "42_<token>type=1".
     */
    private val secret: String
        get() {
            val userId = UserInfoUtils.getInstance().userId// 用户id
            val base = "" + userId.toString()
            val token = CryptoUtils.encrypt(base, UserInfoUtils.getInstance().secretKey)
            return "${userId}_${token}type=1"

        }

    fun onDestroy() {
        // Drops the storageInfo login callback if it has not fired yet.
        FlutterConstant.instance.unregisterCall()
    }
}
