package com.zalletia.hobay.function.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.Result;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.pay.PayItem;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.order.RspSimpleOrderInfo;
import com.zalletia.hobay.function.home.qr.QRActivity;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.pay.cash.CashPayActKT;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.pay.qrPay.payToMe.PayToMeFragment;
import com.zalletia.hobay.function.pay.qrPay.payToMe.PayToMeRecordFragment;
import com.zalletia.hobay.function.pay.qrPay.payToOther.PayToOtherActivity;
import com.zalletia.hobay.function.pay.qrPay.payToOther.TransferSuccessFragment;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.utils.UserPrefs;


import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Payment: order pay methods, wallet pay with the pay password, cash pay, scan-to-pay and the receive QR. */
public class PayJobsTest extends ScreenTest {

    static final String WALLET = "{\"myPayWay\":{\"myWallet\":{\"available\":100,\"payWayName\":\"Barter coins\",\"payMethod\":257,\"commission\":5},"
            + "\"myCashWallet\":{\"cash\":50,\"payWayName\":\"Cash\"}}}";

    // PY1: an order opens the pay screen with its total and the wallet's balances; WeChat without the app stays unpaid
    @Test
    public void payAnOrderWithWechatStaysUnpaid() {
        Activity pay = orderPay(51, "O5", "T5");
        assertTrue(pay instanceof PayOrderActivity);
        String shown = texts(pay);
        assertTrue(shown, ((TextView) pay.findViewById(R.id.tv_price)).getText().toString().contains("12"));
        assertEquals("支付金额", labelBefore(pay.findViewById(R.id.tv_price)));
        assertTrue(shown, ((TextView) pay.findViewById(R.id.tv_cash)).getText().toString().contains("50"));
        // the wallet covers the order: its pay way is chosen and its service charges show, each after its label
        TextView charge = pay.findViewById(R.id.tv_cbp_service_charge);
        assertTrue(shown, shown.contains("[易贝服务费][" + charge.getText() + "]") && charge.getText().toString().contains("1.5"));
        LocalBackend.put("pay/T5/weixin", "{\"weixinPayXml\":{\"appId\":\"wx1\",\"prepayId\":\"p1\",\"partnerId\":\"1\","
                + "\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"s\"}}");
        tap(pay.findViewById(R.id.tv_wechat));
        idle();
        assertFalse("WeChat pays no wallet service charge", charge.isShown());
        tap(pay.findViewById(R.id.btn_pay));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET pay/T5/weixin"));
        assertEquals("请先安装微信", toast());
        assertFalse(pay.isFinishing());
    }

    // PY1: the order pay screen goes back after asking
    @Test
    public void orderPayGoesBack() {
        back(orderPay(71, "O7", "T11"));
    }

    // PY1: on the order pay page (cash preselected) tapping Alipay picks it: paying asks for the trade's Alipay order and stays unpaid
    @Test
    public void payAnOrderWithAlipayStaysUnpaid() {
        Activity pay = orderPay(61, "O6", "T8");
        LocalBackend.put("pay/T8/alipay", "{\"page\":\"app_id=2021&biz_content=%7B%22out_trade_no%22%3A%22T8%22%7D&sign=x\"}");
        clickText(pay, "支付宝");
        tap(pay.findViewById(R.id.btn_pay));
        for (int i = 0; i < 10 && !"取消付款".equals(toast()); i++) idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET pay/T8/alipay"));
        assertEquals("取消付款", toast());
        assertFalse(pay.isFinishing());
    }

    /** Opens the pay screen of an order of 12 as OrderUtils does, with the wallet's balances loaded. */
    static Activity orderPay(long id, String orderNum, String tradeNum) {
        LocalBackend.put("charge/" + orderNum + "/queryCommissionByOrdernum", "{\"chargeForOrders\":{\"cbpCommission\":1.5,\"cashCommission\":0.5},"
                + WALLET.substring(1));
        RspSimpleOrderInfo order = new RspSimpleOrderInfo();
        order.id = id;
        order.orderNum = orderNum;
        order.tradeNum = tradeNum;
        order.payAmount = 12;
        OrderUtils.startSimplePay(host(), 1, false, order);
        return next();
    }

