/*
 * Checks the buyer entries of the Me screen: the bill link, the collection and followed-shop
 * lists, and the demand tags. Each test opens the Me screen with openMe(). It puts any list
 * responses before tapping. tap(me, id) returns the intent started by the tap, and next() gives
 * the activity that intent starts. Deletions and saves are checked against the requests
 * LocalBackend records.
 */
package com.zalletia.hobay.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.attention.CollectionAttFragKT;
import com.zalletia.hobay.function.me.want.WantFragKT;
import com.zalletia.hobay.function.webview.WebViewActKT;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** ME6, ME9, CR8: the buyer block of the Me tab — bills, collections and followed shops, demand tags. */
public class MeBuyJobsTest extends MeTabScreens {

    @Test // ME6: the purchase amount opens the 60-day bill page of the backend
    public void purchaseAmountOpensTheBill() {
        Activity me = openMe();
        // The bill page is a web view; its full address is passed in the "infoId" extra.
        Intent intent = tap(me, R.id.tv_buy_money);
        assertStarts(WebViewActKT.class, intent);
        String url = intent.getStringExtra("infoId");
        // The address starts from the backend's base URL and asks for the first page.
        assertTrue(url, url.startsWith(LocalBackend.url() + "orders/toBillList?currentPage=1"));
        // Bill type 2 and a 60-day range must appear somewhere in the query, in any order.
        assertTrue(url, url.contains("queryBillType=2") && url.contains("days=60"));
    }

    @Test // ME9: my collections are listed and one is deleted
    public void collectionIsDeleted() {
        Activity me = openMe();
        // Both list responses are put before the tap, because the page loads collections and
        // followed shops together; the shop list here is empty.
        LocalBackend.put("collection/queryPageByUserId", "{\"page\":{\"totalCount\":1,\"result\":"
                + "[{\"productId\":88,\"productWithImages\":{\"title\":\"Green Tea\",\"price\":9.9}}]}}");
        LocalBackend.put("attention/queryPage", "{\"page\":{\"totalCount\":0,\"result\":[]}}");
        assertHosts(CollectionAttFragKT.class, tap(me, R.id.tv_attention));
        Activity list = next();
        String shown = texts(list);
        // The tab title counts from totalCount, so a totalCount of 1 shows "(1)".
        assertTrue(shown, shown.contains("Green Tea") && shown.contains("商品收藏(1)"));
        tap(list.findViewById(R.id.tv_delete));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        // The delete request uses the collection entry's productId, here 88.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("DELETE collection/delete?productId=88"));
        assertEquals(list.getString(R.string.delete_success), toast());
    }

    @Test // ME9: a followed shop is listed and unfollowed
    public void followedShopIsUnfollowed() {
        Activity me = openMe();
        LocalBackend.put("collection/queryPageByUserId", "{\"page\":{\"totalCount\":0,\"result\":[]}}");
        // The unfollow request is built from storeId 70 and the shop's userId 700; the entry's own
        // id 5 is not part of it.
        LocalBackend.put("attention/queryPage", "{\"page\":{\"totalCount\":1,\"result\":"
                + "[{\"id\":5,\"storeId\":70,\"sum\":12,\"attentionShop\":{\"shopName\":\"Delta Store\",\"userId\":700}}]}}");
        tap(me, R.id.tv_attention);
        Activity list = next();
        String shown = texts(list);
        assertTrue(shown, shown.contains("Delta Store") && shown.contains("关注店铺(1)"));
        // On this list page tv_attention is the unfollow control of the shop row, not the Me entry
        // that opened the list.
        tap(list.findViewById(R.id.tv_attention));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("DELETE attention/delete?storeId=70&userId=700"));
    }

    @Test // CR8: my demand tags are shown per category and saved again
    public void demandTagsAreSaved() {
        Activity me = openMe();
        // Six tags, two in each of the first-level categories 1, 2 and 3, which satisfies the
        // minimum of two per category.
        LocalBackend.put("user/getMySelectCategoryVo", "[{\"categoryId\":11,\"firstCategoryId\":1,\"categoryName\":\"Tea\"},"
                + "{\"categoryId\":12,\"firstCategoryId\":1,\"categoryName\":\"Rice\"},{\"categoryId\":21,\"firstCategoryId\":2,\"categoryName\":\"Spa\"},"
                + "{\"categoryId\":22,\"firstCategoryId\":2,\"categoryName\":\"Gym\"},{\"categoryId\":31,\"firstCategoryId\":3,\"categoryName\":\"Law\"},"
                + "{\"categoryId\":32,\"firstCategoryId\":3,\"categoryName\":\"Tax\"}]");
        assertHosts(WantFragKT.class, tap(me, R.id.tv_my_want));
        Activity want = next();
        // The title count is the number of tags returned, here 6.
        assertEquals("我的需求(6)", ((TextView) want.findViewById(R.id.tv_want)).getText().toString());
        tap(want.findViewById(R.id.base_common_menu_text));
        idle();
        // Saving sends the tag ids in the order they were returned.
        assertEquals("{\"tagIds\":[11,12,21,22,31,32]}", LocalBackend.received("user/addUserDemandTag"));
        assertTrue(want.isFinishing());
    }

    @Test // CR8 rule: fewer than two tags in a category are refused
    public void tooFewDemandTagsAreRefused() {
        Activity me = openMe();
        // A single tag in category 1 is below the minimum of two, so the save is refused.
        LocalBackend.put("user/getMySelectCategoryVo", "[{\"categoryId\":11,\"firstCategoryId\":1,\"categoryName\":\"Tea\"}]");
        tap(me, R.id.tv_my_want);
        Activity want = next();
        tap(want.findViewById(R.id.base_common_menu_text));
        idle();
        assertEquals("每个大类至少选择2个分类标签", toast());
        // A null body shows that no save request was sent after the refusal.
        assertNull(LocalBackend.received("user/addUserDemandTag"));
    }
}
