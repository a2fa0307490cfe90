package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.function.main.dialog.Act515Dialog;
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity;
import com.zalletia.hobay.function.home.newproduct.NewProductFrag;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.main.home.view.RoundViewPager;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.webview.WebViewActKT;


import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** HM1, HM3, HM4, HM9: the home tab (HomeFragKT in HomeActivity) — its feed and pull to refresh, banner and notice taps, service icons, the cart badge. */
public class HomeTabJobsTest extends ScreenTest {

    /** The real login hands over the IM signature too; without one HomeActivity's IM check logs the user out. */
    @Before
    public void withImSignature() {
        UserPrefs.getInstance().setUserSign("test-sig");
    }


    // HM1: the home tab shows the service tags, the notice and the new products the backend holds; a pull reloads them.
    // The market card shows its product carousel only with three products.
    @Test
    public void homeFeedShowsRecordsAndPullReloads() {
        LocalBackend.put("tag/no_getTag", "[{\"id\":\"7\",\"name\":\"Office supplies\",\"type\":1}]");
        LocalBackend.put("homepage/no_getHomeBroadByKind", "[{\"label\":\"News\",\"content\":\"Barter fair on Friday\",\"type\":0}]");
        String product = "{\"id\":61,\"price\":5,\"image\":\"p.png\"}";
        LocalBackend.put("storage/no_queryHomePageStorage", "{\"id\":5,\"title\":\"Spring market\",\"productNum\":2,"
                + "\"recommendProducts\":[" + product + "," + product + "]}");
        HomeActivity home = start(HomeActivity.class);
        String shown = texts(home);
        assertTrue(shown, shown.contains("[Office supplies]"));
        assertTrue(shown, shown.contains("[Barter fair on Friday]"));
        assertFalse("two products: no carousel", scrollTo(home, "Spring market").findViewById(R.id.vf1).isShown());
        LocalBackend.put("storage/no_queryHomePageStorage", "{\"id\":5,\"title\":\"Spring market\",\"productNum\":3,"
                + "\"recommendProducts\":[" + product + "," + product + "," + product + "]}");
        ((RecyclerView) home.findViewById(R.id.recycler)).scrollToPosition(0);
        idle();

        LocalBackend.put("tag/no_getTag", "[{\"id\":\"8\",\"name\":\"Printing\",\"type\":1}]");
        int before = LocalBackend.requests().size();
        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        pull(refresh);
        idle();
        assertFalse("the spinner stops once the feed is in", refresh.isRefreshing());
        assertTrue(LocalBackend.requests().subList(before, LocalBackend.requests().size()).contains("GET tag/no_getTag"));
        assertTrue("three products: the carousel", scrollTo(home, "Spring market").findViewById(R.id.vf3).isShown());
        ((RecyclerView) home.findViewById(R.id.recycler)).scrollToPosition(0);
        idle();
        shown = texts(home);
        assertTrue(shown, shown.contains("[Printing]"));
        assertFalse(shown, shown.contains("[Office supplies]"));
    }

    // HM1, HM5: the new products of the backend show with their prices; the row's "more" button opens the new-product list
    @Test
    public void newProductsShowPricesAndMoreOpensTheList() {
        LocalBackend.put("homepage/no_getNewProduct", "[{\"productId\":11,\"title\":\"Kettle\",\"price\":128,\"label\":1},"
                + "{\"productId\":12,\"title\":\"Desk lamp\",\"price\":56.5,\"label\":2}]");
        HomeActivity home = home();
        assertTrue(((TextView) scrollTo(home, "Kettle").findViewById(R.id.price)).getText().toString().endsWith("128"));
        assertTrue(((TextView) scrollTo(home, "Desk lamp").findViewById(R.id.price)).getText().toString().endsWith("56.5"));

        tap(home.findViewById(R.id.bt));
        assertEquals(NewProductFrag.class.getName(), hosted(nextIntent()));
    }

