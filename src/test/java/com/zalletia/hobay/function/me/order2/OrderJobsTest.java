package com.zalletia.hobay.function.me.order2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;

/** OR1–OR7: order lists by status tab, actions on a row, buyer/seller/bargain/virtual details and shipping. */
public class OrderJobsTest extends OrdersScreens {

    // OR1: Me tab buyer block → buy order list with its status tabs and a loaded order
    @Test
    public void buyerOpensOrderListFromMeTab() {
        tap(meTab().findViewById(R.id.tv_buy_order));
        Intent intent = nextIntent();
        assertEquals(OrderListAct.class.getName(), intent.getComponent().getClassName());
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(41, 3) + "]}");
        Activity list = open(OrderListAct.class, intent);
        assertEquals(6, ((TabLayout) list.findViewById(R.id.tab_layout)).getTabCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Shop Nine"));
        assertTrue(shown, shown.contains("Red Teapot"));
        TextView total = list.findViewById(R.id.tv_total_price);
        assertTrue(shown, shown.contains("合计][" + total.getText() + "]"));
        String asked = LocalBackend.received("batchOrders/queryPageOrders");
        assertTrue(asked, asked.contains("\"buyOrSell\":\"1\""));
    }

    // OR2: buyer confirms receipt of a shipped order with the pay password → posted, the detail opens
    @Test
    public void buyerConfirmsReceipt() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(41, 3) + "]}");
        tap(meTab().findViewById(R.id.tv_buy_order));
        Activity list = openNext();
        click(list, R.id.btn_right);
        password("123456");
        String posted = LocalBackend.received("orders/recieve");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"orderId\":\"41\""));
        Intent detail = nextIntent();
        assertEquals(BuyEntityOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41L, detail.getLongExtra("order_id", -1));
    }

    // OR2: 去付款 on a waiting order hands the pay screen the order's amount as its price, with no coupon
    @Test
    public void buyerPaysWaitingOrder() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(51, 1) + "]}");
        tap(meTab().findViewById(R.id.tv_buy_order));
        click(openNext(), R.id.btn_right);
        PayBean pay = nextIntent().getParcelableExtra(PayBean.EXTRA_ARG);
        assertEquals(20.0, pay.price, 0);
        assertFalse(pay.hasAmount());
    }

    // OR3: push 68 → buyer order detail; asking to extend receipt is posted
    @Test
    public void buyerDetailExtendsReceipt() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(42, 3));
        Intent intent = push(68, 42, 1);
        assertEquals(BuyEntityOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(BuyEntityOrderDetailActivity.class, intent);
        assertTrue(texts(detail), texts(detail).contains("Red Teapot"));
        View foot = foot(detail);
        labelled(foot, "商品总价", R.id.tv_product_price, "运费", R.id.tv_post_fee, "订单总价", R.id.tv_order_price, "实付款", R.id.tv_real_pay);
        assertEquals("到付", ((TextView) foot.findViewById(R.id.tv_post_fee)).getText().toString());
        assertFalse(foot.findViewById(R.id.tv_money).isShown());
        assertFalse(foot.findViewById(R.id.tv_customer_service).isShown());
        click(detail, R.id.btn_detail_fourth);
        confirm();
        String posted = LocalBackend.received("orders/delayForBuy");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("42"));
    }

    // OR3: the backend refuses to extend receipt: its message shows and the order stays on screen
    @Test
    public void buyerDetailExtendRefusedKeepsTheOrder() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(52, 3));
        Activity detail = open(BuyEntityOrderDetailActivity.class, push(68, 52, 1));
        LocalBackend.refuse("orders/delayForBuy", "failed", "Already extended");
        click(detail, R.id.btn_detail_fourth);
        confirm();
        assertEquals("Already extended", toast());
        assertTrue(texts(detail), texts(detail).contains("Red Teapot") && !texts(detail).contains("该订单已删除"));
    }

    // OR3: the buyer's order detail goes back through its arrow
    @Test
    public void buyerDetailBackArrowCloses() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(47, 3));
        Activity detail = open(BuyEntityOrderDetailActivity.class, push(68, 47, 1));
        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    // OR3: 联系卖家 under the buyer's order → the chat with the seller
    @Test
    public void buyerDetailContactsSeller() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(48, 3));
        Activity detail = open(BuyEntityOrderDetailActivity.class, push(68, 48, 1));
        View contact = laidOut(detail.findViewById(R.id.web_view)).findViewById(R.id.tv_chat);
        assertEquals("联系卖家", ((TextView) contact.findViewById(R.id.tv_contact_seller)).getText().toString());
        tap(contact);
        Intent chat = nextIntent();
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals("9", chat.getStringExtra("args_id"));
    }

    // OR3: a swap order's detail (buyer) shows its fees as the paid amount, 服务 in place of 联系卖家, no order price
    @Test
    public void buyerSwapDetailShowsItsFees() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(50, 3).replace("\"orderQty\"",
                "\"sepcial\":40,\"swapOrdersFees\":{\"riskBond\":18,\"cashFee\":2,\"cbpFee\":1},\"orderQty\""));
        View foot = foot(open(BuyEntityOrderDetailActivity.class, push(68, 50, 1)));
        labelled(foot, "风险保证金", R.id.tv_money, "现金服务费", R.id.tv_service, "易贝服务费", R.id.tv_cbp_service);
        assertTrue(((TextView) foot.findViewById(R.id.tv_money)).getText().toString().contains("18"));
        assertTrue(foot.findViewById(R.id.tv_customer_service).isShown());
        assertFalse(foot.findViewById(R.id.tv_chat).isShown());
        assertFalse(foot.findViewById(R.id.tv_order_price).isShown());
        assertFalse(foot.findViewById(R.id.tv_real_pay).isShown());
        assertTrue(shown(foot, "实付款").isShown());
    }

    /** The order detail's foot (amounts, order info, contact), below the product rows. */
    private static View foot(Activity detail) {
        return (View) laidOut(detail.findViewById(R.id.web_view)).findViewById(R.id.ll_real_pay).getParent();
    }

    // OR4: push 69 → seller order detail of an order waiting for confirmation; accepting it is sent
    @Test
    public void sellerDetailAcceptsOrder() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(43, 10));
        Intent intent = push(69, 43, 1);
        assertEquals(SalesEntityOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(SalesEntityOrderDetailActivity.class, intent);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Red Teapot"));
        assertTrue(shown, shown.contains("确认订单"));
        LocalBackend.refuse("batchOrders/queryOrderDetail", "failed", "Try again");
        click(detail, R.id.btn_detail_third);
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET orders/acceptOrder?orderId=43"));
        assertFalse("the accepted order offers no 确认订单", detail.findViewById(R.id.btn_detail_third).isShown());
        assertFalse(detail.findViewById(R.id.btn_detail_second).isShown());
    }

    // OR5: push 26 → bargain order detail (buyer) waiting for shipment; reminding the seller is sent
    @Test
    public void bargainBuyerRemindsSeller() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(44, 2).replace("\"orderQty\"", "\"sepcial\":22,\"orderQty\""));
        Intent intent = push(26, 44, 1);
        assertEquals(HaggleBuyEntityOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(HaggleBuyEntityOrderDetailActivity.class, intent);
        assertTrue(texts(detail), texts(detail).contains("Red Teapot"));
        // one discount row: 砍价, the coupon name, then the amount
        View foot = foot(detail);
        TextView bargain = foot.findViewById(R.id.tv_title);
        assertEquals("砍价", bargain.getText().toString());
        assertEquals(bargain.getTop(), foot.findViewById(R.id.tv_coupons).getTop());
        assertEquals("优惠券", labelBefore(foot.findViewById(R.id.tv_coupons)));
        click(detail, R.id.btn_detail_first);
        String posted = LocalBackend.received("orders/sendAction");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("44"));
    }

    // OR5: push 26 → a shipped bargain order (buyer) sent without its flows still shows its receipt countdown
    @Test
    public void bargainBuyerDetailOfShippedOrderWithoutFlows() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(40, 3).replace("\"orderFlows\":[],", "").replace("\"orderQty\"", "\"sepcial\":22,\"orderQty\""));
        Activity detail = open(HaggleBuyEntityOrderDetailActivity.class, push(26, 40, 1));
        assertTrue(texts(detail), texts(detail).contains("Red Teapot") && texts(detail).contains("自动确认收货"));
    }

    // OR5: the seller's bargain order (a row of the sales list) chats with the buyer and goes back through its arrow
    @Test
    public void bargainSellerDetailChatsAndGoesBack() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(49, 2).replace("\"orderQty\"", "\"sepcial\":22,\"orderQty\"") + "]}");
        LocalBackend.put("batchOrders/queryOrderDetail", order(49, 2).replace("\"orderQty\"", "\"sepcial\":22,\"orderQty\""));
        Activity list = open(OrderListAct.class, push(10, 0, 0));
        tap(laidOut(list.findViewById(R.id.rv_select_goods_setting)).getChildAt(0));
        Intent intent = nextIntent();
        assertEquals(HaggleSalesEntityOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(HaggleSalesEntityOrderDetailActivity.class, intent);
        tap(laidOut(detail.findViewById(R.id.web_view)).findViewById(R.id.tv_chat));
        assertEquals("3", nextIntent().getStringExtra("args_id"));
        tapsAllowed();
        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    // OR6: push 14 (virtual, seller side) → virtual order detail of an unused card; the seller redeems its code
    @Test
    public void sellerRedeemsVirtualCard() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(45, 2, 2));
        Intent intent = push(14, 45, 2);
        assertEquals(VirtualOrderDetailAct.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(VirtualOrderDetailAct.class, intent);
        assertTrue(texts(detail), texts(detail).contains("Red Teapot"));
        type(detail, R.id.et_code, "QR-9001");
        click(detail, R.id.btn_right);
        String posted = LocalBackend.received("orders/consume");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("QR-9001") && posted.contains("\"orderId\":\"45\""));
    }

    // OR7: push 10 → sales order list; the seller ships a paid order: company + tracking number → posted
    @Test
    public void sellerShipsOrder() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(46, 2) + "]}");
        LocalBackend.put("logisticsCompany/query", "{\"logisticscompanyList\":[{\"id\":1,\"logisticsCompany\":\"SF Express\",\"companyNum\":\"SF\"}]}");
        Intent intent = push(10, 0, 0);
        assertEquals(2, intent.getIntExtra("args_order_type", -1));
        Activity list = open(OrderListAct.class, intent);
        assertFalse("a sales row binds no agent", texts(list).contains("未绑定代理"));
        click(list, R.id.btn_right);
        Activity ship = openNext();
        click(ship, R.id.et_choose_company);
        pickFirst();
        type(ship, R.id.et_logistic_num, "SF123456");
        click(ship, R.id.btn_submit);
        String posted = LocalBackend.received("orders/sendProduct");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("SF123456") && posted.contains("SF Express") && posted.contains("\"orderId\":\"46\""));
    }
}
