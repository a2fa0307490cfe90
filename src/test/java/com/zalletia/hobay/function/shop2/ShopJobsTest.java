package com.zalletia.hobay.function.shop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.flutter.PageRouter;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.shop2.decorate.ShopDecorateLauncher;
import com.zalletia.hobay.function.shop2.intro.ShopIntroFrag;
import com.zalletia.hobay.function.shop2.need.ShopHomeNeedFrag;
import com.zalletia.hobay.function.shop2.search.ShopSearchActivity;
import com.zalletia.hobay.function.shop2.search.ShopSearchResultAct;
import com.zalletia.hobay.function.home.taskcenter.page.TaskCenterFragment;
import com.zalletia.hobay.function.home.voucher.VoucherShopFrag;
import com.zalletia.hobay.utils.SpHelper2;

import java.util.HashMap;
import java.util.Map;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shops: a shop's home with follow and products, its intro, the search inside it, and decorating my shop. */
public class ShopJobsTest extends ScreenTest {

    static final String SHOP = "{\"shopName\":\"Tea Shop\",\"sum\":3,\"storeId\":9,\"userId\":7,\"nickName\":\"Lu\"}";
    static final String PRODUCTS = "{\"result\":{\"result\":[{\"id\":5,\"productId\":5,\"title\":\"Green Tea\",\"price\":10.0}],\"totalCount\":1}}";