    // HM1: a barter group shows its match percentage; one without a match degree hides the three match views
    @Test
    public void barterGroupShowsItsMatchOnlyWhenItHasOne() {
        LocalBackend.put("homepage/no_queryBarterGroup", "{\"id\":12,\"title\":\"Tea Traders\",\"heat\":7,\"matchingDegree\":76}");
        HomeActivity home = start(HomeActivity.class);
        View group = scrollTo(home, "Tea Traders");
        assertEquals("76%", ((TextView) group.findViewById(R.id.tv_match)).getText().toString());
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_match).getVisibility());

        LocalBackend.put("homepage/no_queryBarterGroup", "{\"id\":13,\"title\":\"Paper Traders\",\"heat\":2,\"matchingDegree\":0}");
        pull(home.findViewById(R.id.refresh_layout));
        idle();
        group = scrollTo(home, "Paper Traders");
        for (int id : new int[]{R.id.match, R.id.tv_match, R.id.t_match}) {
            assertEquals(View.GONE, group.findViewById(id).getVisibility());
        }
        tap(group.findViewById(R.id.notice));
        assertEquals(DealMainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // HM1: a swap card opens its product in swap mode; the swap area's 以物换物 opens the swap market
    @Test
    public void swapCardAndSwapAreaOpenTheirScreens() {
        StringBuilder cards = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            cards.append(i > 1 ? "," : "").append("{\"countOffer\":\"2\",\"productStock\":{\"id\":40").append(i)
                    .append(",\"price\":9,\"stockProduct\":{\"id\":4").append(i).append(",\"title\":\"Swap ").append(i).append("\"}}}");
        }
        LocalBackend.put("swap/graphql", "{\"queryAppSwapHot\":{\"totalPage\":1,\"recordList\":[" + cards + "]}}");
        HomeActivity home = home();
        View area = scrollTo(home, "以物换物");
        tap(((ViewGroup) area.findViewById(R.id.linear)).getChildAt(2));
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(42L, product.getLongExtra("infoId", -1));
        assertEquals(402L, product.getLongExtra("infoType", -1));

        tap(area.findViewById(R.id.layout_swap));
        Intent market = nextIntent();
        assertEquals(FlutterBoostActKT.class.getName(), market.getComponent().getClassName());
        assertEquals(FlutterConstant.INSTANCE.getSWAP(), market.getStringExtra(BoostFlutterActivity.EXTRA_URL));
    }

    // HM1: a swap entry without its stock product leaves its slot empty; the home tab still shows and the other cards open
    @Test
    public void swapEntryWithoutStockLeavesItsSlotEmpty() {
        LocalBackend.put("swap/graphql", "{\"queryAppSwapHot\":{\"totalPage\":1,\"recordList\":[{\"countOffer\":\"1\"},"
                + "{\"countOffer\":\"2\",\"productStock\":{\"id\":402,\"price\":9,\"stockProduct\":{\"id\":42,\"title\":\"Swap 2\"}}},"
                + "{\"countOffer\":\"3\",\"productStock\":{\"id\":403,\"price\":9,\"stockProduct\":{\"id\":43,\"title\":\"Swap 3\"}}}]}}");
        HomeActivity home = home();
        View area = scrollTo(home, "以物换物");
        tap(((ViewGroup) area.findViewById(R.id.linear)).getChildAt(2));
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(42L, product.getLongExtra("infoId", -1));
    }

    // HM3: tapping the top banner opens the product it names (type 1); tapping the notice opens its shop (type 2)
    @Test
    public void bannerAndNoticeTapsOpenTheirTargets() {
        LocalBackend.put("homepage/no_getIndexBanner", "[{\"imageUrl\":\"b1.png\",\"type\":1,\"sourceId\":501}]");
        LocalBackend.put("homepage/no_getHomeBroadByKind", "[{\"label\":\"Shop\",\"content\":\"New shop open\",\"type\":2,\"sourceId\":77}]");
        HomeActivity home = home();

        RoundViewPager banner = home.findViewById(R.id.vp_banner);
        touch(banner.getViewPager2().getChildAt(0));
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(501L, product.getLongExtra("infoId", -1));

        tap(home.findViewById(R.id.vf));
        Intent shop = nextIntent();
        assertEquals(ShopHomeAct.class.getName(), shop.getComponent().getClassName());
        assertEquals(77L, shop.getLongExtra("args_company_id", -1));
    }

    // HM3 rule: a banner of a type this version does not know asks to upgrade and opens nothing; with no notices no notice bar shows
    @Test
    public void unknownBannerTypeAsksToUpgrade() {
        LocalBackend.put("homepage/no_getIndexBanner", "[{\"imageUrl\":\"b1.png\",\"type\":20,\"sourceId\":501}]");
        HomeActivity home = home();
        RoundViewPager banner = home.findViewById(R.id.vp_banner);
        View top = (View) banner.getParent();
        assertFalse(top.findViewById(R.id.vf).isShown() || top.findViewById(R.id.iv_notice_pic).isShown());
        touch(banner.getViewPager2().getChildAt(0));
        assertEquals("暂不支持,请升级最新版本", toast());
        assertEquals(null, nextIntent());
    }

    // HM3: an open activity dialog (homeDialog) shows when the home tab shows; tapping its picture opens its link
    @Test
    public void activityDialogOpensItsLink() {
        LocalBackend.put("activeConfig/dialog", "{\"opened\":1,\"imageUrl\":\"act.png\",\"linkUrl\":\"http://m.example/spring\",\"title\":\"Spring fair\"}");
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof Act515Dialog);
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.iv_pic));
        assertFalse(dialog.isShowing());
        Intent web = nextIntent();
        assertEquals(WebViewActKT.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.example/spring", web.getStringExtra("infoId"));
        assertEquals("Spring fair", web.getStringExtra("infoType"));
    }

    // HM3: the rotating message bar shows the home messages; a product message opens that product
    @Test
    public void messageBarOpensTheProduct() {
        LocalBackend.put("homepage/no_getHomeMsg", "[{\"msg\":\"Li joined\",\"homepageMsgTaskType\":\"HOMEPAGE_USER\",\"id\":5},"
                + "{\"msg\":\"Wang bought a kettle\",\"homepageMsgTaskType\":\"HOMEPAGE_PRODUCT\",\"id\":321}]");
        HomeActivity home = home();
        // each message slides in for 2.5 s; wait for the second one
        View bar = home.findViewById(R.id.ll_t);
        TextView text = home.findViewById(R.id.tv_t_t);
        for (int i = 0; i < 200 && !(bar.isShown() && text.getText().toString().equals("Wang bought a kettle")); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("Wang bought a kettle", text.getText().toString());
        tap(bar);
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(321L, product.getLongExtra("infoId", -1));
    }

    // HM4: tapping a service icon opens its feature: type 1 the goods list of that tag, type 3 the barter groups
    @Test
    public void serviceIconsOpenTheirFeatures() {
        LocalBackend.put("tag/no_getTag", "[{\"id\":\"7\",\"name\":\"Office supplies\",\"type\":1},"
                + "{\"id\":\"9\",\"name\":\"Barter groups\",\"type\":3}]");
        HomeActivity home = home();
        clickText(home, "Office supplies");
        Intent goods = nextIntent();
        assertEquals(GoodListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("args_tag_id"));
        assertEquals("Office supplies", goods.getStringExtra("title"));

        clickText(home, "Barter groups");
        assertEquals(DealMainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // HM4 rule: a type this version does not know shows the upgrade toast and opens nothing
    @Test
    public void unknownServiceTypeAsksToUpgrade() {
        LocalBackend.put("tag/no_getTag", "[{\"id\":\"5\",\"name\":\"Future thing\",\"type\":2}]");
        HomeActivity home = home();
        clickText(home, "Future thing");
        assertEquals("未知错误， 请升级新版本查看", toast());
        assertEquals(null, nextIntent());
    }

    // HM9: the title bar's cart badge shows the backend's cart count (queried each time the home tab shows), capped at 99+
    @Test
    public void cartBadgeShowsTheCount() {
        LocalBackend.put("batchCart/getCartCount", "5");
        HomeActivity home = start(HomeActivity.class);
        // the stand-in list keeps the floating title bar as a row below the top block: scroll to it
        RecyclerView list = home.findViewById(R.id.recycler);
        list.scrollToPosition(1);
        idle();
        showHomeAgain(home);
        TextView badge = home.findViewById(R.id.tv_shop_value);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        LocalBackend.put("batchCart/getCartCount", "150");
        showHomeAgain(home);
        assertEquals("99+", badge.getText().toString());
    }

    private static void showHomeAgain(HomeActivity home) {
        tap(home.findViewById(R.id.rb_me));
        idle();
        tap(home.findViewById(R.id.rb_home));
        idle();
    }

    /** Scrolls the home feed down to the list row that shows this text. */
    private static View scrollTo(HomeActivity home, String text) {
        RecyclerView list = home.findViewById(R.id.recycler);
        for (int i = 0; shown(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        return row(list, text);
    }

    /** A short touch without movement, the way the banner recognises a tap. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Starts the home screen and drops what its start opened. */
    private static HomeActivity home() {
        HomeActivity home = start(HomeActivity.class);
        while (nextIntent() != null) {
            // drop what the start opened
        }
        return home;
    }
}
