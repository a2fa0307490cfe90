package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.MeTabTest;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment;
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;

import local.LocalBackend;

import org.junit.Test;

/** AC10, AC6, SH5: the shop management hub from the seller block of the Me tab, the shop info, my products. */
public class ShopManageJobsTest extends MeTabTest {

    private static Activity openShopManage() {
        Activity me = openMe();
        Intent intent = tap(me, R.id.tv_shop_manage);
        assertStarts(ShopManageActKT.class, intent);
        return next();
    }

    private static void clickRow(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test // AC10: the hub lists its entries and opens my products
    public void shopManageHubOpensItsEntries() {
        Activity hub = openShopManage();
        RecyclerView rv = hub.findViewById(R.id.rv);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertHosts(ProductManageFragKT.class, tap(hub, R.id.tv_product));
    }

    @Test // AC6: the shop info is shown and a new shop name is saved
    public void shopInfoIsEdited() {
        Activity hub = openShopManage();
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1,\"storeinformation\":"
                + "{\"id\":5,\"shopLogo\":\"http://img/logo.png\",\"shopName\":\"Old Shop\",\"shopTelephone\":\"13700000000\","
                + "\"provinceName\":\"Zhejiang\",\"cityName\":\"Hangzhou\",\"areaName\":\"Xihu\",\"addressDetails\":\"1 Lake Road\"}}");
        clickRow(hub, 1);
        Intent intent = nextIntent();
        assertHosts(ShopInfoFragment.class, intent);
        Activity info = start(com.zalletia.hobay.base.CommonActivity.class, intent);
        String shown = texts(info);
        assertTrue(shown, shown.contains("Old Shop") && shown.contains("Zhejiang-Hangzhou-Xihu"));
        ((EditText) info.findViewById(R.id.et_input_shop_name)).setText("New Shop");
        info.findViewById(R.id.btn_save_info).performClick();
        idle();
        String sent = LocalBackend.received("storeInformation/update");
        assertTrue(String.valueOf(sent), sent.contains("New Shop") && sent.contains("1 Lake Road"));
        assertTrue(info.isFinishing());
    }

    @Test // AC6 error path: an empty shop name is refused
    public void emptyShopNameIsRefused() {
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1,\"storeinformation\":"
                + "{\"shopLogo\":\"http://img/logo.png\",\"shopName\":\"Old Shop\",\"shopTelephone\":\"13700000000\"}}");
        Activity info = fragment(ShopInfoFragment.class, null);
        ((EditText) info.findViewById(R.id.et_input_shop_name)).setText("");
        info.findViewById(R.id.btn_save_info).performClick();
        idle();
        assertEquals("请输入店铺名称", toast());
        assertNull(LocalBackend.received("storeInformation/update"));
        assertNull(LocalBackend.received("storeInformation/saveSfm"));
    }

    @Test // SH5: my products on sale are listed and one is taken off the shelf
    public void productIsTakenOffTheShelf() {
        Activity me = openMe();
        LocalBackend.put("product/queryPageMyProducts", "{\"totalCount\":1,\"result\":[{\"id\":31,\"title\":\"Red Tea\",\"price\":12.5,\"version\":2}]}");
        assertHosts(ProductManageFragKT.class, tap(me, R.id.tv_publish_manage));
        Activity products = next();
        String shown = texts(products);
        assertTrue(shown, shown.contains("Red Tea") && shown.contains("出售中(1)"));
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("product/queryPageMyProducts?currentPage=1&pageSize=10&status=2"));
        LocalBackend.put("product/batchOut", "[{\"id\":31,\"status\":1}]");
        clickText(products, "下架");
        String sent = LocalBackend.received("product/batchOut");
        assertTrue(String.valueOf(sent), sent.contains("31"));
        assertEquals("下架成功", toast());
    }
}
