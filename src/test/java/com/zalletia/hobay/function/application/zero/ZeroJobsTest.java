/*
 * Robolectric tests that drive the bargain screens through the AppsScreens helpers. Each test
 * first puts canned JSON into LocalBackend under an endpoint path, then opens a screen from home
 * icon 16, a start method or a fragment host. It then checks the requests the app sent, through
 * asked and received, and what the screen shows, through texts and rows, or which intent it
 * started next. loadProducts supplies the home's one-product list for the tests that start from
 * the bargain home.
 */
package com.zalletia.hobay.function.application.zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Bargains for 0: the bargain home from the home icon, a product's detail, the bargain progress, the seller's side, reviews. */
public class ZeroJobsTest extends AppsScreens {

    /**
     * A single product with id 81; later requests are expected to carry this id as productId=81 or
     * id=81.
     */
    static void loadProducts() {
        LocalBackend.put("bargainProduct/no_queryPageBargainProducts", "{\"result\":[{\"id\":81,\"title\":\"Rice Cooker\",\"price\":199,\"imgUrl\":\"r.png\"}],\"totalCount\":1}");
    }

    // AP-zr1: home icon 16 opens the bargain home with its products; claiming one opens its bargain with the secret id.
    @Test
    public void bargainHomeAndClaim() {
        loadProducts();
        // secretId S3 is the value the claim must forward as the intent extra, and productId 81
        // matches the loaded product.
        LocalBackend.put("bargainUserProduct/save", "{\"id\":3,\"secretId\":\"S3\",\"productId\":81}");
        Activity home = icon(16, "HaggleHomeFragment");
        RecyclerView list = home.findViewById(R.id.rv_select_goods_setting);
        assertTrue(rows(list), rows(list).contains("Rice Cooker"));
        // Taps the tv_get button inside the first row rather than the row itself, which takes the
        // claim path instead of opening the product detail as tapRow does below.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get));
        // Lets the save response be handled, so the detail intent exists before nextIntent reads
        // it.
        idle();
        assertTrue(LocalBackend.requests().toString(), asked("GET bargainUserProduct/save?productId=81"));
        Intent bargain = nextIntent();
        assertTrue(bargain.getComponent().getClassName().endsWith(".ZeroDetailAct"));
        assertEquals("S3", bargain.getStringExtra("secretId"));
    }

    // AP-zr1: 我的砍价 lists my bargains; a finished one's 查看订单 opens its order
    @Test
    public void myBargainOpensItsOrder() {
        loadProducts();
        // A finished bargain, status 3, carrying orderId 77, which must reach the order screen as
        // a long extra.
        LocalBackend.put("bargainUserProduct/myCutProduct", "{\"result\":[{\"title\":\"Rice Cooker\",\"status\":3,\"orderId\":77}],\"totalCount\":1}");
        Activity home = icon(16, "HaggleHomeFragment");
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the second tab load and draw its list before the row text is searched and clicked.
        idle();
        clickText(home, "查看订单");
        Intent order = nextIntent();
        assertTrue(order.getComponent().getClassName().endsWith(".HaggleBuyEntityOrderDetailActivity"));
        // The default of -1 makes a missing order_id extra fail instead of matching.
        assertEquals(77L, order.getLongExtra("order_id", -1));
    }

    // AP-zr2: a product row opens its detail, with the product's comments and their count.
    @Test
    public void bargainProductDetail() {
        loadProducts();
        LocalBackend.put("bargainProduct/no_queryBargainProductDetail", "{\"id\":81,\"title\":\"Rice Cooker\",\"price\":199}");
        LocalBackend.put("bargainProductEvaluation/no_queryPage", "{\"result\":[{\"id\":4,\"nickname\":\"Aunt Mei\",\"description\":\"Cooks rice well\",\"score\":5}],\"totalCount\":1}");
        Activity home = icon(16, "HaggleHomeFragment");
        tapRow(home.findViewById(R.id.rv_select_goods_setting), 0);
        Activity detail = opened("HaggleProductDetailFrag");
        assertTrue(texts(detail), texts(detail).contains("Rice Cooker"));
        assertTrue(asked("GET bargainProduct/no_queryBargainProductDetail?id=81"));
        // Comments are fetched as the first page, ten per page, for the product's id.
        assertTrue(LocalBackend.requests().toString(), asked("GET bargainProductEvaluation/no_queryPage?productId=81&currentPage=1&pageSize=10"));
        String comments = rows(detail.findViewById(R.id.recycler));
        // The header shows the count from totalCount (1) alongside the comment text.
        assertTrue(comments, comments.contains("评价（1）") && comments.contains("Cooks rice well"));
    }

