/*
 * Tests the asset summary, the balance breakdown and the cash wallet reached from the Me tab,
 * including withdrawals and a recharge. openAssets() replaces the assets stub after the Me tab has
 * loaded, so the asset screens read ASSETS while the Me tab keeps openMe's figures.
 * openWithdrawal() continues through the cash screen to the withdrawal form. Each test fills
 * fields, taps, and checks the recorded requests, toasts and the next started intent.
 */
package com.zalletia.hobay.function.me.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.assets.cash.CashFragment;
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountFragment;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountSuccess;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AS1–AS3: the asset summary, the balance breakdown and the cash wallet, opened from the Me tab's assets block. */
public class AssetsJobsTest extends MeTabScreens {

    /**
     * cbpIncome is negative, -80, and the breakdown shows it as 80 owed.
     */
    private static final String ASSETS = "{\"totalAssets\":4321.5,\"cbpAvailable\":250,\"cbpIncome\":-80,\"coupon\":66,"
            + "\"cash\":777,\"commission\":12.5,\"totalCredit\":1000}";

    /**
     * The re-stub comes after openMe(), so only screens opened from here on see ASSETS.
     */
    private static Activity openAssets() {
        Activity me = openMe();
        LocalBackend.put("assets/getMyAssets", ASSETS);
        assertHosts(AssetsFragment.class, tap(me, R.id.tv_assets));
        return next();
    }

    @Test // AS1: the asset summary shows the totals the server gave, each after its label
    public void assetSummaryShowsTheTotals() {
        String shown = texts(openAssets());
        // Each total must appear right after its own label.
        assertTrue(shown, shown.contains("[总资产][4321.5]") && shown.contains("[易贝][250]"));
        assertTrue(shown, shown.contains("[现金][777]") && shown.contains("[服务费][12.5]"));
        assertTrue(shown, shown.contains("[易贝卡][66]") && shown.contains("本月易贝支出"));
    }

    @Test // AS2: the balance breakdown shows the account balance, the credit and what is owed
    public void balanceBreakdownShowsTheCredit() {
        Activity me = openMe();
        LocalBackend.put("assets/getMyAssets", ASSETS);
        // harmonyState 1 replaces the 0 that openMe() stubbed.
        LocalBackend.put("partner/getHarmonyState", "{\"harmonyState\":1}");
        assertHosts(CBPSurplusFragment.class, tap(me, R.id.tv_ybe_repay));
        Activity surplus = next();
        String shown = texts(surplus);
        // The balance is read back from tv_charge itself, so this checks only that it follows its
        // label, not its value.
        assertTrue(shown, shown.contains("[账户余额（易贝）][" + ((TextView) surplus.findViewById(R.id.tv_charge)).getText() + "]"));
        assertTrue(shown, shown.contains("[信用易贝  1000]"));
        // 80 owed comes from cbpIncome -80 and 250 available from cbpAvailable. Each value is
        // shown over its label on two lines.
        assertTrue(shown, shown.contains("[80\n应还易贝]") && shown.contains("[250\n可用易贝]"));
        // with credit, no temporary credit is offered; the partner row is only for a normal partner
        assertTrue(shown, !shown.contains("申请临时易贝") && !surplus.findViewById(R.id.line).isShown() && !surplus.findViewById(R.id.ll_h).isShown());
    }

    /**
     * The cash screen must show the 500 balance from the queryBalance stub before the withdrawal
     * row is tapped.
     */
    private static Activity openWithdrawal() {
        Activity assets = openAssets();
        LocalBackend.put("withdraw/queryBalance", "{\"balance\":{\"cash\":500,\"withdrawCash\":20}}");
        assertHosts(CashFragment.class, tap(assets, R.id.tv_cash));
        Activity cash = next();
        assertTrue(texts(cash), texts(cash).contains("500"));
        assertHosts(WithdrawalAmountFragment.class, tap(cash, R.id.tv_withdraw_cash));
        return next();
    }

