package com.zalletia.hobay.function.me.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.MeTabTest;
import com.zalletia.hobay.function.me.assets.cash.CashFragment;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountFragment;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountSuccess;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AS1–AS3: the asset summary, the balance breakdown and the cash wallet, opened from the Me tab's assets block. */
public class AssetsJobsTest extends MeTabTest {

    private static final String ASSETS = "{\"totalAssets\":4321.5,\"cbpAvailable\":250,\"cbpIncome\":-80,\"coupon\":66,"
            + "\"cash\":777,\"commission\":12.5,\"totalCredit\":1000}";

    private static Activity openAssets() {
        Activity me = openMe();
        LocalBackend.put("assets/getMyAssets", ASSETS);
        assertHosts(AssetsFragment.class, tap(me, R.id.tv_assets));
        return next();
    }

    @Test // AS1: the asset summary shows the totals the server gave
    public void assetSummaryShowsTheTotals() {
        String shown = texts(openAssets());
        assertTrue(shown, shown.contains("[4321.5]"));
        assertTrue(shown, shown.contains("[777]"));
        assertTrue(shown, shown.contains("[66]") && shown.contains("本月易贝支出"));
    }

    @Test // AS2: the balance breakdown shows the account balance, the credit and what is owed
    public void balanceBreakdownShowsTheCredit() {
        Activity me = openMe();
        LocalBackend.put("assets/getMyAssets", ASSETS);
        assertHosts(CBPSurplusFragment.class, tap(me, R.id.tv_ybe_repay));
        String shown = texts(next());
        assertTrue(shown, shown.contains("[信用易贝  1000]"));
        assertTrue(shown, shown.contains("[80\n应还易贝]") && shown.contains("[250\n可用易贝]"));
    }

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
        UserPrefs.getInstance().setPayPasswordSet();
        Activity withdraw = openWithdrawal();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("150");
        ((EditText) withdraw.findViewById(R.id.et_wechat_account)).setText("acc-99");
        ((EditText) withdraw.findViewById(R.id.et_wechat_name)).setText("Li Lei");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("246810");
        idle();
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().toString().contains("POST withdraw/save?money=150.0&realName=Li%20Lei&alipayNum=acc-99"));
        assertHosts(WithdrawalAmountSuccess.class, nextIntent());
    }

    @Test // AS3 rule: more than the balance is refused
    public void withdrawalAboveTheBalanceIsRefused() {
        Activity withdraw = openWithdrawal();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("900");
        ((EditText) withdraw.findViewById(R.id.et_wechat_account)).setText("acc-99");
        ((EditText) withdraw.findViewById(R.id.et_wechat_name)).setText("Li Lei");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        idle();
        assertTrue(toast(), toast().startsWith("最多只能提现"));
        assertNull(LocalBackend.received("withdraw/save"));
    }
}
