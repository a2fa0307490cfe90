/*
 * Tests the shop-management hub opened from the Me tab's seller block, the shop info form, and my
 * product list with its search and take-off actions. Screens are reached by tapping entries and
 * then taking the started intent, or by opening a fragment directly. Map results are fed back by
 * hand through Robolectric's receiveResult. The swap setting stored in SpHelper2 is shared between
 * tests. productIsTakenOffTheShelf turns it off for one screen and restores it in a finally block,
 * and productsAreSearched expects it on.
 */
package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment;
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;
import com.zalletia.hobay.function.me.productManage.a.ProductManageSearchFragment;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.SpHelper2;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** AC10, AC6, SH5: the shop management hub from the seller block of the Me tab, the shop info, my products. */
public class ShopManageJobsTest extends MeTabScreens {

    /**
     * The shop-manage entry starts ShopManageActKT directly, so the check is assertStarts rather
     * than assertHosts.
     */
    private static Activity openShopManage() {
        Activity me = openMe();
        Intent intent = tap(me, R.id.tv_shop_manage);
        assertStarts(ShopManageActKT.class, intent);
        return next();
    }

    /**
     * Taps a hub row by adapter position. Measuring and laying the list out at 1080 by 4000 first
     * makes its rows bound. findViewHolderForAdapterPosition returns null for a row with no bound
     * view, and the tap would then throw.
     */
    private static void clickRow(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
        idle();
    }

    @Test // AC10: the hub lists its entries and opens my products
    public void shopManageHubOpensItsEntries() {
        Activity hub = openShopManage();
        RecyclerView rv = hub.findViewById(R.id.rv);
        // The hub's adapter must hold exactly 11 entries.
        assertEquals(11, rv.getAdapter().getItemCount());
        assertHosts(ProductManageFragKT.class, tap(hub, R.id.tv_product));
    }

