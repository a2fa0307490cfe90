/*
 * Every test simulates JPush by sending the broadcast that push() builds and runs the receiver
 * with idle(). It then checks what the receiver left behind: the notice list shown by
 * NoticeFragment, badge calls recorded by HuaweiLauncher, posted notifications, or intents read
 * with nextIntent. The two push() overloads nest the server message as a JSON string inside the
 * extra's JSON. open() sends an opened-notification broadcast and requires that something started,
 * while newTask() and route() add checks on the intent it returns. The click guard is reset before
 * each test and before each opened push.
 */
package com.zalletia.hobay.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.function.application.auction.AuctionAct;
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment;
import com.zalletia.hobay.function.home.message.notice.NoticeFragment;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.badge.BadgeHelper;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** RC1–RC2 (and FL2, FL4, FL5 through their push types): a JPush notice is stored and badged; opening it goes where MessageRouter says. */
public class PushJobsTest extends ScreenTest {

    /**
     * Also called from open() and in the middle of tests, so every opened push starts with taps
     * allowed.
     */
    @Before
    public void freshClickGuard() {
        tapsAllowed();
    }

    // RC1: a push arrives through the JPush receiver: it is stored (the notice list shows it, a tap there opens it) and the Huawei badge counts it
    @Test
    public void arrivedPushIsStoredAndBadged() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored count is cleared first, so the single push below must leave exactly 1.
        SpHelper2.getInstance().remove(BadgeHelper.BADGE_COUNT_KEY);
        // The test takes the Huawei badge path: it sets the manufacturer, lists the app's own
        // process as cached, and registers a provider under the Huawei launcher's settings
        // authority to catch the badge call.
        ShadowBuild.setManufacturer("HUAWEI");
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = android.os.Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        HuaweiLauncher launcher = Robolectric.setupContentProvider(HuaweiLauncher.class, "com.huawei.android.launcher.settings");

        // Type 57 with sourceId 4242; push() also uses the type as the notification id, so this
        // notice has id 57.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 57, 4242, 1L, "商品上架", "您的商品已上架"));
        idle();

