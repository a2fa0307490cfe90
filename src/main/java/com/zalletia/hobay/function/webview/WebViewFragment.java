/*
 * Shows a web page passed under LINK_KEY inside a CommonActivity. JsToJava lets the page set share
 * data and the toolbar title, and page titles also feed the toolbar. Link clicks are filtered
 * before loading: partner links trigger a partner-type request through PartnerWebPresenter, shop
 * links open the native shop, and tel: links go to the system. The share button appears only once
 * the page has sent share data, and the right-menu click then opens a ShareDialog. The WebView is
 * torn down in onDestroyView, and the client callbacks guard against a cleared mWebView.
 */
package com.zalletia.hobay.function.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.data.source.JsShareResult;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.me.partner.PartnerFragment;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class WebViewFragment  extends BaseFragment implements CommonActivity.OnMenuRightClickListener, PartnerContract.PartnerView {

    @BindView(com.umeng.R.id.webView)
    WebView mWebView;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    public static final String LINK_KEY = "link";

    private static final String SHARE_IMG_KEY = "share_img";

    private TextView shareButton;

    /**
     * Set only from the bridge callback and never reset to null. A later null or malformed share
     * payload therefore keeps the last good one.
     */
    private JsShareResult shareResult;

    private String link;

    @Deprecated
    public static void open(BaseActivity activity, String url, String title) {
        WebViewActKT.start(activity, url, title);
    }


    private PartnerWebPresenter partnerPresenter;

    /**
     * The presenter is attached to this fragment here, and the same instance is kept so that
     * shouldOverrideUrlLoading can call loadPartnerType.
     */
    @Override
    public BasePresenter createPresenter() {
        this.partnerPresenter = new PartnerWebPresenter();
        partnerPresenter.attachView(this);
        return partnerPresenter;
    }

    @Override
    public void initData() {
        // This only takes effect if setShareView has already supplied the button; otherwise it
        // does nothing.
        initShareIcon();


        JsToJava jsToJava = new JsToJava(activity);

        jsToJava.setCallback(new JsToJava.JsToJavaCallback() {
            @Override
            public void onShareResultReceived(JsShareResult s) {
                if (s != null) {
                    shareResult = s;
                }
            }

            @Override
            public void onMessage(String s) {
                // Bridge messages may arrive off the UI thread, so the title update is posted to
                // the WebView's thread. The fragment uses code 8 content as the toolbar title.
                mWebView.post(() -> showTitle(s));
            }

            private void showTitle(String msg) {
                setTitle(msg);
            }
        });

        // The interface is added before any page loads, so scripts on the first page can already
        // reach the bridge.
        mWebView.addJavascriptInterface(jsToJava, JsToJava.JS_INTERFACE_NAME);

        WebSettings settings = mWebView.getSettings();// 设置WebView属性

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        settings.setDomStorageEnabled(true);

        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A page titled with the app name leaves the current toolbar title in place, so a
                // generic title does not overwrite a specific one.
                if (!TextUtils.equals(s, Environmental.INSTANCE.getAppName())) {
                    setTitle(s);
                }

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Partner links are never loaded in the WebView, because true is returned even
                    // when the user is unavailable. The native partner page opens later through
                    // showPartnerType.
                    if (s.contains("partnerPage/partner")) {//跳转合伙人，需调用接口，检测是否可以跳转
                        if (isAvailable()) {
                            partnerPresenter.loadPartnerType();
                        }
                        return true;

                    } else {
                        if (shouldOpenShop(s)) {
                            return true;
                        }

                        // tel: links are handed to the system with an ACTION_VIEW intent so the
                        // dialer handles them.
                        if (s.startsWith("tel:")) {//交给系统处理该链接
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
                            return true;
                        }
                    }
                }

                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load; the page does not proceed.
                sslErrorHandler.cancel();
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Callbacks can still arrive after the views are unbound, when mWebView has been
                // set to null, so the UI is not touched then.
                if (mWebView == null) {
                    return;
                }
                showProgress(App.getInstance().getString(R.string.please_wait));
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                super.onPageFinished(webView, url);

                if (mWebView == null) {
                    return;
                }

                // The share button is revealed only after the page has delivered share data
                // through the bridge, and it is never hidden again.
                if (shareButton != null && shareResult != null) {
                    shareButton.setVisibility(View.VISIBLE);
                }

                hideProgress();

                String title = webView.getTitle();
                if (!TextUtils.equals(title, Environmental.INSTANCE.getAppName())) {
                    setTitle(title);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
    }

    private void initShareIcon() {
        if (shareButton != null) {
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
        }
    }

    @Override
    public void initEvents() {
        // Missing arguments, a missing link, or a shop link all close the host activity. In the
        // shop case the native shop has already been started, so it replaces this screen.
        Bundle arguments = super.getArguments();
        if (arguments == null) {
            super.finishActivity();
            return;
        }

        String url = arguments.getString(LINK_KEY);
        if (TextUtils.isEmpty(url)) {
            super.finishActivity();
            return;
        }
        if (shouldOpenShop(url)) {
            super.finishActivity();
            return;
        }

        link = url;
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        H5Utils h5Utils = H5Utils.INSTANCE;
        String urlRequest = h5Utils.injectIsParams(url);
        mWebView.loadUrl(urlRequest);
    }

    /**
     * Tapping any of the three error views reloads the current page.
     */
    @OnClick({R.id.iv_error, R.id.tv_error_desc, R.id.tv_load})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_error:
            case R.id.tv_error_desc:
            case R.id.tv_load:
                mWebView.reload();
                break;
        }
    }

    /**
     * Called through the presenter with the harmony state response, and opens the native partner
     * page using that state.
     */
    @Override
    public void showPartnerType(PartnerTypeRsp rsp) {

        PartnerFragment.startPartnerPage(rsp.harmonyState,activity);
    }

    /**
     * @return 是否可以 open native shop activity
     */
    private boolean shouldOpenShop(String url) {
        // Returns true only for a URL containing "/no_getProductByCompanyId" with a non-empty
        // companyId query value. For example, ".../no_getProductByCompanyId?companyId=12" opens
        // shop 12. A value that is not a number makes Long.valueOf throw, which is caught, so the
        // result is false.
        try {
            if (url.contains("/no_getProductByCompanyId")) {// 处理跳转自有店铺
                Map<String, String> params = LogisticsNav.parseQuery(url);
                String companyId = params.get("companyId");
                if (!TextUtils.isEmpty(companyId)) {

                    ShopHomeAct.start(activity, Long.valueOf(companyId));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_webview;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    /**
     * No fixed title is returned here; the toolbar is titled later from page titles and bridge
     * messages.
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Null titles are ignored, and the title changes only when the host is a CommonActivity.
     */
    private void setTitle(String s1) {
        if (s1 != null) {
            if (activity instanceof CommonActivity) {
                ((CommonActivity) activity).setToolbarTitle(s1);
            }
        }
    }

    @Override
    public void setShareView(TextView shareTV) {
        shareButton = shareTV;
    }

    /**
     * Sharing needs a button, the activity, arguments and received share data. The SHARE_IMG_KEY
     * argument takes precedence over the page's image, and the link shared is the original
     * LINK_KEY argument.
     */
    @Override
    public void onRightClick(View view) {
        Bundle arguments = getArguments();
        if (shareButton != null && activity != null && arguments != null && shareResult != null) {
            String shareImg = arguments.getString(SHARE_IMG_KEY);
            String img = TextUtils.isEmpty(shareImg) ? shareResult.img : shareImg;

            String title = shareResult.title;
            String desc = shareResult.getDes();
            String link = arguments.getString(LINK_KEY);
            new ShareDialog(activity)
                    .setShareBean(new ShareBean(link, title, desc, img, activity))
                    .show();
        } else {
            ToastUtils.showToast("");
        }
    }

    @Override
    public void onDestroyView() {
        // Loading stops and both clients are removed before destroy(), so no page or title
        // callbacks reach this fragment afterwards. clearCache(true) also removes cached files on
        // disk.
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            mWebView.clearCache(true);
            mWebView.stopLoading();

            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides a progress indicator that onPageStarted may have left showing when the page is
        // paused mid-load.
        super.hideProgress();
    }
}
