/*
 * Drives the product detail screen under Robolectric from one base product JSON, PRODUCT, with
 * variants made by String.replace on exact substrings of it. Most tests reach the screen through
 * detail(), which stubs the product and starts it from the home screen, so any other endpoint the
 * test needs must be stubbed before that call. Actions go through taps on the screen, on dialogs
 * found with ShadowDialog and on the application's latest popup window. Results are checked
 * through shown texts, visibility, the request log, request bodies from LocalBackend.received,
 * toasts and the next started intent.
 */
package com.zalletia.hobay.function.home.productdetail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.home.HomeJobsTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.FrameActKT;
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment;
import com.zalletia.hobay.function.home.search.result.SearchResultAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The product detail: opened from search, favourite, comments, cart, the shop's map and a complaint. */
@Config(qualifiers = "h1600dp")
public class ProductJobsTest extends ScreenTest {

    /**
     * Base product 42: ENTITY type, firstCategory 1, putaway 1, one picture, one stock line with
     * id 5 and 3 units usable, and a store with coordinates and an address. Each replace call on
     * it must match its substring exactly; a miss leaves the JSON unchanged without any error.
     */
    static final String PRODUCT = "{\"result\":{\"id\":42,\"title\":\"Red kettle\",\"price\":12.5,\"firstCategory\":1,"
            + "\"status\":2,\"putaway\":1,\"userId\":7,\"productType\":\"ENTITY\",\"productImages\":[{\"imageUrl\":\"a.png\"}],"
            + "\"productStockWithStockImages\":[{\"id\":5,\"usableQty\":3,\"price\":12.5}]},"
            + "\"storeinformation\":{\"nickname\":\"Kettle shop\",\"storeinformation\":{\"id\":3,\"shopName\":\"Kettle shop\","
            + "\"lat\":30.2,\"lon\":120.1,\"addressDetails\":\"Road 1\"}}}";

    /**
     * Registers the base product, opens detail 42 from a fresh home screen and returns the started
     * screen; it overwrites any product response the caller put earlier.
     */
    public static Activity detail() {
        LocalBackend.put("product/no_getProductById", PRODUCT);
        HomeActivity home = start(HomeActivity.class);
        ProductDetailAct.start(home, 42L);
        return next();
    }

    // PD1: a product found by search opens in the detail, shows its title, can be made a favourite, and opens its shop
    @Test
    public void searchedProductOpensAndBecomesFavourite() {
        // Search items come as a bare page, while the product lookup wraps its answer in "result".
        LocalBackend.put("product/no_search", "{\"totalCount\":1,\"result\":[{\"id\":42,\"title\":\"Red kettle\",\"price\":12.5}]}");
        LocalBackend.put("product/no_getProductById", PRODUCT);
        HomeActivity home = start(HomeActivity.class);
        SearchResultAct.start(home, "kettle", 0, false);
        Activity results = next();
        // The results screen asks for permissions as it opens; refusing them both checks that it
        // asked and lets the list be used.
        HomeJobsTest.refusePermissions(results);
        RecyclerView list = results.findViewById(R.id.recycler);
        tap(list.getChildAt(0));
        Activity detail = next();
        assertTrue(texts(detail), texts(detail).contains("Red kettle"));
        // A plain ENTITY product with no cloud market shows both the bottom bar and the cart bar.
        assertTrue(detail.findViewById(R.id.v_bottom).isShown() && detail.findViewById(R.id.shop_car_bottom).isShown());
        assertFalse("no quote button, no market", detail.findViewById(R.id.fl_swap).isShown() || detail.findViewById(R.id.supermarket_frag).isShown());
        tap(detail.findViewById(R.id.tv_collection));
        idle();
        // Log entries are strings of method, path and query, so this pins a GET with the product
        // id.
        assertTrue(LocalBackend.requests().contains("GET collection/addCollection?productId=42"));
        assertTrue(detail.findViewById(R.id.tv_collection).isSelected());
        RecyclerView page = detail.findViewById(R.id.recycler);
        // Scrolls to the last item so that the row holding cl_shop is created and can be found by
        // id.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        idle();
        tap(detail.findViewById(R.id.cl_shop));
        assertEquals(ShopHomeAct.class.getName(), nextIntent().getComponent().getClassName());
    }