    // AP-zr3: the bargain progress shows the product and makes the user's own first cut.
    @Test
    public void bargainProgress() {
        // endTime is computed from the test's clock, one hour ahead, matching remainderTime of
        // 3600000 ms.
        LocalBackend.put("bargainUserProduct/no_getBargainUserProductDetailBySecretId", "{\"title\":\"Rice Cooker\",\"price\":199,\"residualPrice\":150,\"status\":1,\"countCutNum\":0,\"firstCategory\":2,\"nickname\":\"Tester\",\"secretId\":\"S3\",\"remainderTime\":3600000,\"endTime\":" + (System.currentTimeMillis() + 3600000) + "}");
        // The cut endpoint answers with a bare number rather than a JSON object.
        LocalBackend.put("bargainUserProduct/cutByMyself", "12.5");
        com.zalletia.hobay.function.main.HomeActivity host = home();
        com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct.Factory.start(host, "S3");
        Activity bargain = opened("ZeroDetailAct");
        assertTrue(texts(bargain), texts(bargain).contains("Rice Cooker") && texts(bargain).contains("还差¥ 150元"));
        // Opening the screen by itself sends the user's own cut for secret id S3.
        assertTrue(asked("GET bargainUserProduct/cutByMyself?secretId=S3"));
    }

    // AP-zr3: a bargain opened without its secret id says so and closes without a crash.
    @Test
    public void bargainWithoutSecretIdCloses() {
        // Built without an intent, so the screen receives no secretId extra.
        ActivityController<ZeroDetailAct> screen = Robolectric.buildActivity(ZeroDetailAct.class);
        // Only onCreate runs, and the screen must already be finishing after it.
        assertTrue(screen.create().get().isFinishing());
        screen.destroy();
        assertEquals("获取数据失败, 请重试", toast());
    }

    // AP-zr5: reviewing a bargain order shows the ordered product and posts the review for it.
    @Test
    public void reviewBargainOrder() {
        LocalBackend.put("evaluation/queryDetailByOrderId", "{\"evaluationList\":[{\"productId\":81,\"productName\":\"Rice Cooker\",\"imageUrl\":\"r.png\"}]}");
        // infoId 55 is expected to be posted as the review's orderId, while productId 81 comes
        // from the evaluation list.
        Activity review = fragment(com.zalletia.hobay.function.application.zero.commentary.PublisZeroCommentaryFragKT.class,
                args("infoId", 55L, "args_tag_id", 9L));
        assertTrue(texts(review), texts(review).contains("Rice Cooker"));
        ((android.widget.EditText) review.findViewById(R.id.et_commentary)).setText("Great pot");
        // The title bar's menu text acts as the submit button.
        tap(review, R.id.base_common_menu_text);
        String posted = LocalBackend.received("bargainProductEvaluation/saveEvaluation");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"description\":\"Great pot\"") && posted.contains("\"orderId\":55") && posted.contains("\"productId\":81"));
    }

    // AP-zr4: the seller's bargain products list what the backend gives for both states (on sale, in review).
    @Test
    public void sellerBargainProducts() {
        // This endpoint wraps its page in a page object, unlike the home list.
        LocalBackend.put("bargainProduct/queryPageMyBargainProducts", "{\"page\":{\"result\":[{\"id\":91,\"title\":\"Steel Kettle\",\"price\":59,\"createTime\":1000,\"status\":2}],\"totalCount\":1}}");
        com.zalletia.hobay.function.application.zero.meZero.MeZeroBuyFragKT.start(home());
        Activity mine = opened("MeZeroBuyFragKT");
        assertTrue(asked("GET bargainProduct/queryPageMyBargainProducts?currentPage=1&pageSize=10&status=2"));
        // The screen can hold more than one list, so every RecyclerView in the window is gathered
        // and their rows joined before the title is searched for.
        java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(mine.getWindow().getDecorView(), lists);
        String shown = "";
        for (RecyclerView list : lists) shown += rows(list);
        assertTrue(shown, shown.contains("Steel Kettle"));
    }

    /**
     * Depth-first walk over the views. A RecyclerView is also a ViewGroup, so after being added
     * its children are searched too, and nested lists are collected as well.
     */
    private static void collectLists(android.view.View view, java.util.List<RecyclerView> out) {
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectLists(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
