package com.zalletia.hobay.function.me.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.Collections;
import java.util.List;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** RF1–RF4: applying for a refund, following and cancelling it, shipping returned goods, the seller agreeing, refunding or shipping. */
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
        labelled(detail.getWindow().getDecorView(), "退款金额：", R.id.tv_money);
        click(detail, R.id.btn_right);
        confirm();
        String posted = LocalBackend.received("refundApply/cancelApplyRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("52") && posted.contains("61"));
    }

    // RF2: a service order's refund, waiting for the seller (status 1) or refused by him (-1): cancelling is posted
    @Test
    public void buyerCancelsServiceOrderRefund() {
        for (int status : new int[]{1, -1}) {
            long id = 70 - status;
            LocalBackend.put("refundApply/queryApplyRefund", refund(id, id + 10, 1, status).replace("\"orderType\":1", "\"orderType\":3"));
            Activity detail = open(BuyRefundDetailActivity.class, push(16, id + 10, 1));
            click(detail, R.id.btn_right);
            confirm();
            String posted = LocalBackend.received("refundApply/cancelApplyRefund");
            assertNotNull("status " + status + ": " + LocalBackend.requests(), posted);
            assertTrue(posted, posted.contains(String.valueOf(id + 10)) && posted.contains(String.valueOf(id)));
            tapsAllowed();
        }
    }

    // RF2, RF3: the buyer's refund detail goes back through its arrow (rl_back holds it)
    @Test
    public void buyerRefundBackArrowCloses() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(67, 58, 1, 1));
        backCloses(open(BuyRefundDetailActivity.class, push(16, 58, 1)), R.id.rl_back);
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

    // RF3: the seller refused the returned goods (status 6): the buyer's changed return application is
    // posted as an update after the refusal, not as a new refund application
    @Test
    public void buyerChangesReturnAfterRefusal() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(69, 60, 2, 6));
        click(open(BuyRefundDetailActivity.class, push(16, 60, 1)), R.id.btn_left);
        click(openNext(), R.id.btn_submit_refund);
        String posted = LocalBackend.received("refundApply/updateRefundApplyAfterRefuseRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"id\":69") && posted.contains("\"ordersId\":60"));
    }

    // RF3, RF4: the seller agreed to the return days after the application (status 4): the buyer's
    // seven days to return the goods count, on both sides, from that change (updateTime)
    @Test
    public void returnDeadlineCountsFromTheAgreement() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(70, 61, 2, 4)
                .replace("\"createTime\"", "\"updateTime\":" + System.currentTimeMillis() + ",\"createTime\""));
        for (Activity detail : new Activity[]{open(BuyRefundDetailActivity.class, push(16, 61, 1)),
                open(SaleRefundDetailActivity.class, push(17, 61, 1))}) {
            assertTrue(texts(detail), texts(detail).contains("06天") || texts(detail).contains("07天"));
        }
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
        String posted = agreedWithThePassword(detail);
        assertTrue(posted, posted.contains("54") && posted.contains("63"));
    }

    // RF4: the seller's refund detail goes back through the same arrow
    @Test
    public void sellerRefundBackArrowCloses() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(68, 59, 1, 1));
        backCloses(open(SaleRefundDetailActivity.class, push(17, 59, 1)), R.id.iv_back);
    }

    // RF4: the returned goods arrived (status 5): the seller confirms receipt and refunds with the pay password → posted
    @Test
    public void sellerConfirmsReturnedGoodsAndRefunds() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("refundApply/queryApplyRefund", refund(64, 55, 2, 5));
        Activity detail = open(SaleRefundDetailActivity.class, push(17, 55, 1));
        assertTrue(texts(detail), texts(detail).contains("[确认收货并退款]"));
        String posted = agreedWithThePassword(detail);
        assertTrue(posted, posted.contains("55") && posted.contains("64"));
    }

    // RF4 + RF3: the seller agrees to the return (status -1) and sends the default return address → posted;
    // the detail opens again without an id, so the open one (singleTask) takes it and reloads its own order
    @Test
    public void sellerSendsReturnAddressAndTheDetailReloads() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(65, 56, 2, -1));
        LocalBackend.put("receivingAddress/addressList", "{\"ReturnAddressList\":[{\"id\":8,\"name\":\"Han Mei\",\"defaultAddress\":1}]}");
        Activity detail = open(SaleRefundDetailActivity.class, push(17, 56, 1));
        click(detail, R.id.btn_left);
        Activity address = openNext();
        laidOut(address.findViewById(R.id.rv_select_address));
        click(address, R.id.btn_send_address);
        String posted = LocalBackend.received("refundApply/sendReturnAddress");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"orderId\":\"56\"") && posted.contains("\"refundApplyId\":\"65\"")
                && posted.contains("\"addressId\":\"8\""));
        Intent again = nextIntent();
        assertEquals(SaleRefundDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(again));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(detail, again);
        idle();
        List<String> asked = LocalBackend.requests();
        assertEquals(asked.toString(), 2, Collections.frequency(asked, "GET refundApply/queryApplyRefund?orderId=56"));
    }

    // RF4 + OR7: the seller refuses a refund by shipping: company + tracking number → the order ships with its pay type
    @Test
    public void sellerShipsInsteadOfRefunding() {
        LocalBackend.put("refundApply/queryApplyRefund", refund(66, 57, 1, 1).replace("\"payType\":1", "\"payType\":2"));
        LocalBackend.put("logisticsCompany/query", "{\"logisticscompanyList\":[{\"id\":1,\"logisticsCompany\":\"SF Express\",\"companyNum\":\"SF\"}]}");
        Activity detail = open(SaleRefundDetailActivity.class, push(17, 57, 1));
        click(detail, R.id.btn_right);
        confirm();
        Activity ship = openNext();
        click(ship, R.id.et_choose_company);
        pickFirst();
        type(ship, R.id.et_logistic_num, "SF654321");
        click(ship, R.id.btn_submit);
        String posted = LocalBackend.received("orders/sendProduct");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"orderId\":\"57\"") && posted.contains("\"payType\":\"2\"") && posted.contains("SF654321"));
    }

    /** The refund detail shows one back control, the arrow inside rl_back; tapping what the screen wires closes it. */
    private static void backCloses(Activity detail, int wired) {
        assertSame(detail.findViewById(R.id.rl_back), detail.findViewById(R.id.iv_back).getParent());
        click(detail, wired);
        assertTrue(detail.isFinishing());
    }

    /** The left button, the confirm dialog and the pay password: what the refund agreement posted. */
    private static String agreedWithThePassword(Activity detail) {
        click(detail, R.id.btn_left);
        confirm();
        // the password dialog of a refund takes the password only: no amount, no service charges
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.findViewById(R.id.ppet).isShown());
        assertFalse(pay.findViewById(R.id.tv_price).isShown());
        assertFalse(pay.findViewById(R.id.tv_cbp_service_charge).isShown());
        password("123456");
        String posted = LocalBackend.received("refundApply/agreeApplyRefund");
        assertNotNull(LocalBackend.requests().toString(), posted);
        return posted;
    }

    static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