    // PD1 branch: a product already among the favourites is taken out again; its cloud market shows and opens
    @Test
    public void favouriteIsCancelled() {
        // Adds an existing favourite and a cloud market to the base product, both inserted right
        // after userId.
        LocalBackend.put("product/no_getProductById", PRODUCT.replace("\"userId\":7,", "\"userId\":7,\"collection\":{\"productId\":42},\"storage\":{\"id\":9,\"title\":\"Tea market\"},"));
        HomeActivity home = start(HomeActivity.class);
        ProductDetailAct.start(home, 42L);
        Activity detail = next();
        assertTrue(detail.findViewById(R.id.tv_collection).isSelected());
        tap(detail.findViewById(R.id.tv_collection));
        idle();
        // Taking a favourite out sends a DELETE with the same product id that adding it used.
        assertTrue(LocalBackend.requests().contains("DELETE collection/delete?productId=42"));
        assertTrue(!detail.findViewById(R.id.tv_collection).isSelected());
        clickText(detail, "Tea market");
        // The market opens as a fragment page, identified by the class name carried in the intent.
        assertEquals(SupermarketInfoFragment.class.getName(), nextIntent().getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
    }

    // PD1 branch: a product taken off the shelf, or deleted, shows its tip and no buy bar
    @Test
    public void unsellableProductHasNoBuyBar() {
        // Each case pairs a product answer with the tip it must show: the base product with
        // putaway set to 0, and a null result.
        String[][] cases = {{PRODUCT.replace("\"putaway\":1", "\"putaway\":0"), "商品已下架"}, {"{\"result\":null}", "商品已删除"}};
        for (String[] product : cases) {
            LocalBackend.put("product/no_getProductById", product[0]);
            // A fresh home screen for each case, so the second case does not reuse the first
            // detail screen.
            ProductDetailAct.start(start(HomeActivity.class), 42L);
            Activity detail = next();
            assertTrue(texts(detail), texts(detail).contains(product[1]));
            assertFalse(product[1], detail.findViewById(R.id.shop_car_bottom).isShown());
        }
    }

    // PD2: the comment entry turns to the comments page, which asks for the product's comments and shows them
    @Test
    public void productComments() {
        // The condition query answers the comment list; the evaluation summary below answers the
        // entry's count and rate.
        LocalBackend.put("evaluation/no_getEvaluationByCondition", "{\"result\":{\"result\":[{\"id\":8,\"description\":\"Boils fast\",\"nickname\":\"Ann\"}]}}");
        LocalBackend.put("evaluation/no_getEvaluation", "{\"result\":{\"totalEvaluation\":1,\"goodEvaluation\":1,\"goodEvaluationRate\":\"100\"}}");
        Activity detail = detail();
        // the score is answered before the product's page is built: the page's entry still shows it
        assertEquals("评价（1）", ((android.widget.TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        // The rate arrives as the string "100" and is shown with a label and a percent sign added.
        assertEquals("好评率 100%", ((android.widget.TextView) detail.findViewById(R.id.tv_good_comments_rate)).getText().toString());
        tap(detail.findViewById(R.id.ll_comment));
        idle();
        assertTrue(LocalBackend.requests().toString().contains("evaluation/no_getEvaluationByCondition"));
        assertTrue(texts(detail), texts(detail).contains("Boils fast"));
    }

    // PD2 (swap product): the 评价 entry of a swap stock's page moves to its comments; the page shows the product's
    // parameters beside their label, and no wishes when the owner has none
    @Test
    public void swapProductComments() {
        LocalBackend.put("evaluation/no_getEvaluation", "{\"result\":{\"totalEvaluation\":2}}");
        LocalBackend.put("product/no_getProductById", PRODUCT.replace("\"usableQty\":3,", "\"usableQty\":3,\"swap\":true,")
                .replace("\"userId\":7,", "\"userId\":7,\"productAttribute\":{\"brand\":\"Acme\"},"));
        HomeActivity home = start(HomeActivity.class);
        // The stock id 5 passed here matches the stock line marked as a swap in the response.
        ProductDetailAct.startSwap(home, 42L, 5L);
        Activity detail = next();
        assertEquals("评价（2）", ((android.widget.TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        android.view.View parameter = detail.findViewById(R.id.tv_parameter);
        // Requires both the parameter value and the 参数 label under the same parent.
        assertTrue(texts(detail), parameter.isShown() && shown((android.view.View) parameter.getParent(), "参数") != null);
        assertFalse("no wishes", detail.findViewById(R.id.tv_want).isShown() || detail.findViewById(R.id.tv_open).isShown());
        assertTrue(detail.findViewById(R.id.fl_swap).isShown());
        assertFalse("no offers, no repeat quote, no cart bar", detail.findViewById(R.id.tv_swap_offer).isShown()
                || detail.findViewById(R.id.tv_swap1).isShown() || detail.findViewById(R.id.v_bottom).isShown());
        tap(detail.findViewById(R.id.ll_comment));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.view_pager);
        // The comments are the pager's last page, so its index is the count minus one.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    // PD3: add to cart: the SKU dialog takes a quantity and the cart gets the stock line
    @Test
    public void addToCart() {
        LocalBackend.put("productStockSku/no_getProductStockSkusByProductId", "{\"result\":[{\"id\":11,\"value\":\"Red\","
                + "\"productStockId\":5,\"productStock\":{\"id\":5,\"price\":12.5,\"usableQty\":3}}]}");
        Activity detail = detail();
        tap(detail.findViewById(R.id.tv_add));
        idle();
        Dialog dialog = null;
        // Several dialogs may be showing, so it keeps the last one that holds the SKU lines.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.rv_sku_lines) != null) dialog = shown;
        assertNotNull(dialog);
        RecyclerView lines = dialog.findViewById(R.id.rv_sku_lines);
        // Measure and layout with a 1000 × 1000 box make the RecyclerView create its rows; without
        // them getChildAt(0) is null.
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 1000);
        // One plus tap leads to "num":1 in the cart body and two lead to "num":2 in the settlement
        // below, so the count starts at zero.
        tap(lines.getChildAt(0).findViewById(R.id.tv_line_plus));
        tap(dialog.findViewById(R.id.tv_sku_add_cart));
        idle();
        String cart = LocalBackend.received("batchCart/save");
        assertNotNull(LocalBackend.requests().toString(), cart);
        assertTrue(cart, cart.contains("\"productStockId\":5") && cart.contains("\"num\":1"));
    }

    // PD3: buy now: the chosen stock line is settled and the order confirmation opens with the settlement
    @Test
    public void buyNowOpensTheConfirmation() {
        LocalBackend.put("productStockSku/no_getProductStockSkusByProductId", "{\"result\":[{\"id\":11,\"value\":\"Red\","
                + "\"productStockId\":5,\"productStock\":{\"id\":5,\"price\":12.5,\"usableQty\":3}}]}");
        // The settlement answer's payAmount of 25 is what the confirmation screen must receive.
        LocalBackend.put("batchCart/immediatelyBuySettlement", "{\"payAmount\":25,\"sellerShopName\":\"Kettle shop\"}");
        Activity detail = detail();
        tap(detail.findViewById(R.id.tv_buy_now));
        idle();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.rv_sku_lines) != null) dialog = shown;
        RecyclerView lines = dialog.findViewById(R.id.rv_sku_lines);
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 1000);
        tap(lines.getChildAt(0).findViewById(R.id.tv_line_plus));
        idle();
        tap(lines.getChildAt(0).findViewById(R.id.tv_line_plus));
        tap(dialog.findViewById(R.id.tv_sku_buy));
        idle();
        String settle = LocalBackend.received("batchCart/immediatelyBuySettlement");
        assertTrue(String.valueOf(settle), settle != null && settle.contains("\"productStockId\":5") && settle.contains("\"num\":2"));
        Intent confirm = nextIntent();
        assertEquals("com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment",
                confirm.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        // The settlement reaches the confirmation as a serializable object in the argument bundle,
        // with payAmount compared within 0.001.
        assertEquals(25.0, ((com.zalletia.hobay.data.response.confirmorder.BuyResp) confirm.getBundleExtra(CommonActivity.EXTRA_ARGUMENTS)
                .getSerializable(com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment.Companion.getConfirmOrderKey())).payAmount, 0.001);
    }

    // PD3: buy now on a product sold by number (not category 1) that has no pictures opens the number dialog
    @Test
    public void buyNowOfAProductWithoutPictures() {
        // Category 2 with no pictures; the stock list is supplied under the productStocts key
        // instead of the picture-backed stock list.
        LocalBackend.put("product/no_getProductById", PRODUCT.replace("\"firstCategory\":1,", "\"firstCategory\":2,")
                .replace("\"productImages\":[{\"imageUrl\":\"a.png\"}],", "\"productImages\":[],\"productStocts\":[{\"id\":5,\"usableQty\":3,\"price\":12.5}],"));
        ProductDetailAct.start(start(HomeActivity.class), 42L);
        Activity detail = next();
        tap(detail.findViewById(R.id.tv_buy_now));
        idle();
        // This path opens the number dialog, recognised by its confirm view, instead of the SKU
        // lines dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_v_confirm) != null);
        assertEquals("Red kettle", ((android.widget.TextView) dialog.findViewById(R.id.tv_v_name)).getText().toString());
    }

    // PD3 rule: a member cannot buy from a cloud market before it opens; the tip says so on one line and closes
    @Test
    public void marketNotOpenRefusesTheBuy() {
        LocalBackend.put("product/no_getProductById", PRODUCT.replace("\"userId\":7,", "\"userId\":7,\"storage\":{\"id\":9,\"title\":\"Tea market\"},"));
        // The member's market role reports the node BEFORESTART, which the buy action checks
        // before allowing a purchase.
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageNode\":\"BEFORESTART\",\"storageType\":1}");
        ProductDetailAct.start(start(HomeActivity.class), 42L);
        Activity detail = next();
        tap(detail.findViewById(R.id.tv_buy_now));
        idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        android.widget.TextView title = tip.findViewById(R.id.tv_title);
        assertEquals("该云仓还未开启交易，不能购买。", title.getText().toString());
        oneLine(title);
        oneLine(tip.findViewById(R.id.btn_confirm));
        tap(tip.findViewById(R.id.btn_confirm));
        // The confirm button only closes the tip; no purchase step follows.
        assertFalse(tip.isShowing());
    }

    // PD4: the shop address opens the map page with the shop's place (a product with no parameters shows no parameter row)
    @Test
    public void shopAddressOpensTheMap() {
        Activity detail = detail();
        // The base product has no productAttribute, so the parameter row stays hidden.
        assertFalse(detail.findViewById(R.id.tv_parameter).isShown());
        tap(detail.findViewById(R.id.tv_address));
        Intent map = nextIntent();
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is started with the captured intent, so it gets the shop data the detail
        // put into it.
        Activity navigation = start(NavigationActivity.class, map);
        assertTrue(texts(navigation), texts(navigation).contains("Kettle shop"));
        tapsAllowed();
        tap(navigation.findViewById(R.id.iv_back));
        assertTrue(navigation.isFinishing());
    }

    // PD5: the detail menu's complaint form sends reason, text and product, then shows success
    @Test
    public void reportAProduct() {
        Activity detail = detail();
        tap(detail.findViewById(R.id.iv_option));
        // The options menu is a PopupWindow, found through the application's shadow rather than
        // the activity.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_complaints));
        Intent intent = nextIntent();
        assertEquals(ComplaintsProductFragment.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity form = start(CommonActivity.class, intent);
        assertTrue(texts(form), texts(form).contains("Red kettle"));
        RecyclerView reasons = form.findViewById(R.id.rv_complaints_reason);
        // The second reason row is sent as reasonId 2.
        tap(reasons.getChildAt(1));
        ((EditText) form.findViewById(R.id.et_complaints_content)).setText("Wrong size");
        tap(form.findViewById(R.id.tv_submit));
        idle();
        String body = LocalBackend.received("productComplain/addComplain");
        assertNotNull(body);
        assertTrue(body, body.contains("\"reasonId\":2") && body.contains("Wrong size") && body.contains("\"productId\":42"));
        // Success opens a result page whose title is passed in the argument bundle.
        assertEquals("投诉成功", nextIntent().getBundleExtra(CommonActivity.EXTRA_ARGUMENTS).getString("title"));
    }

    // PD5 error path: a complaint the backend refuses shows its message and the form stays open
    @Test
    public void refusedComplaintShowsTheMessage() {
        // The backend answers the complaint with a failure code and this message, which the form
        // shows as a toast.
        LocalBackend.refuse("productComplain/addComplain", "failed", "您已投诉过该商品");
        Activity detail = detail();
        tap(detail.findViewById(R.id.iv_option));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_complaints));
        Activity form = start(CommonActivity.class, nextIntent());
        ((EditText) form.findViewById(R.id.et_complaints_content)).setText("Wrong size");
        tap(form.findViewById(R.id.tv_submit));
        idle();
        assertEquals("您已投诉过该商品", toast());
        Intent started = nextIntent();
        while (started != null && started.getComponent() == null) started = nextIntent(); // permission requests
        // No screen with a component was started after the refusal, so the form did not move on.
        assertNull(started);
        assertTrue(!form.isFinishing());
    }

    // PD5 rule: an empty complaint text is refused with a toast and nothing is sent
    @Test
    public void emptyComplaintIsRefused() {
        Activity detail = detail();
        tap(detail.findViewById(R.id.iv_option));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_complaints));
        Activity form = start(CommonActivity.class, nextIntent());
        tap(form.findViewById(R.id.tv_submit));
        idle();
        assertEquals("请填写投诉内容", toast());
        // received returns null here because no complaint body reached the backend.
        assertNull(LocalBackend.received("productComplain/addComplain"));
    }
}
