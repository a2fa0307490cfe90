/*
 * Drives the Me tab's asset screens through canned backend replies and checks what each one shows
 * and sends. Each test opens the Me tab, queues JSON for every backend path the next screen asks
 * for, taps through to that screen, then asserts on its visible texts and on the requests logged
 * by LocalBackend. Replies must be queued before the tap or start that loads them. Screens are
 * entered in order: the service charge leads to its recharge page, and the assets page leads to
 * the supermarket wallet, its records and a record's detail.
 */
package com.zalletia.hobay.function.me.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.FrameActKT;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailInfoFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT;
import com.zalletia.hobay.function.me.assets.supermarket.MarketAssetsFragKT;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** AS4–AS7: service charge and its recharge, member grade, wallet records, supermarket wallet. */
public class AssetsWalletJobsTest extends MeTabScreens {

    /**
     * Shared by the service-charge and member-grade tests: currentGradeId 2 selects Silver from
     * gradeList, and the single chargeAndGiveResult tier (pay 1000, give 50) is the one the
     * recharge test picks through its "送50" label.
     */
    private static final String GRADES = "{\"currentGradeId\":2,\"currentGradeName\":\"Silver\",\"totalRecharge\":300,"
            + "\"gradeList\":[{\"id\":1,\"name\":\"Normal\",\"fee\":0},{\"id\":2,\"name\":\"Silver\",\"fee\":1000},{\"id\":3,\"name\":\"Gold\",\"fee\":5000}],"
            + "\"chargeAndGiveResult\":[{\"payAmount\":1000,\"give\":50}]}";

    @Test // AS4: the service charge shows balance and tiers; a recharge places an order and goes to payment
    public void serviceChargeIsRecharged() {
        Activity me = openMe();
        // The 0.05 give ratio is expected to appear as 赠送5, and the 100–500 bounds with two
        // decimals.
        LocalBackend.put("charge/queryGiveRatio", "{\"chargeList\":[{\"min\":100,\"max\":500,\"give\":0.05}]}");
        assertHosts(ServiceChargeFragment.class, tap(me, R.id.tv_poundage_earnings));
        Activity charge = next();
        String shown = texts(charge);
        assertTrue(shown, shown.contains("[12.5]"));
        assertTrue(shown, shown.contains("充值 100.00-500.00 赠送5"));

        LocalBackend.put("charge/queryChargeGiveAndTotalRechargeList", GRADES);
        LocalBackend.put("charge/saveServiceFeeOrders", "{\"payAmount\":1000,\"tradeNum\":\"T-77\",\"ordersId\":77}");
        Intent intent = tap(charge, R.id.btn_recharge);
        // The recharge intent is started by hand so its page reads the GRADES reply queued just
        // above.
        Activity recharge = start(FrameActKT.class, intent);
        assertTrue(texts(recharge), texts(recharge).contains("Silver"));
        clickText(recharge, "送50");
        tap(recharge.findViewById(R.id.btn_pay));
        idle();
        // The picked tier's payAmount 1000 is expected in the posted body as the string "1000.0";
        // the toast text is the failure message so a shown error explains a mismatch.
        assertEquals(toast(), "{\"payAmount\":\"1000.0\"}", LocalBackend.received("charge/saveServiceFeeOrders"));
        Intent pay = nextIntent();
        assertTrue(String.valueOf(pay), pay.getComponent().getClassName().endsWith("CashPayActKT"));
    }

    @Test // AS5: the member grade page shows my grade and its benefits
    public void memberGradeShowsBenefits() {
        Activity me = openMe();
        LocalBackend.put("charge/queryChargeGiveAndTotalRechargeList", GRADES);
        // The benefits reply holds one list per grade in gradeList order, so Silver, the second
        // grade, is expected to show the second list's "Free shipping".
        LocalBackend.put("vipEquity/no_queryEquity", "[[{\"name\":\"Basic help\",\"value\":\"1\"}],[{\"name\":\"Free shipping\",\"value\":\"3\"}],[]]");
        assertHosts(MemberInformationFragKT.class, tap(me, R.id.iv_third));
        String shown = texts(next());
        assertTrue(shown, shown.contains("Silver可享受以下专属权益"));
        assertTrue(shown, shown.contains("Free shipping"));
    }

    @Test // AS5: a user without a grade yet sees the first grade and its benefits
    public void memberGradeWithoutAGrade() {
        Activity me = openMe();
        // Grade id 0 matches no entry in gradeList, and the page is expected to fall back to the
        // first grade, Normal, and the first benefits list.
        LocalBackend.put("charge/queryChargeGiveAndTotalRechargeList", GRADES.replace("\"currentGradeId\":2", "\"currentGradeId\":0"));
        LocalBackend.put("vipEquity/no_queryEquity", "[[{\"name\":\"Basic help\",\"value\":\"1\"}],[{\"name\":\"Free shipping\",\"value\":\"3\"}],[]]");
        tap(me, R.id.iv_third);
        String shown = texts(next());
        assertTrue(shown, shown.contains("Normal可享受以下专属权益"));
        assertTrue(shown, shown.contains("Basic help"));
    }

