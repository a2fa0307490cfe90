/*
 * These tests drive the cart, order confirmation, address and pay-result screens against canned
 * LocalBackend replies. Each test registers the reply for an endpoint before the step that sends
 * the matching request. It then checks what went out through requests() or received(), what shows
 * on screen, and the next queued intent. The CART and SETTLEMENT fixtures feed the cart and the
 * confirmation. openConfirmation chains them: cart, select all, settle, then start the
 * confirmation screen.
 */
package com.zalletia.hobay.function.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.FrameActKT;
import com.zalletia.hobay.base.view.pay.PayItem;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.confirmorder.BuyResp;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag;
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartListFrag;
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment;
import com.zalletia.hobay.function.shoppingcart.confirmorder.virtual.VirtualConfirmFragKT;
import com.zalletia.hobay.utils.SpHelper2;

import local.LocalBackend;

import org.junit.Test;

/** The cart (CT1), the order confirmation that follows it (CT2), a virtual product's confirmation (CT3), the address choice (CT4) and the pay result (CT5). */
public class CartJobsTest extends ScreenTest {

    static final String CART = "[[[{\"id\":11,\"productId\":5,\"productName\":\"Green Tea\",\"qty\":2,\"price\":10.0,"
            + "\"usableQty\":9,\"sellerUserId\":7,\"sellerShopName\":\"Tea Shop\",\"productType\":\"ENTITY\"}],"
            + "[{\"id\":12,\"productId\":6,\"productName\":\"Old Cup\",\"qty\":1,\"price\":3.0,\"invalidReason\":1,"
            + "\"sellerUserId\":7,\"productType\":\"ENTITY\"}]]]";

    /**
     * Address id 3 must reach the saved order. The seller group's payAmount 20 matches 2 × 10.0.
     */
    static final String SETTLEMENT = "{\"receivingAddressForOrder\":{\"id\":3,\"name\":\"Li Lei\",\"telephone\":\"13800000000\","
            + "\"provinceName\":\"Zhejiang\",\"cityName\":\"Hangzhou\",\"areaName\":\"Xihu\",\"addressDetails\":\"Road 1\"},"
            + "\"batchOrdersShowsList\":[[{\"sellerUserId\":7,\"sellName\":\"Tea Shop\",\"payAmount\":20,\"orderQty\":2,"
            + "\"ordersDetailsShowList\":[{\"productId\":5,\"productName\":\"Green Tea\",\"qty\":2,\"price\":10.0,"
            + "\"productType\":\"ENTITY\",\"freight\":1}]}]]}";