        // Exactly one change_badge call arrived, carrying badgenumber 1, and SpHelper2 saved the
        // same count.
        assertEquals(1, launcher.calls.size());
        assertEquals(1, launcher.calls.get(0).getInt("badgenumber"));
        assertEquals(1, SpHelper2.getInstance().getInt(BadgeHelper.BADGE_COUNT_KEY));
        Activity notices = fragment(NoticeFragment.class, null);
        assertTrue(texts(notices), texts(notices).contains("[您的商品已上架]"));
        RecyclerView list = notices.findViewById(R.id.mRecycler);
        // Tapping the stored row reopens the push, and the product intent carries the pushed
        // sourceId 4242 as its infoId.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(4242L, product.getLongExtra("infoId", 0));
    }

    // RC1: a push for another user is stored but its notification is taken down
    @Test
    public void pushForAnotherUserLosesItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // userId 999 differs from the 1 that every other push in these tests carries.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 9, 1, 999L, "通知", "别人的通知"));
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is left posted, yet the notice list below still shows the message.
        assertEquals(0, shadowOf(manager).size());
        Activity notices = fragment(NoticeFragment.class, null);
        assertTrue(texts(notices).contains("[别人的通知]"));
    }

    // RC1–RC2: a push without a type is still stored; a push without content still opens the screen of its type
    @Test
    public void pushWithoutTypeOrContentIsHandled() {
        Application app = RuntimeEnvironment.getApplication();
        // The string overload is used directly to send a message with content but no type key; its
        // notification id is 1.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"content\":{\"sourceId\":3}}", 1, "通知", "没有类型的通知"));
        idle();
        Activity notices = fragment(NoticeFragment.class, null);
        assertTrue(texts(notices), texts(notices).contains("[没有类型的通知]"));

        freshClickGuard();
        // This message has type 9 and no content object, and it still opens the delivery to-do
        // screen.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":9}", 9, "待办", "待发货"));
        idle();
        Intent todo = nextIntent();
        assertEquals(DeliveryFragment.class.getName(), todo.getStringExtra("fragmentClassName"));
    }

    // RC2 + FL2/FL4/FL5: opening a push goes to the screen of its type (a web notice, then with the app open a product,
    // the notices to-do list, the swap, income and quote routes, auction management, a market, bought and sold
    // orders); type 1 opens nothing
    @Test
    public void openedPushGoesToTheScreenOfItsType() {
        // push() puts the backend's crowd/7 URL in the content, so starting the returned intent
        // must load that URL with modulePhone=1 appended.
        Intent web = open(18, 7);
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebViewFragment.class.getName(), web.getStringExtra("fragmentClassName"));
        Activity page = start(CommonActivity.class, web);
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.webView);
        assertEquals(LocalBackend.url() + "crowd/7?modulePhone=1",
                shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());

        Intent product = open(57, 4242);
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(4242L, product.getLongExtra("infoId", 0));
        Intent todo = open(9, 1);
        assertEquals(DeliveryFragment.class.getName(), todo.getStringExtra("fragmentClassName"));
        // This launcher intent is checked for FLAG_ACTIVITY_NEW_TASK inline; later ones go through
        // newTask().
        assertTrue("a tap from the notification starts a task", (todo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Types 64, 97, 74 and 76 go to Flutter pages; route() checks the activity and returns the
        // route the intent carries.
        assertEquals("/swap_main", route(open(64, 1)));
        assertEquals("/my_partner", route(open(97, 1)));
        assertEquals("/my_income", route(open(74, 1)));
        assertEquals("/quote_detail", route(open(76, 5)));

        // launchers of their own, started with the application's context, start a task too
        Intent auctions = newTask(open(27, 1));
        assertEquals(AuctionAct.class.getName(), auctions.getComponent().getClassName());
        // Unlike the long ids of the other screens, infoId is an int extra here, and the test
        // expects 2 although the push carried sourceId 1.
        assertEquals(2, auctions.getIntExtra("infoId", 0));
        Intent market = newTask(open(55, 12));
        // The market intent uses keys of its own: fragment_class_name, and a bundle under ex_date
        // whose long infoId is the pushed 12.
        assertEquals(SupermarketInfoFragment.class.getName(), market.getStringExtra("fragment_class_name"));
        assertEquals(12L, market.getBundleExtra("ex_date").getLong("infoId"));
        Intent bought = newTask(open(68, 3));
        assertEquals(BuyEntityOrderDetailActivity.class.getName(), bought.getComponent().getClassName());
        assertEquals(3L, bought.getLongExtra("order_id", 0));
        Intent sold = newTask(open(69, 4));
        assertEquals(SalesEntityOrderDetailActivity.class.getName(), sold.getComponent().getClassName());
        assertEquals(4L, sold.getLongExtra("order_id", 0));

        // Type 1 is sent directly rather than through open(), because open() fails when nothing
        // starts.
        RuntimeEnvironment.getApplication().sendBroadcast(
                push(JPushInterface.ACTION_NOTIFICATION_OPENED, 1, 1, 1L, "系统", "系统通知"));
        idle();
        assertNull(nextIntent());
    }

    // RC2: a Xiaomi push tap opens the app's launcher screen and marks that a message was opened
    @Test
    public void miPushTapOpensTheApp() {
        // The Xiaomi receiver's callback is called directly, with no broadcast involved.
        new MiPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(),
                new com.xiaomi.mipush.sdk.MiPushMessage("m1", "通知", "内容"));
        Intent launch = nextIntent();
        assertEquals("com.zalletia.hobay.function.splash.SplashActivity", launch.getComponent().getClassName());
        // The click also leaves openMessage set to true in SpHelper2.
        assertTrue(SpHelper2.getInstance().getBoolean("openMessage", false));
    }

    // --- helpers

    private Intent open(int type, long sourceId) {
        // Each call resets the click guard first, so each of several opens in one test counts as a
        // fresh tap.
        freshClickGuard();
        RuntimeEnvironment.getApplication().sendBroadcast(
                push(JPushInterface.ACTION_NOTIFICATION_OPENED, type, sourceId, 1L, "标题", "内容"));
        idle();
        Intent intent = nextIntent();
        // The message names the type, so a failure shows which push opened nothing.
        assertTrue("type " + type + " opened nothing", intent != null);
        return intent;
    }

    /**
     * Passes the intent through after asserting that it asks for a new task.
     */
    private static Intent newTask(Intent intent) {
        assertTrue("a tap from the notification starts a task", (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    /**
     * Asserts that the intent opens FlutterBoostActKT, then returns its route; an intent for any
     * other activity fails here before the route is compared.
     */
    private static String route(Intent intent) {
        assertEquals(FlutterBoostActKT.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(BoostFlutterActivity.EXTRA_URL);
    }

    /** A JPush broadcast as the SDK sends it: the server's message JSON sits in the notification's extra. */
    private static Intent push(String action, int type, long sourceId, long userId, String title, String content) {
        // For example, open(18, 7) builds a message of type 18 whose content has sourceId 7,
        // userId 1, a fixed sendTime and the URL of the backend's crowd/7; 18 also becomes the
        // notification id.
        JsonObject body = new JsonObject();
        body.addProperty("sourceId", sourceId);
        body.addProperty("userId", userId);
        body.addProperty("sendTime", 1700000000000L);
        body.addProperty("url", LocalBackend.url() + "crowd/" + sourceId);
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("content", body);
        return push(action, message.toString(), type, title, content);
    }

    /**
     * The message JSON is stored as a string under messageJson, so it is encoded twice: once as
     * the message and again inside the extra.
     */
    private static Intent push(String action, String messageJson, int id, String title, String content) {
        JsonObject extra = new JsonObject();
        extra.addProperty("messageJson", messageJson);
        // setPackage limits the broadcast to the app's own receivers; title, alert text, extra and
        // id go under the JPush keys the receiver reads.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra.toString())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
    }

    /** The device's Huawei launcher, which takes badge changes through its settings provider. */
    public static class HuaweiLauncher extends TestProvider {
        /**
         * Holds the extras of each change_badge call in arrival order; the tests read this list
         * directly.
         */
        final List<Bundle> calls = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Calls with any other method name are ignored, and every call returns null.
            if ("change_badge".equals(method)) calls.add(extras);
            return null;
        }
    }
}