    @Test // AC6: the shop info is shown; a new name and a map address are saved
    public void shopInfoIsEdited() {
        Activity hub = openShopManage();
        // This is stubbed after the hub opens and before row 1 is tapped, because that row opens
        // the shop info screen that loads it.
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1,\"storeinformation\":"
                + "{\"id\":5,\"shopLogo\":\"http://img/logo.png\",\"shopName\":\"Old Shop\",\"shopTelephone\":\"13700000000\","
                + "\"provinceName\":\"Zhejiang\",\"cityName\":\"Hangzhou\",\"areaName\":\"Xihu\",\"addressDetails\":\"1 Lake Road\"}}");
        clickRow(hub, 1);
        // The row starts its screen from the list rather than through tap(...), so the intent is
        // taken with nextIntent() and started as CommonActivity.
        Intent intent = nextIntent();
        assertHosts(ShopInfoFragment.class, intent);
        Activity info = start(CommonActivity.class, intent);
        String shown = texts(info);
        // The region shows as province, city and district joined by hyphens.
        assertTrue(shown, shown.contains("Old Shop") && shown.contains("Zhejiang-Hangzhou-Xihu"));
        ((EditText) info.findViewById(R.id.et_input_shop_name)).setText("New Shop");
        Intent map = tap(info, R.id.et_input_local_address);
        assertStarts(LocationActivity.class, map);
        // A map pick built by hand, with coordinates 32.05 and 118.78, a title, and 9 Bell Street
        // as the snippet. The names set below give the region Jiangsu-Nanjing-Gulou.
        PoiItem poi = new PoiItem("p1", new LatLonPoint(32.05, 118.78), "Bell Tower", "9 Bell Street");
        poi.setProvinceName("Jiangsu");
        poi.setCityName("Nanjing");
        poi.setAdName("Gulou");
        // The pick is delivered as the result of the LocationActivity intent under
        // args_result_data, as if the map screen had returned it.
        Shadows.shadowOf(info).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("args_result_data", poi));
        idle();
        assertTrue(texts(info), texts(info).contains("Jiangsu-Nanjing-Gulou"));
        tap(info.findViewById(R.id.btn_save_info));
        idle();
        String sent = LocalBackend.received("storeInformation/update");
        // The save must carry the new name, the snippet as the detail, the city and the longitude
        // 118.78.
        assertTrue(String.valueOf(sent), sent.contains("New Shop") && sent.contains("9 Bell Street")
                && sent.contains("Nanjing") && sent.contains("118.78"));
        assertTrue(info.isFinishing());
    }

    @Test // AC6 error path: an empty shop name is refused
    public void emptyShopNameIsRefused() {
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1,\"storeinformation\":"
                + "{\"shopLogo\":\"http://img/logo.png\",\"shopName\":\"Old Shop\",\"shopTelephone\":\"13700000000\"}}");
        // The info screen is opened directly with a stub that has no id.
        Activity info = fragment(ShopInfoFragment.class, null);
        ((EditText) info.findViewById(R.id.et_input_shop_name)).setText("");
        tap(info.findViewById(R.id.btn_save_info));
        idle();
        assertEquals("请输入店铺名称", toast());
        assertNull(LocalBackend.received("storeInformation/update"));
        // Neither update nor saveSfm may be sent.
        assertNull(LocalBackend.received("storeInformation/saveSfm"));
    }

    @Test // SH5: my products on sale are listed and one is taken off the shelf
    public void productIsTakenOffTheShelf() {
        Activity me = openMe();
        // totalCount 1 is what the on-sale tab title must show as 出售中(1).
        LocalBackend.put("product/queryPageMyProducts", "{\"totalCount\":1,\"result\":[{\"id\":31,\"title\":\"Red Tea\",\"price\":12.5,\"version\":2}]}");
        assertHosts(ProductManageFragKT.class, tap(me, R.id.tv_publish_manage));
        Activity products;
        // swapOpen false is stored before next(), so the product screen reads it as it builds. The
        // finally block stores true again and calls Environmental.getBean2() even when an
        // assertion fails, so later tests see swap on.
        SpHelper2.getInstance().putString("dynamicEnvironmental", "{\"swapOpen\":false}");
        try {
            products = next();
            assertFalse("swap is off: no swap side panel", products.findViewById(R.id.tv_swap).isShown() || products.findViewById(R.id.iv_switch).isShown());
        } finally {
            SpHelper2.getInstance().putString("dynamicEnvironmental", "{\"swapOpen\":true}");
            Environmental.getBean2();
        }
        String shown = texts(products);
        assertTrue(shown, shown.contains("Red Tea") && shown.contains("出售中(1)"));
        // The first load asks for page 1, 10 per page, status 2.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("product/queryPageMyProducts?currentPage=1&pageSize=10&status=2"));
        // The take-off response is stubbed just before the 下架 tap.
        LocalBackend.put("product/batchOut", "[{\"id\":31,\"status\":1}]");
        clickText(products, "下架");
        String sent = LocalBackend.received("product/batchOut");
        // The sent body must carry the product id 31.
        assertTrue(String.valueOf(sent), sent.contains("31"));
        assertEquals("下架成功", toast());
    }

    @Test // SH5: my products are searched by title from the list's search icon
    public void productsAreSearched() {
        Activity me = openMe();
        tap(me, R.id.tv_publish_manage);
        Activity products = next();
        // With the default swap setting restored, the swap panel shows.
        assertTrue("swap is on: its side panel shows", products.findViewById(R.id.tv_swap).isShown());
        assertHosts(ProductManageSearchFragment.class,
                tap(products, R.id.base_common_menu_icon));
        Activity search = next();
        // The stub goes in after the search screen opens, so only the search query returns Oolong
        // Tea.
        LocalBackend.put("product/queryPageMyProducts", "{\"totalCount\":1,\"result\":[{\"id\":40,\"title\":\"Oolong Tea\",\"price\":30}]}");
        ((EditText) search.findViewById(R.id.et_search)).setText("Oolong");
        tap(search.findViewById(R.id.tv_search));
        idle();
        // The search reuses the list query with title=Oolong appended.
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().contains("GET product/queryPageMyProducts?currentPage=1&pageSize=10&status=2&title=Oolong"));
        assertTrue(texts(search), texts(search).contains("Oolong Tea"));
    }

    @Test // SH5 rule: a product in the swap area is taken off only after the warning is accepted
    public void swapProductNeedsTheWarning() {
        Activity me = openMe();
        // swap true puts this product in the swap area.
        LocalBackend.put("product/queryPageMyProducts", "{\"totalCount\":1,\"result\":[{\"id\":32,\"title\":\"Swap Tea\",\"price\":8,\"swap\":true}]}");
        LocalBackend.put("product/batchOut", "[{\"id\":32,\"status\":1}]");
        tap(me, R.id.tv_publish_manage);
        Activity products = next();
        clickText(products, "下架");
        // The first tap only raises the warning dialog.
        assertNull("nothing is sent before the warning", LocalBackend.received("product/batchOut"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        String sent = LocalBackend.received("product/batchOut");
        // After the warning is accepted, the body carries id 32 with swap set to false.
        assertTrue(String.valueOf(sent), sent.contains("32") && sent.contains("\"swap\":false"));
    }
}
