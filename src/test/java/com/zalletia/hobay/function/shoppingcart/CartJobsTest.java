package com.zalletia.hobay.function.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.FrameActKT;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag;
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartListFrag;
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment;

import local.LocalBackend;

import org.junit.Test;

/** The cart (CT1) and the order confirmation that follows it (CT2), against the backend stand-in. */
public class CartJobsTest extends ScreenTest {

    @org.junit.Before
    public void freshClickGuard() throws Exception {
        com.zalletia.hobay.function.pay.PayJobsTest.resetClickGuard();
    }

    static final String CART = "[[[{\"id\":11,\"productId\":5,\"productName\":\"Green Tea\",\"qty\":2,\"price\":10.0,"
            + "\"usableQty\":9,\"sellerUserId\":7,\"sellerShopName\":\"Tea Shop\",\"productType\":\"ENTITY\"}],"
            + "[{\"id\":12,\"productId\":6,\"productName\":\"Old Cup\",\"qty\":1,\"price\":3.0,\"invalidReason\":1,"
            + "\"sellerUserId\":7,\"productType\":\"ENTITY\"}]]]";

    static final String SETTLEMENT = "{\"receivingAddressForOrder\":{\"id\":3,\"name\":\"Li Lei\",\"telephone\":\"13800000000\","
            + "\"provinceName\":\"Zhejiang\",\"cityName\":\"Hangzhou\",\"areaName\":\"Xihu\",\"addressDetails\":\"Road 1\"},"
            + "\"batchOrdersShowsList\":[[{\"sellerUserId\":7,\"sellName\":\"Tea Shop\",\"payAmount\":20,\"orderQty\":2,"
            + "\"ordersDetailsShowList\":[{\"productId\":5,\"productName\":\"Green Tea\",\"qty\":2,\"price\":10.0,"
            + "\"productType\":\"ENTITY\",\"freight\":1}]}]]}";

    // CT1: the cart launcher (home title, product detail) opens the cart; lines show, select all sums them, delete posts the line ids
    @Test
    public void cartByCategory() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        ShoppingCartFrag.start(fragment(androidx.fragment.app.Fragment.class, null));
        Intent intent = nextIntent();
        assertEquals(ShoppingCartFrag.class.getName(), intent.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
        Activity cart = start(FrameActKT.class, intent);
        assertTrue(texts(cart), texts(cart).contains("[Green Tea]"));
        cart.findViewById(R.id.cb_all).performClick();
        idle();
        assertTrue(texts(cart), ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().contains("20"));
        assertEquals("结算(1)", ((TextView) cart.findViewById(R.id.btn_settle)).getText().toString());
        LocalBackend.put("batchCart/deleteCarts", "{}");
        cart.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("[11]", LocalBackend.received("batchCart/deleteCarts"));
    }

    // CT1: settling with nothing checked is refused with a hint
    @Test
    public void settleNeedsACheckedLine() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        cart.findViewById(R.id.btn_settle).performClick();
        assertEquals("请选择商品", toast());
        assertEquals(null, nextIntent());
    }

    // CT2: settle the checked lines → the confirmation shows address and total; submit saves the order and opens the pay screen
    @Test
    public void confirmAndSubmitTheOrder() {
        LocalBackend.put("batchCart/getCartDetailsList", CART);
        CommonActivity cart = fragment(ShoppingCartListFrag.class, args("cartType", 1));
        cart.findViewById(R.id.cb_all).performClick();
        cart.findViewById(R.id.btn_settle).performClick();
        LocalBackend.put("batchCart/getSettlement", SETTLEMENT);
        Intent intent = nextIntent();
        assertEquals(ConfirmOrderFragment.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity confirm = start(CommonActivity.class, intent);
        assertEquals("{\"11\":2}", LocalBackend.received("batchCart/getSettlement"));
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("Li Lei"));
        assertTrue(shown, ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString().contains("20"));
        LocalBackend.put("batchOrders/save", "{\"tradeNum\":\"T1\",\"totalPayAmount\":20,\"sepcial\":0}");
        confirm.findViewById(R.id.btn_submit_order).performClick();
        idle();
        String saved = LocalBackend.received("batchOrders/save");
        assertTrue(saved, saved.contains("\"addressId\":3") && saved.contains("11"));
        Intent pay = nextIntent();
        assertNotNull(pay);
        assertEquals(CBPPayActKT.class.getName(), pay.getComponent().getClassName());
    }
}
