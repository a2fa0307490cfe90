package com.zalletia.hobay.function.me.order2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules, branches and error paths the order jobs rest on: list type, empty and failed loads, the filter, deleting, shipping input, bargain refunds. */
public class OrderRulesTest extends OrdersScreens {

    private Activity buyList() {
        tap(meTab().findViewById(R.id.tv_buy_order));
        return openNext();
    }

    // an order list type other than buy (1) or sales (2) opens nothing and says why
    @Test
    public void unknownListTypeOpensNothing() {
        OrderListAct.start(RuntimeEnvironment.getApplication(), 3);
        assertNull(nextIntent());
        assertEquals("订单类型参数错误, 请重试", toast());
    }

    // no orders: the list says so
    @Test
    public void emptyListSaysNoOrders() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[]}");
        Activity list = buyList();
        assertTrue(texts(list), texts(list).contains("暂无订单"));
    }

    // the backend refuses the list: its message is shown, no rows
    @Test
    public void refusedListShowsTheMessage() {
        LocalBackend.refuse("batchOrders/queryPageOrders", "failed", "orders are resting");
        Activity list = buyList();
        assertEquals("orders are resting", toast());
        assertFalse(texts(list), texts(list).contains("Red Teapot"));
    }

    // a finished order is deleted after confirming: the buyer's delete call, the row leaves the list
    @Test
    public void buyerDeletesFinishedOrder() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(81, 4) + "]}");
        Activity list = buyList();
        click(list, R.id.btn_left);
        confirm();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET batchOrders/deleteOrder?orderId=81"));
        assertEquals("删除成功", toast());
        RecyclerView rows = list.findViewById(R.id.rv_select_goods_setting);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertFalse(texts(list), texts(list).contains("Red Teapot"));
    }

    // a seller only hides a finished order (soft delete)
    @Test
    public void sellerHidesFinishedOrder() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(82, 4) + "]}");
        Activity list = open(OrderListAct.class, push(10, 0, 0));
        click(list, R.id.btn_left);
        confirm();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET batchOrders/sdeleteOrder?orderId=82"));
    }

    // shipping with a company but no tracking number is refused before anything is sent
    @Test
    public void shippingNeedsTrackingNumber() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(83, 2) + "]}");
        LocalBackend.put("logisticsCompany/query", "{\"logisticscompanyList\":[{\"id\":1,\"logisticsCompany\":\"SF Express\",\"companyNum\":\"SF\"}]}");
        Activity list = open(OrderListAct.class, push(10, 0, 0));
        click(list, R.id.btn_right);
        Activity ship = openNext();
        click(ship, R.id.et_choose_company);
        pickFirst();
        click(ship, R.id.btn_submit);
        assertEquals("请输入运单号码", toast());
        assertFalse(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST orders/sendProduct"));
    }

    // a bargain order cannot be refunded: a paid one waiting for delivery offers no refund button
    @Test
    public void bargainOrderRefusesFullRefund() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(84, 2).replace("\"orderQty\"", "\"sepcial\":22,\"orderQty\""));
        Intent intent = push(26, 84, 1);
        Activity detail = open(HaggleBuyEntityOrderDetailActivity.class, intent);
        assertTrue(detail.findViewById(R.id.btn_detail_first).isShown());
        assertFalse(detail.findViewById(R.id.btn_detail_second).isShown());
        assertFalse(detail.findViewById(R.id.btn_detail_third).isShown());
    }

    // the filter: choosing the goods kind shows that kind's orders, asked of the backend with its category
    @Test
    public void filterByKindAsksForThatKind() {
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + order(85, 3) + "]}");
        Activity list = buyList();
        click(list, R.id.tv_right);
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(filter.findViewById(R.id.tv_entity));
        tap(filter.findViewById(R.id.btn_finish));
        idle();
        assertFalse(filter.isShowing());
        String asked = LocalBackend.received("batchOrders/queryPageOrders");
        assertTrue(asked, asked.contains("\"type\":\"1\"") && asked.contains("\"buyOrSell\":\"1\""));
        assertTrue(texts(list), texts(list).contains("Shop Nine"));
    }
}
