/*
 * Sends WeChat pay requests (PayReq from the server's wechatPay answer) to the WeChat app through
 * the WeChat OpenSDK, registering the request's app id first. Without the WeChat app installed
 * nothing is sent, the user is told so and the payment stays unpaid. The answer of the WeChat app
 * comes back to WXPayEntryActivity, which hands it to handleIntent.
 */
package com.zalletia.hobay.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalletia.hobay.App;
import com.zalletia.hobay.utils.ToastUtils;

public class WxPayManager {

    private static volatile WxPayManager instance;

    private IWXAPI api;
    private String appId;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the request went to the WeChat app; false for a null request or when the
     * WeChat app is missing.
     */
    public boolean pay(PayReq req) {
        if (req == null) {
            return false;
        }
        IWXAPI wxApi = getApi(req.appId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return false;
        }
        wxApi.registerApp(req.appId);
        return wxApi.sendReq(req);
    }

    /** Passes an answer of the WeChat app to handler; false when no request was sent before. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api != null && api.handleIntent(intent, handler);
    }

    private IWXAPI getApi(String id) {
        if (api == null || !TextUtils.equals(appId, id)) {
            appId = id;
            api = WXAPIFactory.createWXAPI(App.getInstance(), id, true);
        }
        return api;
    }
}