    static Activity openShop() {
        LocalBackend.put("storeInformation/no_getStoreIndexByUserIdOfNew", SHOP);
        LocalBackend.put("product/no_queryPageProductAllByCompanyId", PRODUCTS);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 7);
        PageRouter.INSTANCE.openPageByUrl(host(), "shopHome", 0, params);
        Activity shop = next();
        assertTrue(shop instanceof ShopHomeAct);
        return shop;
    }

    // SH1: the shopHome route opens the shop; name, fans and its products show; follow posts the store and counts a fan; chat and needs open
    @Test
    public void visitAndFollowAShop() {
        Activity shop = openShop();
        String shown = texts(shop);
        assertTrue(shown, shown.contains("[Tea Shop]"));
        assertTrue(shown, shown.contains("3\n粉丝"));
        assertTrue(shown, shown.contains("Green Tea"));
        assertFalse("no matched needs, no count", shop.findViewById(R.id.tv_red_count).isShown());
        // the sort bar: 最新 asks for the newest first; the distance tab has no place in a shop
        View all = (View) shop.findViewById(R.id.refresh).getParent();
        tap(all.findViewById(R.id.tv_sort_new));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("create_desc"));
        assertFalse(all.findViewById(R.id.tv_distance).isShown());
        tapsAllowed();
        LocalBackend.put("attention/addAttention", "{}");
        tap(shop.findViewById(R.id.tv_focus));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST attention/addAttention?storeId=9&userId=7"));
        assertEquals("已关注", ((TextView) shop.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals("4\n粉丝", ((TextView) shop.findViewById(R.id.tv_fans)).getText().toString());
        tap(shop.findViewById(R.id.fl_chat));
        assertEquals(ChatAct.class.getName(), nextIntent().getComponent().getClassName());
        tap(shop.findViewById(R.id.fl_need));
        Intent needs = nextIntent();
        assertEquals(ShopHomeNeedFrag.class.getName(), needs.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));

        // the shop's needs, none matching mine: the tags show, not the empty text nor the matched block
        LocalBackend.put("storeInformation/no_queryDemandMatching", "{\"commonDemand\":[],\"demandTagsByStore\":[{\"categoryId\":3,\"categoryName\":\"Tea leaves\"}]}");
        Activity withNeeds = start(CommonActivity.class, needs);
        assertTrue(texts(withNeeds), texts(withNeeds).contains("[Tea leaves]"));
        assertFalse(withNeeds.findViewById(R.id.tv_empty_desc).isShown());
        assertFalse(withNeeds.findViewById(R.id.tv_match).isShown());
        // a shop with no needs shows only the empty text
        LocalBackend.put("storeInformation/no_queryDemandMatching", "{}");
        Activity noNeeds = start(CommonActivity.class, needs);
        assertTrue(noNeeds.findViewById(R.id.tv_empty_desc).isShown());
        assertEquals("暂无任何需求", ((TextView) noNeeds.findViewById(R.id.tv_empty_desc)).getText().toString());
        assertFalse(noNeeds.findViewById(R.id.tv_match).isShown());
    }

    // SH2: the intro entry opens the intro of a shop with no certification tab: its base info shows, the tabs are hidden
    @Test
    public void shopIntro() {
        Activity shop = openShop();
        LocalBackend.put("storeInformation/no_getStoreBasic", "{\"shopName\":\"Tea Shop\",\"nickname\":\"Lu\",\"addressDetails\":\"Lake Road 8\",\"id\":7,\"shopScoreBean\":{\"favorableRate\":\"98\"}}");
        tap(shop.findViewById(R.id.fl_intro));
        Intent intent = nextIntent();
        assertEquals(ShopIntroFrag.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity intro = start(CommonActivity.class, intent);
        String shown = texts(intro);
        assertTrue(shown, shown.contains("[Tea Shop]") && shown.contains("[Lake Road 8]") && shown.contains("[98 %]"));
        assertFalse(intro.findViewById(R.id.tab_layout).isShown());
    }

    // SH3: the shop's search bar → keyword → results of that shop
    @Test
    public void searchInsideAShop() {
        Activity shop = openShop();
        tap(shop.findViewById(R.id.tv_center));
        Activity search = next();
        assertTrue(search instanceof ShopSearchActivity);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("tea");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        LocalBackend.put("product/no_queryPageSearchProducts", PRODUCTS);
        Activity result = next();
        assertTrue(result instanceof ShopSearchResultAct);
        String asked = LocalBackend.requests().toString();
        assertTrue(asked, asked.contains("searchKeyWords=tea"));
        assertTrue(texts(result), texts(result).contains("Green Tea"));
    }

    // SH4: decorate my shop (the launcher of shop management); the current template is marked, another one is saved
    @Test
    public void decorateMyShop() {
        SpHelper2.getInstance().putInt("args_shop_decorate_level", -1);
        LocalBackend.put("storeInformation/getDecorateStoreinformationList", "2");
        ShopDecorateLauncher.start(host());
        Intent intent = nextIntent();
        assertEquals(ShopDecorateLauncher.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity decorate = start(CommonActivity.class, intent);
        RecyclerView rows = decorate.findViewById(R.id.rv_decorate);
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_set).isEnabled());
        LocalBackend.put("storeInformation/setDecorateStoreinformation", "{}");
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_set));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST storeInformation/setDecorateStoreinformation?grade=3"));
        assertEquals("设置成功", toast());
        assertFalse(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_set).isEnabled());
    }

    // SH4: a template above the member grade is refused and the server's reason shows in a dialog
    @Test
    public void decorateRefusedAboveGrade() {
        SpHelper2.getInstance().putInt("args_shop_decorate_level", 1);
        LocalBackend.refuse("storeInformation/setDecorateStoreinformation", "ST_000001", "Upgrade to gold first");
        CommonActivity decorate = fragment(ShopDecorateLauncher.class, null);
        RecyclerView rows = decorate.findViewById(R.id.rv_decorate);
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_set));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Upgrade to gold first", message.getText().toString());
        assertTrue(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_set).isEnabled());
    }

    // SR6: a shop with coupons and no tasks shows the coupon entry on its home tab, not the task entry; it opens the shop's coupons
    @Test
    public void shopHomeShowsItsCoupons() {
        LocalBackend.put("storeInformation/no_queryCouponAndTask", "{\"couponStatus\":1,\"taskStatus\":0}");
        Activity shop = openShop();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storeInformation/no_queryCouponAndTask?userId=7"));
        assertFalse(shop.findViewById(R.id.fl_task).isShown());
        tap(shop.findViewById(R.id.fl_coupon));
        assertEquals(VoucherShopFrag.class.getName(), nextIntent().getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
    }

    // SR11 from the shop: a shop with tasks shows the task entry, which opens the task centre
    @Test
    public void shopHomeOpensTheTaskCentre() {
        LocalBackend.put("storeInformation/no_queryCouponAndTask", "{\"couponStatus\":0,\"taskStatus\":1}");
        Activity shop = openShop();
        assertFalse(shop.findViewById(R.id.fl_coupon).isShown());
        tap(shop.findViewById(R.id.fl_task));
        assertEquals(TaskCenterFragment.class.getName(), nextIntent().getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
    }
}
