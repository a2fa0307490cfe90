package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.main.publishproduct.pc.PCLinkFragKT;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment;
import com.zalletia.hobay.function.publishproduct.card.PublishProductCardFragment;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PB1, PB5: the publish tab (PublishProductListFragment in HomeActivity) with its shop-info gate, and the PC publishing link page. */
public class PublishJobsTest extends ScreenTest {

    /** The real login hands over the IM signature too; without one HomeActivity's IM check logs the user out. */
    @Before
    public void withImSignature() {
        UserPrefs.getInstance().setUserSign("test-sig");
    }


    private static final String SHOP = "storeInformation/getStoreInformation";
    private static final String PC_LINK = "product/queryPcPublishTool";

    // PB1: with a complete shop, "publish goods" asks the backend once and opens the goods publishing page
    @Test
    public void publishGoodsOpensWhenTheShopIsComplete() {
        UserPrefs.getInstance().saveInt("haveShop", -1);
        LocalBackend.put(SHOP, "{\"storeInformationType\":1}");
        View publish = publishTab(start(HomeActivity.class));
        tap(publish.findViewById(R.id.iv_publish_product));
        idle();
        assertTrue(LocalBackend.requests().contains("GET " + SHOP));
        Intent page = nextIntent();
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PublishProductFragment.class.getName(), page.getStringExtra("fragmentClassName"));
        assertEquals(1, UserPrefs.getInstance().getInt("haveShop", -1));
    }

    // PB1 rule: an incomplete shop (type 0) asks to complete it first; "complete" opens the shop info page
    @Test
    public void incompleteShopAsksForShopInfoFirst() {
        UserPrefs.getInstance().saveInt("haveShop", -1);
        LocalBackend.put(SHOP, "{\"storeInformationType\":0}");
        View publish = publishTab(start(HomeActivity.class));
        tap(publish.findViewById(R.id.iv_publish_service));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof SelectDialog);
        assertTrue(dialog.isShowing());
        assertEquals("请先完善店铺信息", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(null, nextIntent());
        clickRight(dialog);
        Intent page = nextIntent();
        assertEquals(ShopInfoFragment.class.getName(), page.getStringExtra("fragmentClassName"));
    }

    // PB1 rule: once the shop flag is known, a tap opens the page at once without asking the backend again
    @Test
    public void knownShopFlagSkipsTheShopRequest() {
        UserPrefs.getInstance().saveInt("haveShop", 1);
        View publish = publishTab(start(HomeActivity.class));
        tap(publish.findViewById(R.id.iv_publish_card));
        idle();
        assertFalse(LocalBackend.requests().contains("GET " + SHOP));
        assertEquals(PublishProductCardFragment.class.getName(), nextIntent().getStringExtra("fragmentClassName"));
    }

    // PB5: the PC link page shows the backend's link and password, copies both, and a refresh asks for new ones
    @Test
    public void pcLinkShowsCopiesAndRefreshes() {
        LocalBackend.put(PC_LINK + "?flag=0", "{\"address\":\"http://pc.example/p/1\",\"code\":\"8842\"}");
        LocalBackend.put(PC_LINK + "?flag=1", "{\"address\":\"http://pc.example/p/2\",\"code\":\"1177\"}");
        CommonActivity page = fragment(PCLinkFragKT.class, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_address).getVisibility());
        assertEquals("链接 http://pc.example/p/1", text(page, R.id.tv_link));
        assertEquals("密码 8842", text(page, R.id.tv_pas));

        tap(page.findViewById(R.id.btn_copy));
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("链接 http://pc.example/p/1\n密码 8842", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(page.findViewById(R.id.cl_refresh));
        idle();
        assertTrue(LocalBackend.requests().contains("GET " + PC_LINK + "?flag=1"));
        assertEquals("密码 1177", text(page, R.id.tv_pas));

        // a refused link leaves no empty link, password, copy button or refresh row on the page
        LocalBackend.refuse(PC_LINK, "failed", "busy");
        CommonActivity refused = fragment(PCLinkFragKT.class, null);
        assertFalse(refused.findViewById(R.id.tv_pas).isShown());
        assertFalse(refused.findViewById(R.id.btn_copy).isShown() || refused.findViewById(R.id.cl_refresh).isShown());
    }

    static View publishTab(HomeActivity home) {
        tap(home.findViewById(R.id.rb_helpping_me));
        idle();
        while (nextIntent() != null) {
            // drop what the start opened
        }
        return home.getSupportFragmentManager().findFragmentByTag("f3").getView();
    }

    private static void clickRight(Dialog dialog) {
        tap(dialog.findViewById(R.id.btn_right));
        idle();
    }

    private static String text(CommonActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
