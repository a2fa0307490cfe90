/*
 * Exposes native app actions to JavaScript in a WebView. Pages can read the login token and user
 * id, start login, open native screens by numeric type code, and pass share data or messages back
 * to the hosting screen. The code enters through goNative or onTransfer. onTransfer handles three
 * share and message codes itself and forwards every other code to goNative, turning its string
 * content into an id. Results that belong to the host go through the optional JsToJavaCallback.
 * Native screens are opened on the activity held weakly in activityRef, which every entry point
 * checks before doing anything.
 */
package com.zalletia.hobay.function.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.source.JsShareResult;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.application.act.info.ActInfoFragment;
import com.zalletia.hobay.function.application.act.list.ActListFragmentKT;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT;
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag;
import com.zalletia.hobay.function.application.zero.b.HaggleHomeFragment;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment;
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterHelper;
import com.zalletia.hobay.function.home.voucher.VoucherCenterListFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.login2.LoginLauncher;
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT;
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordFragKT;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class JsToJava {

    /**
     * 注册到 WebView 时使用的接口名
     */
    public static final String JS_INTERFACE_NAME = "JsToJava";


    /**
     * These are the return codes of goNative and onTransfer. Failure means the activity is gone or
     * the type code is not handled.
     */
    private final int RESULT_FAILURE = -1;
    private final int RESULT_SUCCESS = 1;


    /**
     * This callback is optional and may be null, so every use is guarded. When no host is set,
     * refresh, dismiss, message and share-result requests are dropped silently.
     */
    private JsToJavaCallback callback;

    /**
     * Because the reference is weak, the bridge does not keep the activity alive. Once the
     * activity has been collected, each entry point does nothing or returns RESULT_FAILURE.
     */
    private final WeakReference<BaseActivity> activityRef;

    public JsToJava(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setCallback(JsToJavaCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public String getToken() {
        return getToken(true);
    }

    @JavascriptInterface
    public long getUserId() {
        return UserPrefs.getInstance().getUserId();
    }

    /**
     * The token is returned whether or not an activity is still present. checkState only decides
     * whether activity.isAvailable() is called first.
     */
    @JavascriptInterface
    public String getToken(boolean checkState) {
        BaseActivity activity = activityRef.get();
        if (activity != null && checkState) {
            activity.isAvailable();
        }

        return UserPrefs.getInstance().getToken();
    }

    @JavascriptInterface
    public void login() {
        BaseActivity activity = activityRef.get();
        if (activity != null) {
            LoginLauncher.start(activity);
        }
    }

    @JavascriptInterface
    public void showProductDetail(long productId, int goodsType) {
        BaseActivity activity = activityRef.get();
        if (activity != null) {
            ProductDetailAct.start(activity, productId);
        }
    }

    /**
     * Maps a type code to a native screen, and it runs the same way whether JavaScript or
     * onTransfer calls it. For several codes (4, 3, 10), an id of -1 opens the list screen and any
     * other id opens that item's detail. For example, goNative(3, -1) opens the auction list,
     * while goNative(3, 57) opens auction 57.
     */
    @JavascriptInterface
    public int goNative(int type, long id) {
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return RESULT_FAILURE;
        }
        switch (type) {
            case 5://跳转首页
                // The RxBus event is posted before HomeActivity starts and the current activity
                // finishes, so anything listening already has it by the time the web screen
                // closes.
                RxBus.getInstance().post(4, true);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            case 4://活动列表
                if (id == -1) {
                    // The web page sends -1 when it wants the activity list and not a single
                    // activity. The list opens in a fragment with no arguments, while a detail
                    // gets its id under the "infoId" key.
                    activity.openFragment(activity.getString(R.string.act), ActListFragmentKT.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("infoId", id);
                    activity.openFragment(activity.getString(R.string.deal_detail_title), ActInfoFragment.class, bundle);
                }
                break;
            case 3:
                if (id == -1) {
                    AuctionListFragKT.start(activity);
                } else {
                    AuctionDetailFrag.start(activity, id);
                }
                break;
            case 10:// 砍价
                if (id == -1) {
                    HaggleHomeFragment.start(activity);
                } else {
                    HaggleProductDetailFrag.start(id, activity);
                }
                break;
            case 9:
                showProductDetail(id, 1);
                break;

            case 16:
                // Codes 16, 15 and 12 open their screen only when isAvailable() returns true;
                // otherwise nothing opens, but RESULT_SUCCESS is still returned.
                if (activity.isAvailable()) {
                    RechargeFragKT.start(activity);
                }
                break;

            case 13:
                TaskCenterDetailFragment.startFromActivity(activity, id);
                break;

            case 14:
                TaskCenterHelper.open(activity, id);
                break;

            case 15:
                if (activity.isAvailable()) {
                    NoviceTaskAct.start(activity);
                }
                break;
            case 6:
                WebViewActKT.start(activity, WebUrls.COMPANY_INVITE_URL, activity.getString(R.string.company_invite));
                break;
            case 19: {
                // Codes 19 and 23 only reach the host. A host that keeps the default callback
                // methods, as WebViewFragment does, does nothing for them.
                if (callback != null) {
                    callback.onRefresh();
                }
                break;
            }
            case 23: {
                if (callback != null) {
                    callback.onDismiss();
                }
                break;
            }
            case 12: {
                if (activity.isAvailable()) {
                    activity.openFragment("", CompanyInviteRecordFragKT.class);
                }
                break;
            }
            case 20: {
                activity.finish();
                break;
            }
            case 17://[客户端]跳转至超市首页
                SupermarketHomeActKT.start(activity);
                break;
            case 18://[客户端]跳转至超市详情
                SupermarketInfoFragment.start(activity, id);
                break;
            case 24://代金券
                VoucherCenterListFrag.start(activity);
                break;
            case 2:
                ShopHomeAct.start(activity, id);
                break;
            case 21:
                FriendDataFrag.start(id,activity);
                break;
            case 22:
                ChatAct.start(activity,String.valueOf(id));
                break;
            default:
                // Unknown codes return before the shared success return. This lets a page tell
                // whether the app supports a given type.
                return RESULT_FAILURE;
        }
        return RESULT_SUCCESS;
    }

    /**
     * This overload has no id and discards goNative's result, so the caller gets no success or
     * failure code back.
     */
    @JavascriptInterface
    public void goNative(int type) {
        goNative(type, -1);
    }

    @JavascriptInterface
    public void onTransfer(int messageType) {
        onTransfer(messageType, "");
    }

    /**
     * @param messageType 消息类型
     * @param content     内容
     * @return 处理结果
     */
    @JavascriptInterface
    public int onTransfer(int messageType, String content) {
        if (DebugUtils.INSTANCE.isDebug()) {
            //在调试版本中输出 js to java 的调用
            com.orhanobut.logger.Logger.d((Object) ("jsToJava: " + " type: " + messageType + "   json: " + " " + content));
        }

        // Codes 11, 7 and 8 carry JSON or text for this bridge and its host, and they always
        // return RESULT_SUCCESS. Every other code is passed to goNative, whose result is returned.
        switch (messageType) {
            case 11:
                showShareDialog(content);
                break;
            case 7:
                onShareResult(content);
                break;
            case 8:
                dispatchMessage(content);
                break;
            default: // 其余类型交给客户端页面处理
                // An empty content string means "no id". For example, onTransfer(17, "") becomes
                // goNative(17, -1) and opens the supermarket home.
                if (TextUtils.isEmpty(content)) {
                    return goNative(messageType, -1);
                }
                try {
                    // Content such as "42" becomes the id, so onTransfer(18, "42") opens
                    // supermarket 42. Text that is not a number, such as "abc", raises an
                    // exception, and the catch falls back to id -1.
                    long id = Long.valueOf(content);
                    return goNative(messageType, id);

                } catch (Exception e) {
                    e.printStackTrace();
                    return goNative(messageType, -1);
                }
        }
        return RESULT_SUCCESS;
    }

    /**
     * Bridge calls are not guaranteed to arrive on the UI thread. The JSON is therefore parsed
     * here, and only the dialog is posted with runOnUiThread. Empty or malformed JSON shows
     * nothing.
     */
    private void showShareDialog(String s) {
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        JsShareResult shareResult = parseShareResult(s);
        if (shareResult == null) {
            return;
        }

        activity.runOnUiThread(() -> showShare(activity, shareResult));
    }

    /**
     * Static and given the activity explicitly, so the posted lambda uses only the activity that
     * was still present when the check above passed.
     */
    private static void showShare(BaseActivity activity, JsShareResult shareResult) {
        new ShareDialog(activity)
                .setShareBean(new ShareBean(shareResult.link, shareResult.title,
                        shareResult.getDes(), shareResult.img, activity)).show();
    }

    private void dispatchMessage(String content) {
        if (callback != null) {
            callback.onMessage(content);
        }
    }

    /**
     * This is reachable both from JavaScript and through onTransfer code 7. A parse failure is
     * still forwarded to the host as null, so hosts must accept null.
     */
    @JavascriptInterface
    public void onShareResult(String s) {
        if (callback != null) {
            callback.onShareResultReceived(parseShareResult(s));
        }
    }

    /**
     * Created lazily on the first non-empty share payload and reused for later parses.
     */
    private Gson gson;

    /**
     * Returns null for null or empty input, and for any JSON that Gson cannot map to
     * JsShareResult, because the exception is caught.
     */
    private JsShareResult parseShareResult(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        try {
            if (gson == null) {
                gson = new Gson();
            }
            return gson.fromJson(s, JsShareResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only onShareResultReceived must be implemented. The other three methods default to doing
     * nothing, so a host overrides just the signals it handles.
     */
    public interface JsToJavaCallback {
        void onShareResultReceived(JsShareResult shareResult);

        default void onRefresh() {
        }

        default void onMessage(String content) {
        }

        default void onDismiss() {
        }
    }

}
