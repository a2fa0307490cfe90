package com.zalletia.hobay.function.me.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;

/** RF1–RF4: applying for a refund, following and cancelling it, shipping returned goods, the seller agreeing. */
public class RefundJobsTest extends OrdersScreens {

    static final String REFUND = "{\"refundApplyDetail\":{\"id\":%d,\"ordersId\":%d,\"applyNum\":\"R%d\",\"type\":%d,"
            + "\"orderType\":1,\"status\":%d,\"amount\":20.0,\"reason\":1,\"note\":\"broken lid\",\"payType\":1,"
            + "\"userId\":1,\"sellerUserId\":9,\"createTime\":1700000000000}}";

    /** A refund application (type 1 refund only, 2 refund and return) in a state, as the backend sends it. */
    static String refund(long id, long orderId, int type, int status) {
        return String.format(REFUND, id, orderId, id, type, status);
    }

    // RF1: buyer order detail (waiting for shipment) → apply for a refund with a reason and a note → posted
    @Test
    public void buyerAppliesForRefund() {
        LocalBackend.put("batchOrders/queryOrderDetail", order(51, 2));
        Activity detail = open(BuyEntityOrderDetailActivity.class, push(68, 51, 1));
        click(detail, R.id.btn_detail_second);
        Activity apply = openNext();
        click(apply, R.id.et_reason);
        pickFirst();
        type(apply, R.id.et_refund_intro, "never shipped");
        click(apply, R.id.btn_submit_refund);
        String posted = LocalBackend.received("refundApply/applyRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"ordersId\":51") && posted.contains("never shipped") && posted.contains("\"reason\":1"));
        Intent follow = nextIntent();
        assertEquals(BuyRefundDetailActivity.class.getName(), follow.getComponent().getClassName());
    }

    // RF2: push 16 → buyer refund detail waiting for the seller; cancelling the application is posted
    @Test
    public void buyerCancelsRefund() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(61, 52, 1, 1));
        Activity detail = open(BuyRefundDetailActivity.class, push(16, 52, 1));
        assertTrue(texts(detail), texts(detail).contains("broken lid"));
        click(detail, R.id.btn_right);
        confirm();
        String posted = LocalBackend.received("refundApply/cancelApplyRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("52") && posted.contains("61"));
    }

    // RF3: return address given → buyer ships the returned goods: company + tracking number → posted
    @Test
    public void buyerShipsReturnedGoods() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(62, 53, 2, 4));
        LocalBackend.put("logisticsCompany/query", "{\"logisticscompanyList\":[{\"id\":1,\"logisticsCompany\":\"SF Express\",\"companyNum\":\"SF\"}]}");
        Activity detail = open(BuyRefundDetailActivity.class, push(16, 53, 1));
        click(detail, R.id.btn_left);
        Activity ship = openNext();
        click(ship, R.id.et_choose_company);
        pickFirst();
        keys(ship, R.id.et_logistic_num, "YT778899");
        click(ship, R.id.btn_submit);
        String posted = LocalBackend.received("refundApply/returnProduct");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("YT778899") && posted.contains("SF Express"));
    }

    // RF4: push 17 → seller refund detail; agreeing with the pay password is posted
    @Test
    public void sellerAgreesToRefund() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("refundApply/queryApplyRefund", refund(63, 54, 1, 1));
        Intent intent = push(17, 54, 1);
        assertEquals(SaleRefundDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(SaleRefundDetailActivity.class, intent);
        assertTrue(texts(detail), texts(detail).contains("broken lid"));
        click(detail, R.id.btn_left);
        confirm();
        password("123456");
        String posted = LocalBackend.received("refundApply/agreeApplyRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("54") && posted.contains("63"));
    }
}