    // PY2 + CT5: the confirmed order is paid from the wallet with the pay password; the result page shows the amount
    @Test
    public void payFromTheWalletWithThePassword() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        LocalBackend.put("charge/T1/queryCommissionByOrdernum", "{\"chargeForOrders\":{\"cbpCommission\":1,\"cashCommission\":0.5}}");
        CommonActivity host = host();
        PayBean bean = new PayBean();
        bean.payTitle = "T1";
        bean.price = 20;
        bean.payDesc = "共2件商品";
        final PayItem[] paid = new PayItem[1];
        CBPPayActKT.start(host, bean, item -> {
            paid[0] = item;
            PayOrderSuccessFragment.start(host, item);
            return kotlin.Unit.INSTANCE;
        });
        Activity pay = next();
        assertTrue(texts(pay), texts(pay).contains("[共2件商品]"));
        assertTrue(texts(pay), ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString().contains("21"));
        LocalBackend.put("batchOrders/payAllCBP", "{\"totalPayAmount\":21,\"totalCommissionFee\":0.5,\"tradeNum\":\"T1\"}");
        tap(pay.findViewById(R.id.btn_pay));
        idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        oneLine(asked.findViewById(R.id.tv_title));
        View field = asked.findViewById(R.id.et_password);
        assertTrue("six boxes of 40dp: " + field.getWidth(), field.getWidth() >= 240 * field.getResources().getDisplayMetrics().density);
        password("123456");
        String body = LocalBackend.received("batchOrders/payAllCBP");
        assertNotNull(LocalBackend.requests().toString(), body);
        assertTrue(body, body.contains("T1"));
        assertTrue(pay.isFinishing());
        assertNotNull(paid[0]);
        assertEquals(21.0, paid[0].amount, 0.001);
        Activity result = next();
        assertTrue(texts(result), texts(result).contains("21"));
        tapsAllowed();
        tap(result.findViewById(R.id.return_home));
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    // PY2: 切换付款账户 lists the wallet's accounts (the supermarket one to its members) and each one chosen becomes the pay account; back asks, then leaves
    @Test
    public void chooseEachPayAccountThenGoBack() {
        LocalBackend.put("userWallet/myPayWay", "{\"myPayWay\":{\"myWallet\":{\"available\":100,\"payWayName\":\"Coins\"},"
                + "\"myCoupon\":{\"available\":100,\"payWayName\":\"Vouchers\"},\"myWages\":{\"available\":100,\"payWayName\":\"Wages\"},"
                + "\"myStorageUserWallet\":{\"available\":100,\"payWayName\":\"Stored\"}}}");
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":2,\"memberStatus\":1}");
        Activity pay = cbpPay("T10", 10);
        int[] rows = {R.id.view_voucher, R.id.view_wages, R.id.view_super, R.id.view_cbp};
        String[] names = {"Vouchers", "Wages", "Stored", "Coins"};
        for (int i = 0; i < rows.length; i++) {
            tap(pay.findViewById(R.id.tv_replace_pay));
            Dialog accounts = ShadowDialog.getLatestDialog();
            tap(accounts.findViewById(rows[i]));
            assertFalse(accounts.isShowing());
            assertEquals(names[i], ((TextView) pay.findViewById(R.id.have_money)).getText().toString());
        }
        back(pay);
    }

    // PY2: the account dialog shows the cash balance on the 现金 row (not under 支付宝); tapping 现金 picks cash
    @Test
    public void accountDialogShowsCashBalanceOnTheCashRow() {
        LocalBackend.put("userWallet/myPayWay", WALLET);
        Activity pay = cbpPay("T12", 10);
        tap(pay.findViewById(R.id.tv_replace_pay));
        Dialog accounts = ShadowDialog.getLatestDialog();
        idle();
        assertFalse("no supermarket account for a non-member", accounts.findViewById(R.id.view_super).isShown());
        TextView balance = accounts.findViewById(R.id.tv_cash_money);
        assertTrue(balance.getText().toString(), balance.isShown() && balance.getText().toString().contains("50"));
        assertEquals(top(accounts.findViewById(R.id.tv_cash)), top(balance));
        assertEquals(top(balance), top(accounts.findViewById(R.id.cbp_cash)));
        tap(accounts.findViewById(R.id.tv_cash));
        assertFalse(accounts.isShowing());
        assertEquals("Cash", ((TextView) pay.findViewById(R.id.have_money)).getText().toString());
    }

    /** Opens the pay screen for this trade number and price, as the app's pay flows start it. */
    private static Activity cbpPay(String tradeNum, double price) {
        PayBean bean = new PayBean();
        bean.payTitle = tradeNum;
        bean.price = price;
        CBPPayActKT.start(host(), bean, item -> kotlin.Unit.INSTANCE);
        return next();
    }

    /** Taps the pay screen's back button and confirms leaving unpaid. */
    static void back(Activity pay) {
        tapsAllowed();
        tap(pay.findViewById(R.id.iv_back));
        tapsAllowed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        assertTrue(pay.isFinishing());
    }

    // PY2: the wallet balance must cover the amount
    @Test
    public void walletPayRefusedWhenBalanceIsShort() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        Activity pay = cbpPay("T2", 300);
        assertFalse("no activity banner", pay.findViewById(R.id.iv_515).isShown());
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("余额不足,请选择其他支付方式", toast());
        assertNull(LocalBackend.received("batchOrders/payAllCBP"));
    }

    // PY3: the cash pay screen (recharge, partner orders) shows the cash balance; the cash account with the pay password pays it
    @Test
    public void cashPayWithThePassword() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        PayBean bean = new PayBean();
        bean.payTitle = "T9";
        bean.price = 30;
        bean.payDesc = "Recharge";
        final PayItem[] paid = new PayItem[1];
        CashPayActKT.start(host(), bean, item -> {
            paid[0] = item;
            return kotlin.Unit.INSTANCE;
        });
        Activity pay = next();
        assertEquals("余额: ¥ 50.00", ((TextView) pay.findViewById(R.id.tv_cash_balance)).getText().toString());
        LocalBackend.put("pay/payCash", "{\"totalPayAmount\":30,\"tradeNum\":\"T9\"}");
        tap(pay.findViewById(R.id.btn_pay));
        password("123456");
        assertTrue(String.valueOf(LocalBackend.received("pay/payCash")), LocalBackend.received("pay/payCash").contains("T9"));
        assertEquals(PayMethod.CASH, paid[0].channel);
        assertTrue(pay.isFinishing());
    }

    // PY3: a cash payment left once and opened again for the same trade reports its success once
    @Test
    public void cashPayOpenedAgainReportsOnce() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        PayBean bean = new PayBean();
        bean.payTitle = "T13";
        bean.price = 30;
        CommonActivity host = host();
        final int[] successes = new int[1];
        CashPayActKT.start(host, bean, item -> {
            successes[0]++;
            return kotlin.Unit.INSTANCE;
        });
        next().finish();
        CashPayActKT.start(host, bean, item -> {
            successes[0]++;
            return kotlin.Unit.INSTANCE;
        });
        Activity pay = next();
        LocalBackend.put("pay/payCash", "{\"totalPayAmount\":30,\"tradeNum\":\"T13\"}");
        tap(pay.findViewById(R.id.btn_pay));
        password("123456");
        assertTrue(pay.isFinishing());
        assertEquals(1, successes[0]);
    }

    // PY2: a wrong pay password is refused by the backend and the app offers to reset it
    @Test
    public void wrongPayPasswordOffersReset() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        LocalBackend.refuse("batchOrders/payAllCBP", "OR_101101", "Wrong pay password");
        Activity pay = cbpPay("T4", 10);
        tap(pay.findViewById(R.id.btn_pay));
        password("000000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("支付密码错误 , 是否忘记支付密码?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(pay.isFinishing());
    }

    // PY3: Alipay without a wallet app comes back unpaid: the user is told and the screen stays
    @Test
    public void alipayStaysUnpaid() throws Exception {
        LocalBackend.put("userWallet/myPayWay", WALLET);
        PayBean bean = new PayBean();
        bean.payTitle = "T6";
        bean.price = 30;
        CashPayActKT.start(host(), bean, item -> kotlin.Unit.INSTANCE);
        Activity pay = next();
        LocalBackend.put("pay/T6/alipay", "{\"page\":\"app_id=2021&biz_content=%7B%22out_trade_no%22%3A%22T6%22%7D&sign=x\"}");
        tap(pay.findViewById(R.id.tv_alibaba));
        tap(pay.findViewById(R.id.btn_pay));
        for (int i = 0; i < 10 && !"取消付款".equals(toast()); i++) idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET pay/T6/alipay"));
        assertEquals("取消付款", toast());
        assertFalse(pay.isFinishing());
    }

    // PY4: without a pay password, paying asks to set one and leads to the pay-password screen
    @Test
    public void payWithoutPasswordAsksToSetOne() {
        LocalBackend.put("userWallet/myPayWay", WALLET);
        Activity pay = cbpPay("T3", 10);
        tap(pay.findViewById(R.id.btn_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.findViewById(R.id.btn_right));
        Intent set = nextIntent();
        assertNotNull(set);
        assertTrue(set.toString(), String.valueOf(set.getExtras()).contains("PayPassword"));
        assertNull(LocalBackend.received("batchOrders/payAllCBP"));
    }

    // PY5: scanning a receive code opens the transfer; cash with the password pays and the success page shows the payee
    @Test
    public void scanToPayAUser() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        LocalBackend.put("user/getSeller", "{\"seller\":{\"nickname\":\"Wang\",\"headPortrait\":\"\"}}");
        QRActivity qr = start(QRActivity.class);
        qr.handleResult(new Result("abcdefghij123456type=1", null, null, null));
        Activity pay = next();
        assertTrue(pay instanceof PayToOtherActivity);
        assertTrue(texts(pay), texts(pay).contains("[付款给Wang]"));
        ((EditText) pay.findViewById(R.id.et_input_quota)).setText("8");
        tap(pay.findViewById(R.id.tv_cash_title));
        idle();
        LocalBackend.put("transfer/makeOders", "{\"orders\":{\"tradeNum\":\"T7\"}}");
        LocalBackend.put("pay/payCash", "{\"totalPayAmount\":8,\"tradeNum\":\"T7\"}");
        tap(pay.findViewById(R.id.btn_transfer));
        password("123456");
        Intent done = nextIntent();
        assertNotNull(LocalBackend.requests().toString(), done);
        assertEquals(TransferSuccessFragment.class.getName(), done.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity success = start(CommonActivity.class, done);
        assertTrue(texts(success), texts(success).contains("Wang"));
        tapsAllowed();
        tap(success.findViewById(R.id.button));
        assertTrue(success.isFinishing());
    }

    // PY5: the scan-to-pay screen goes back after asking
    @Test
    public void scanToPayGoesBack() {
        LocalBackend.put("user/getSeller", "{\"seller\":{\"nickname\":\"Wang\",\"headPortrait\":\"\"}}");
        start(QRActivity.class).handleResult(new Result("abcdefghij123456type=1", null, null, null));
        Activity pay = next();
        assertFalse("no activity banner", pay.findViewById(R.id.img_rfz).isShown());
        back(pay);
    }

    // PY5: paying a user from the coin wallet asks the password in the pay dialog: its title on one line, the amount and each charge with a size
    @Test
    public void scanToPayFromTheWalletShowsThePayDialog() {
        UserPrefs.getInstance().setPayPasswordSet();
        LocalBackend.put("userWallet/myPayWay", WALLET);
        LocalBackend.put("charge/queryCommissionByPayAmount", "{\"chargeForOrders\":{\"cbpCommission\":1,\"cashCommission\":0.5,\"returnMoney\":2}}");
        start(QRActivity.class).handleResult(new Result("abcdefghij123456type=1", null, null, null));
        Activity pay = next();
        ((EditText) pay.findViewById(R.id.et_input_quota)).setText("8");
        tap(pay.findViewById(R.id.tv_pay_cbp));
        tapsAllowed();
        tap(pay.findViewById(R.id.btn_transfer));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_title);
        oneLine(title);
        for (int id : new int[]{R.id.tv_title, R.id.tv_price, R.id.tv_cbp_service_charge, R.id.tv_rmb_service_charge, R.id.tv_gift}) {
            View view = dialog.findViewById(id);
            assertTrue(view.getWidth() + " x " + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    // PY6: my receive-money QR is drawn and can be saved; its records come from the backend
    @Test
    public void receiveMoneyQrAndRecords() {
        LocalBackend.put("transfer/queryPageTransfers", "{\"page\":{\"result\":[{\"buyerNickname\":\"Zhao\",\"payAmount\":6.5}],\"totalCount\":1}}");
        CommonActivity me = fragment(PayToMeFragment.class, null);
        assertNotNull(((android.widget.ImageView) me.findViewById(R.id.iv_qr)).getDrawable());
        assertEquals(android.view.View.VISIBLE, me.findViewById(R.id.tv_save_pic).getVisibility());
        tap(me.findViewById(R.id.tv_order_list));
        Intent intent = nextIntent();
        assertEquals(PayToMeRecordFragment.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity records = start(CommonActivity.class, intent);
        assertTrue(texts(records), texts(records).contains("Zhao"));
    }
}
