package com.zalletia.hobay.function.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment;
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;


import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MS4: the web page loads from the backend host with the app's marker, and its JS bridge opens the native pages it names. */
public class WebJobsTest extends ScreenTest {

    @Before
    public void freshClickGuard() {
        tapsAllowed();
    }

    // MS4: the page loads, a JS call opens the shop it names, another the newbie tasks, another retitles the page
    @Test
    public void jsBridgeOpensTheNativePageItNames() {
        WebViewActKT web = open(LocalBackend.url() + "vuespa/index.html#/help");
        android.webkit.WebView page = systemView(web);
        assertEquals(LocalBackend.url() + "vuespa/index.html#/help?modulePhone=1", shadowOf(page).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.tv_center)).getText().toString());

        JsToJava bridge = bridge(web);
        assertEquals(1, bridge.onTransfer(2, "31"));
        Intent shop = nextIntent();
        assertEquals(ShopHomeAct.class.getName(), shop.getComponent().getClassName());
        assertEquals(31L, shop.getLongExtra("args_company_id", 0));

        bridge.goNative(15);
        assertEquals(NoviceTaskAct.class.getName(), nextIntent().getComponent().getClassName());

        bridge.onTransfer(8, "活动规则");
        idle();
        assertEquals("活动规则", ((TextView) web.findViewById(R.id.tv_center)).getText().toString());
    }

    // MS4: the page's menu offers sharing only after the page handed over what to share; sharing opens the share sheet
    @Test
    public void menuOffersSharingOnceThePageGaveIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActKT web = open(LocalBackend.url() + "vuespa/index.html");
        assertNull("the title bar shows no 关闭 that nothing answers", shown(web.getWindow().getDecorView(), "关闭"));
        tap(web.findViewById(R.id.tv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.tv_four).getVisibility());
        menu.dismiss();

        bridge(web).onTransfer(7, "{\"title\":\"以物易物\",\"link\":\"" + LocalBackend.url() + "share/1\",\"des\":\"来看看\"}");
        tap(web.findViewById(R.id.tv_right));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View share = menu.getContentView().findViewById(R.id.tv_four);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // MS4: a type the page names that the app does not know answers failure and opens nothing
    @Test
    public void unknownJsTypeOpensNothing() {
        JsToJava bridge = bridge(open(LocalBackend.url() + "vuespa/index.html"));
        assertEquals(-1, bridge.onTransfer(99, "5"));
        assertNull(nextIntent());
    }

    // MS4: a page naming a shop or a task without its id: the screen that opens says it cannot load and closes
    @Test
    public void jsCallWithoutIdClosesTheScreenItOpens() {
        JsToJava bridge = bridge(open(LocalBackend.url() + "vuespa/index.html"));
        bridge.goNative(2);
        Activity shop = next();
        assertEquals(ShopHomeAct.class, shop.getClass());
        assertEquals("获取数据失败, 请重试", toast());
        assertTrue(shop.isFinishing());

        ShadowToast.reset();
        bridge.goNative(13);
        Activity task = next();
        assertEquals(TaskCenterDetailFragment.class.getName(), task.getIntent().getStringExtra("fragmentClassName"));
        assertEquals("获取数据失败, 请重试", toast());
        assertTrue(task.isFinishing());
    }

    // MS4: a link without a scheme gets http:// before it loads
    @Test
    public void linkWithoutSchemeLoadsOverHttp() {
        String host = LocalBackend.url().substring("http://".length());
        WebViewActKT web = open(host + "about?x=1");
        assertEquals("http://" + host + "about?x=1&modulePhone=1", shadowOf(systemView(web)).getLastLoadedUrl());
    }

    // MS4: a page that loaded in the app's web fragment shows no load-error block
    @Test
    public void loadedPageShowsNoErrorBlock() {
        Activity page = fragment(WebViewFragment.class, args(WebViewFragment.LINK_KEY, LocalBackend.url() + "vuespa/index.html"));
        assertTrue(texts(page), !texts(page).contains("页面加载失败") && !texts(page).contains("重新加载"));
    }

    private static WebViewActKT open(String link) {
        WebViewActKT.start(RuntimeEnvironment.getApplication(), link, "帮助中心");
        return (WebViewActKT) next();
    }

    private static android.webkit.WebView systemView(WebViewActKT web) {
        com.tencent.smtt.sdk.WebView x5 = web.findViewById(R.id.webView);
        return (android.webkit.WebView) x5.getView();
    }

    private static JsToJava bridge(WebViewActKT web) {
        return (JsToJava) shadowOf(systemView(web)).getJavascriptInterface(JsToJava.JS_INTERFACE_NAME);
    }
}