    @Test // AS3: cash is withdrawn with the pay password and the result page follows
    public void cashIsWithdrawn() {
        // The pay-password flag is set first, and the withdraw tap then shows a dialog with a
        // password field.
        UserPrefs.getInstance().setPayPasswordSet();
        Activity withdraw = openWithdrawal();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("150");
        ((EditText) withdraw.findViewById(R.id.et_wechat_account)).setText("acc-99");
        ((EditText) withdraw.findViewById(R.id.et_wechat_name)).setText("Li Lei");
        tap(withdraw.findViewById(R.id.btn_withdraw));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("246810");
        // No confirm tap follows. Once the password text is set, idle() is enough for the save
        // request to appear.
        idle();
        // The amount is sent as 150.0, and the space in Li Lei is encoded as %20.
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().toString().contains("POST withdraw/save?money=150.0&realName=Li%20Lei&alipayNum=acc-99"));
        Intent result = nextIntent();
        assertHosts(WithdrawalAmountSuccess.class, result);
        String shown = texts(start(CommonActivity.class, result));
        assertTrue(shown, shown.contains("Li Lei") && shown.contains("150"));
    }

    @Test // AS3 error path: a withdrawal the server refuses shows its message and no result page
    public void refusedWithdrawalShowsTheServerMessage() {
        UserPrefs.getInstance().setPayPasswordSet();
        // The refusal is registered before the flow starts, and its message is what the toast must
        // repeat.
        LocalBackend.refuse("withdraw/save", "failed", "Daily limit reached");
        Activity withdraw = openWithdrawal();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("150");
        ((EditText) withdraw.findViewById(R.id.et_wechat_account)).setText("acc-99");
        ((EditText) withdraw.findViewById(R.id.et_wechat_name)).setText("Li Lei");
        tap(withdraw.findViewById(R.id.btn_withdraw));
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("246810");
        idle();
        assertEquals("Daily limit reached", toast());
        // A null from nextIntent() means no result page was started.
        assertNull(nextIntent());
    }

    @Test // AS3: a cash recharge places the order and hands it to Alipay, which ends unpaid here
    public void cashRechargeGoesToAlipayAndStaysUnpaid() {
        Activity assets = openAssets();
        LocalBackend.put("withdraw/queryBalance", "{\"balance\":{\"cash\":500,\"withdrawCash\":0}}");
        tap(assets, R.id.tv_cash);
        Activity cash = next();
        assertStarts(RechargeCashActKT.class, tap(cash, R.id.tv_recharge_cash));
        Activity recharge = next();
        // The trade number R-5 from the order response is used to build the Alipay path stubbed
        // below.
        LocalBackend.put("rechargecash/rechargeCash", "{\"tradeNum\":\"R-5\"}");
        LocalBackend.put("pay/R-5/alipay", "{\"page\":\"app_id=1&biz_content=x\"}");
        ((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("50");
        tap(recharge.findViewById(R.id.btn_recharge));
        idle();
        // The amount typed as 50 is sent as the string 50.0.
        assertEquals("{\"payAmount\":\"50.0\"}", LocalBackend.received("rechargecash/rechargeCash"));
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET pay/R-5/alipay"));
        // The Alipay step ends unpaid in this test, so no success page may start.
        assertNull("no success page while unpaid", nextIntent());
    }

    @Test // AS3 rule: more than the balance is refused
    public void withdrawalAboveTheBalanceIsRefused() {
        // 900 is above the 500 balance from the queryBalance stub.
        Activity withdraw = openWithdrawal();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("900");
        ((EditText) withdraw.findViewById(R.id.et_wechat_account)).setText("acc-99");
        ((EditText) withdraw.findViewById(R.id.et_wechat_name)).setText("Li Lei");
        tap(withdraw.findViewById(R.id.btn_withdraw));
        idle();
        assertTrue(toast(), toast().startsWith("最多只能提现"));
        // The refusal happens locally, so no save request is sent.
        assertNull(LocalBackend.received("withdraw/save"));
    }
}