    @Test // AS7 + AS6: the supermarket wallet shows its balance; its records list shows type names, filters in → out → in and opens a record
    public void supermarketWalletAndItsRecords() {
        Activity me = openMe();
        // storageType 1 is the owner case; storageCbpIncome 345.6 is the balance asserted below.
        LocalBackend.put("assets/getMyAssets", "{\"totalAssets\":10,\"storageCbpIncome\":345.6,"
                + "\"storageAssestsVo\":{\"storageType\":1,\"storageCbpIncomeFromPlatform\":400,\"storageCbpRepay\":54.4}}");
        tap(me, R.id.tv_assets);
        Activity assets = next();
        assertHosts(MarketAssetsFragKT.class, tap(assets, R.id.circle));
        Activity market = next();
        String figures = texts(market);
        assertTrue(figures, figures.contains("345.6"));
        // Each label is paired with the view's own text, so the check holds however the 400 income
        // and 54.4 repayment are formatted.
        assertTrue(figures, figures.contains("[平台收入][" + text(market, R.id.tv_total) + "]") && figures.contains("[还款][" + text(market, R.id.tv_return) + "]"));

        // Record 9 is an income of 25 and record 10 a spending of 5, so the list and detail can be
        // checked for both signs.
        LocalBackend.put("storage/queryPage", "{\"totalCount\":2,\"result\":[{\"id\":9,\"type\":3,\"secondType\":1,\"changes\":25,\"isReturn\":-1,\"result\":370.6},"
                + "{\"id\":10,\"type\":3,\"secondType\":2,\"changes\":-5,\"isReturn\":-1,\"result\":345.6}]}");
        // Titles are keyed "type_secondType", so record 9 (3, 1) reads "Goods sold" and record 10
        // (3, 2) reads "Fee paid".
        LocalBackend.put("storage/getStorageWalletTypeTitle", "{\"3_1\":\"Goods sold\",\"3_2\":\"Fee paid\"}");
        tap(market.findViewById(R.id.base_common_menu_text));
        idle();
        Intent intent = nextIntent();
        assertStarts(PayDetailActivity.class, intent);
        Activity records = start(PayDetailActivity.class, intent);
        String shown = texts(records);
        assertTrue(shown, shown.contains("Goods sold") && shown.contains("+25.00"));
        // The first page load is expected to ask for all records of category 1 before any filter
        // is used.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("storage/queryPage?queryType=all&category=1"));
        // Each pass opens the filter popup from tv_right and taps the option in the latest popup
        // window, so the filter changes in → out → in.
        for (String pick : new String[]{"收入", "支出", "收入"}) {
            tap(records.findViewById(R.id.tv_right));
            tap(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), pick));
            idle();
        }
        String asked = LocalBackend.requests().toString();
        // The pattern demands the three queryType values in exactly this order among the logged
        // requests.
        assertTrue(asked, asked.matches(".*queryType=in&.*queryType=out&.*queryType=in&.*"));

        LocalBackend.put("storage/9/getStorageWalletDetail", "{\"id\":9,\"type\":3,\"secondType\":1,\"isReturn\":-1,\"changes\":25,"
                + "\"order\":{\"orderNum\":\"ON-123\"}}");
        clickText(records, "Goods sold");
        Intent detail = nextIntent();
        assertHosts(PayDetailInfoFragment.class, detail);
        String info = texts(start(CommonActivity.class, detail));
        // Rows are checked as "[label][value]" pairs; the order number comes from the reply's
        // nested order object.
        assertTrue(info, info.contains("Goods sold") && info.contains("[收入][25.00]") && info.contains("[订单编号][ON-123]"));
        assertTrue(info, info.contains("[交易时间][") && info.contains("[余额][") && info.contains("[备注]["));

        // a record without an order has no order number or pay method rows
        LocalBackend.put("storage/10/getStorageWalletDetail", "{\"id\":10,\"type\":3,\"secondType\":2,\"isReturn\":-1,\"changes\":-5}");
        tapsAllowed();
        clickText(records, "Fee paid");
        String plain = texts(start(CommonActivity.class, nextIntent()));
        // The -5 change is expected as 支出 with an unsigned 5.00, and with no order object the
        // order number and pay method rows are absent.
        assertTrue(plain, plain.contains("[支出][5.00]") && !plain.contains("订单编号") && !plain.contains("支付方式"));
    }

    @Test // AS7: a supermarket member who doesn't own it sees the balance without the owner's figures
    public void supermarketMemberSeesNoOwnerFigures() {
        Activity me = openMe();
        // storageType 2 with no income or repayment fields is the member-but-not-owner case.
        LocalBackend.put("assets/getMyAssets", "{\"totalAssets\":10,\"storageCbpIncome\":12.5,\"storageAssestsVo\":{\"storageType\":2}}");
        tap(me, R.id.tv_assets);
        assertHosts(MarketAssetsFragKT.class, tap(next(), R.id.circle));
        Activity market = next();
        assertTrue(texts(market), texts(market).contains("12.5"));
        assertFalse(market.findViewById(R.id.tv_total).isShown());
        assertFalse(texts(market), texts(market).contains("还款"));
    }

    /**
     * Casts the found view, so an id that isn't a TextView fails the test with a
     * ClassCastException.
     */
    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