    // CT1: the cart launcher (home title, product detail) opens the cart; lines show, select all sums them, delete posts the line ids
    @Test
    public void cartByCategory() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        // The launcher is called from a bare Fragment host and only queues an intent. The cart
        // screen itself is started from that intent.
        ShoppingCartFrag.start(fragment(androidx.fragment.app.Fragment.class, null));
        Intent intent = nextIntent();
        // This screen's fragment class travels under FrameActKT's key, not
        // CommonActivity.EXTRA_FRAGMENT_CLASS.
        assertEquals(ShoppingCartFrag.class.getName(), intent.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
        Activity cart = start(FrameActKT.class, intent);
        assertTrue(texts(cart), texts(cart).contains("[Green Tea]"));
        tap(cart.findViewById(R.id.cb_all));
        idle();
        assertTrue(texts(cart), ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().contains("20"));
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        // Scrolling to the last item binds the invalid line's row before its text is looked for.
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(cart), texts(cart).contains("[Old Cup]"));
        // Old Cup is invalid, so select all checks one line only.
        assertEquals("结算(1)", ((TextView) cart.findViewById(R.id.btn_settle)).getText().toString());
        LocalBackend.put("batchCart/deleteCarts", "{}");
        tap(cart.findViewById(R.id.tv_delete));
        idle();
        // Only the checked valid line's id goes to deleteCarts.
        assertEquals("[11]", LocalBackend.received("batchCart/deleteCarts"));
    }

    // CT1: a line's count goes to the server first; once accepted the total follows it
    @Test
    public void changeALineCount() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        // The list fragment is opened directly with cartType 1, skipping the launcher.
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        tap(cart.findViewById(R.id.cb_all));
        LocalBackend.put("batchCart/updateQty", "{}");
        idle();
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        // The posted body names cartId 11, so adapter position 1 is that line's row.
        lines.scrollToPosition(1);
        idle();
        android.view.ViewGroup count = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_count_add);
        // The counter's third child raises the count: 2 becomes 3.
        tap(count.getChildAt(2));
        idle();
        // The values are sent as strings.
        assertEquals("{\"qty\":\"3\",\"cartId\":\"11\"}", LocalBackend.received("batchCart/updateQty"));
        // The total follows the accepted count: 3 × 10.0 = 30.
        assertTrue(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().contains("30"));
    }

    // CT1: settling with nothing checked is refused with a hint
    @Test
    public void settleNeedsACheckedLine() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        tap(cart.findViewById(R.id.btn_settle));
        assertEquals("请选择商品", toast());
        // Besides the hint, nothing is launched.
        assertEquals(null, nextIntent());
    }

    // CT2: settle the checked lines → the confirmation shows address and total; submit saves the order and opens the pay screen
    @Test
    public void confirmAndSubmitTheOrder() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        tap(cart.findViewById(R.id.cb_all));
        tap(cart.findViewById(R.id.btn_settle));
        // The settlement reply is registered after the tap but before start(), and start() is what
        // sends the settlement request.
        LocalBackend.put("batchCart/getSettlement", SETTLEMENT);
        Intent intent = nextIntent();
        assertEquals(ConfirmOrderFragment.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity confirm = start(CommonActivity.class, intent);
        assertEquals("{\"11\":2}", LocalBackend.received("batchCart/getSettlement"));
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("Li Lei"));
        assertTrue(shown, ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString().contains("20"));
        LocalBackend.put("batchOrders/save", "{\"tradeNum\":\"T1\",\"totalPayAmount\":20,\"sepcial\":0}");
        tap(confirm.findViewById(R.id.btn_submit_order));
        idle();
        String saved = LocalBackend.received("batchOrders/save");
        assertTrue(saved, saved.contains("\"addressId\":3") && saved.contains("11"));
        Intent pay = nextIntent();
        assertNotNull(pay);
        assertEquals(CBPPayActKT.class.getName(), pay.getComponent().getClassName());
    }

    /**
     * No settlement reply is registered here, so callers put their own batchCart/getSettlement
     * before calling this.
     */
    static Activity openConfirmation() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        tap(cart.findViewById(R.id.cb_all));
        tap(cart.findViewById(R.id.btn_settle));
        return start(CommonActivity.class, nextIntent());
    }

    // CT2: without an address the order is not submitted
    @Test
    public void confirmNeedsAnAddress() {
        // The regex removes the address object and its trailing comma. This works because the
        // object has no nested braces. What remains starts with batchOrdersShowsList, so the
        // confirmation has lines but no address.
        LocalBackend.put("batchCart/getSettlement", SETTLEMENT.replaceFirst("\\{\"receivingAddressForOrder\":\\{[^}]*\\},", "{"));
        Activity confirm = openConfirmation();
        tap(confirm.findViewById(R.id.btn_submit_order));
        assertEquals("请选择收货地址", toast());
        // received() returning null here means no save request was sent.
        assertEquals(null, LocalBackend.received("batchOrders/save"));
    }

    // CT4: the address row opens my addresses; the chosen one replaces the order's address
    @Test
    public void chooseAShippingAddress() {
        LocalBackend.put("batchCart/getSettlement", SETTLEMENT);
        Activity confirm = openConfirmation();
        LocalBackend.put("receivingAddress/addressList", "{\"receivingaddressList\":[{\"id\":8,\"name\":\"Han Mei\","
                + "\"telephone\":\"13600000000\",\"provinceName\":\"Jiangsu\",\"cityName\":\"Suzhou\",\"areaName\":\"Gusu\",\"addressDetails\":\"Canal 2\"}]}");
        RecyclerView rows = confirm.findViewById(R.id.rv_confirm_order);
        // Position 0 of the confirmation list is the address row.
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity addresses = start(CommonActivity.class, nextIntent());
        assertTrue(texts(addresses), texts(addresses).contains("Han Mei"));
        RecyclerView list = addresses.findViewById(R.id.rv_address_list);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        idle();
        assertTrue(addresses.isFinishing());
        // The chosen address is handed back by passing the finished page's result code and intent
        // to the confirmation through receiveResult.
        shadowOf(confirm).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        idle();
        assertTrue(texts(confirm), texts(confirm).contains("Han Mei"));
        LocalBackend.put("batchOrders/save", "{\"tradeNum\":\"T1\",\"totalPayAmount\":20}");
        tap(confirm.findViewById(R.id.btn_submit_order));
        idle();
        // The newly chosen address 8 replaces the settlement's address 3 in the save body.
        assertTrue(LocalBackend.received("batchOrders/save"), LocalBackend.received("batchOrders/save").contains("\"addressId\":8"));
    }

    // CT3: a card (virtual product) bought at once: the confirmation shows it, the quick-message picker's X closes it, and submitting opens the payment
    @Test
    public void confirmAVirtualOrder() {
        // The buy data is parsed locally instead of fetched. Stock id 61 appears both in
        // productStockIdAndNums and in the detail line, and the save body must carry it with type
        // 2.
        BuyResp buy = new Gson().fromJson("{\"sellerShopName\":\"Tea Shop\",\"payAmount\":38,\"type\":2,"
                + "\"productStockIdAndNums\":[{\"productStockId\":61,\"num\":1}],"
                + "\"batchImmediatelyBuyDetails\":[{\"productName\":\"Tea tasting\",\"price\":38,\"orderQty\":1,\"cardType\":2,\"productStockId\":61}]}", BuyResp.class);
        VirtualConfirmFragKT.start(fragment(androidx.fragment.app.Fragment.class, null), buy);
        Activity confirm = start(CommonActivity.class, nextIntent());
        String shown = texts(confirm);
        // 共1件商品 follows from orderQty 1.
        assertTrue(shown, shown.contains("[Tea tasting]") && shown.contains("[共1件商品]"));
        assertFalse("no discount, no struck price", confirm.findViewById(R.id.tv_normal_price1).isShown());
        tap(confirm.findViewById(R.id.iv_message));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The delete icon lies inside the dialog's own view tree, so it is tapped through
        // tapNested.
        tapNested(picker.findViewById(R.id.iv_delete));
        assertFalse(picker.isShowing());
        LocalBackend.put("batchOrders/immediatelySaveOrder", "{\"tradeNum\":\"T8\",\"totalPayAmount\":38}");
        tap(confirm.findViewById(R.id.btn_submit));
        idle();
        String body = LocalBackend.received("batchOrders/immediatelySaveOrder");
        // String.valueOf keeps the failure message printable when no body was received.
        assertTrue(String.valueOf(body), body != null && body.contains("\"productStockId\":61") && body.contains("\"type\":2"));
        Intent pay = nextIntent();
        assertEquals(CBPPayActKT.class.getName(), pay.getComponent().getClassName());
    }

    // CT5: after a paid order the result shows amount and way; a partner is offered the partner page; "look at order" opens my orders
    @Test
    public void payResultWithPartnerOffer() {
        SpHelper2.getInstance().putInt("payProductType", 1);
        // harmonyState 0, with payProductType 1 set just above, is the case in which the test
        // expects the partner offer dialog.
        LocalBackend.put("partner/getHarmonyState", "{\"harmonyState\":0}");
        PayItem paid = new PayItem(PayMethod.CASH, "T1");
        // A cash payment of 21 for trade T1; tv_payMoney must show the 21.
        paid.amount = 21;
        PayOrderSuccessFragment.start(fragment(androidx.fragment.app.Fragment.class, null), paid);
        Activity result = start(CommonActivity.class, nextIntent());
        assertTrue(texts(result), ((TextView) result.findViewById(R.id.tv_payMoney)).getText().toString().contains("21"));
        // A cash payment hides both the service-charge value and its label.
        assertFalse("cash takes no service charge", result.findViewById(R.id.tv_payService).isShown() || result.findViewById(R.id.service).isShown());
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof PaySuccessDialog && offer.isShowing());
        tap(offer.findViewById(R.id.iv_delete));
        tap(result.findViewById(R.id.btn_lookOrder));
        Intent orders = nextIntent();
        assertEquals(OrderListAct.class.getName(), orders.getComponent().getClassName());
        // Besides opening the order list, the look-at-order button finishes the result screen.
        assertTrue(result.isFinishing());
    }
}
