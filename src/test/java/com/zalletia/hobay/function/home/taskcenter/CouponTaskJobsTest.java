/*
 * Robolectric screen tests for coupons and the task centre. They cover claiming a platform coupon
 * and its sold-out state, the user's own coupons, a shop's coupons and the products they apply to,
 * the seller's coupon list and publish form with its rules, and the task hall, task detail, taking
 * a task and publishing a paid task. Each test seeds LocalBackend, opens a page through a home
 * icon or a static starter, then checks recorded requests, texts, toasts or the latest dialog. The
 * helpers below the tests reach into the form: holding finds the nested form page to hand it a
 * picker result, and pickTime drives the wheel time picker. pickTime relies on the picker being
 * the last view added to the content.
 */
package com.zalletia.hobay.function.home.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.home.HomeJobsTest;
import com.zalletia.hobay.function.home.voucher.VoucherShopFrag;
import com.zalletia.hobay.function.home.vouchercenter.manage.CouponLauncher;
import com.zalletia.hobay.function.home.vouchercenter.publish.VoucherCenterPublishFrag;
import com.zalletia.hobay.function.home.voucheruse.VoucherUseRangeFrag;
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment;
import com.zalletia.hobay.function.home.taskcenter.page.TaskCenterFragment;
import com.zalletia.hobay.function.home.voucher.VoucherCenterListFrag;
import com.zalletia.hobay.function.home.vouchercenter.me.OrderFlowNavigator;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Coupons (voucher centre, my coupons) and the task centre (hall, detail). */
@Config(qualifiers = "h1600dp")
public class CouponTaskJobsTest extends ScreenTest {

    /**
     * One coupon, id 3: amount 5 usable from 50 (shown as 满50.0可用), 10 issued with 1 used, one per
     * user, none owned yet. Its end time lies far ahead, so it has not ended. Tests swap the scope
     * field for other variants.
     */
    static final String COUPON = "{\"id\":3,\"type\":1,\"num\":10,\"useNum\":1,\"eachNum\":1,\"ownNum\":0,\"amount\":5,"
            + "\"needAmount\":50,\"startTime\":0,\"endTime\":99999999999999,\"scope\":3,\"storeName\":\"Kettle shop\"}";

    /**
     * getChildAt counts only the rows currently attached, so position is the row's place on
     * screen, not its adapter position.
     */
    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getChildAt(position);
    }

    // SR8: home icon 15 opens the voucher centre; a free coupon is claimed and the backend gets the claim
    @Test
    public void claimAPlatformCoupon() {
        // A fixed system time answer for the page's time request.
        LocalBackend.put("batchOrders/no_getSystemTime", "1000");
        LocalBackend.put("coupon/queryPageCoupon", "{\"totalCount\":1,\"result\":[" + COUPON + "]}");
        HomeActivity home = start(HomeActivity.class);
        // Icon 15 built by HomeJobsTest opens the voucher centre through the same helper the home
        // page uses.
        new HomeTypeClickHelper().onClick(HomeJobsTest.icon(15), home);
        // opened() returns the activity hosting that fragment once it is shown.
        Activity centre = opened(VoucherCenterListFrag.class);
        // needAmount 50 shows as 满50.0可用; the claim button shows while ownNum is 0.
        assertTrue(texts(centre), texts(centre).contains("[满50.0可用]") && texts(centre).contains("[立即领取]"));
        tap(centre.findViewById(R.id.tvReceive));
        idle();
        // The claim is a POST carrying the coupon's id 3 from COUPON.
        assertTrue(LocalBackend.requests().contains("POST coupon/ownCoupon?couponId=3"));
        assertEquals("领券成功", toast());
    }

    // SR8 rule: a coupon that is gone (state OR_119009) is shown as sold out instead of claimable
    @Test
    public void goneCouponShowsSoldOut() {
        LocalBackend.put("batchOrders/no_getSystemTime", "1000");
        LocalBackend.put("coupon/queryPageCoupon", "{\"totalCount\":1,\"result\":[" + COUPON + "]}");
        // The claim fails with state OR_119009, which must switch the row to its sold-out look.
        LocalBackend.refuse("coupon/ownCoupon", "OR_119009", "已抢完");
        HomeActivity home = start(HomeActivity.class);
        // Opens the voucher centre directly, skipping the home icon.
        home.openFragment("", VoucherCenterListFrag.class);
        Activity centre = opened(VoucherCenterListFrag.class);
        tap(centre.findViewById(R.id.tvReceive));
        idle();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tvStateIcon).getVisibility());
        // The claim button is hidden or gone, whichever, as long as it is not visible.
        assertTrue(centre.findViewById(R.id.tvReceive).getVisibility() != View.VISIBLE);
    }

    // SR9: my coupons lists the user's unused coupons
    @Test
    public void myCoupons() {
        LocalBackend.put("coupon/queryPageMyCouponDetail", "{\"totalCount\":1,\"result\":[" + COUPON + "]}");
        HomeActivity home = start(HomeActivity.class);
        OrderFlowNavigator.open(home);
        Activity mine = opened(OrderFlowNavigator.class);
        // Status 1 in the query asks for the unused coupons.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("coupon/queryPageMyCouponDetail?status=1"));
        assertTrue(texts(mine), texts(mine).contains("[满50.0可用]"));
    }

    // SR9: an unused coupon that has not ended shows the time it has left
    @Test
    public void myCouponShowsTheTimeLeft() {
        LocalBackend.put("coupon/queryPageMyCouponDetail", "{\"totalCount\":1,\"result\":[" + COUPON + "]}");
        OrderFlowNavigator.open(start(HomeActivity.class));
        Activity mine = opened(OrderFlowNavigator.class);
        // COUPON's end time lies far ahead, so the time-left line shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvLeftTime).getVisibility());
        assertTrue(texts(mine), texts(mine).contains("[剩余"));
    }

    // SR11 + SR12: home icon 7 opens the task hall; a task opens its detail; taking it tells the backend and shows the red packet
    @Test
    public void taskHallToTakingATask() {
        // One task with availableNum 3, which the hall shows as 剩余3个红包.
        LocalBackend.put("taskCenter/no_queryAllTask", "{\"totalCount\":1,\"result\":[{\"id\":1,\"amount\":5,\"taskType\":1,"
                + "\"status\":-1,\"availableNum\":3,\"remainderDays\":2,\"category\":1}]}");
        // userId 7 differs from the 1 that ownTaskCannotBeTaken uses as the user's own id, so this
        // task may be taken. takeNum 2 shows as "2人".
        LocalBackend.put("taskCenter/no_queryTaskDetail", "{\"id\":1,\"userId\":7,\"amount\":5,\"taskType\":1,\"status\":-1,"
                + "\"availableNum\":3,\"takeNum\":2,\"remainderDays\":2,\"category\":1,\"userName\":\"Kettle boss\",\"companyName\":\"Kettle Ltd\"}");
        // Taking the task answers with its id, after which the red packet dialog shows.
        LocalBackend.put("taskCenter/takeTask", "{\"id\":1}");
        HomeActivity home = start(HomeActivity.class);
        new HomeTypeClickHelper().onClick(HomeJobsTest.icon(7), home);
        Activity hall = opened(TaskCenterFragment.class);
        assertTrue(texts(hall), texts(hall).contains("剩余3个红包"));
        // The first attached row of the task list opens that task's detail.
        tap(row(hall, R.id.rv_task, 0));
        Activity detail = opened(TaskCenterDetailFragment.class);
        assertTrue(texts(detail), texts(detail).contains("[Kettle boss]") && texts(detail).contains("[2人]"));
        tap(detail.findViewById(R.id.tvActing));
        idle();
        // The take is a POST naming the task id 1 from the answers above.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST taskCenter/takeTask?taskId=1"));
        android.app.Dialog packet = ShadowDialog.getLatestDialog();
        // The packet must be a HongBaoDialog that is still showing; the message prints whatever
        // dialog was found.
        assertTrue(String.valueOf(packet), packet instanceof com.zalletia.hobay.function.chat2.hongbao.HongBaoDialog && packet.isShowing());
    }

    // SR12 rule: a user cannot take a task they published
    @Test
    public void ownTaskCannotBeTaken() {
        // userId 1 makes this the user's own task. taskType 2 with sourceId 42 ties it to product
        // 42.
        LocalBackend.put("taskCenter/no_queryTaskDetail", "{\"id\":1,\"userId\":1,\"amount\":5,\"taskType\":2,\"sourceId\":42,\"status\":-1,\"availableNum\":3}");
        HomeActivity home = start(HomeActivity.class);
        TaskCenterDetailFragment.startFromActivity(home, 1L);
        Activity detail = opened(TaskCenterDetailFragment.class);
        tap(detail.findViewById(R.id.tvActing));
        idle();
        assertEquals("不能接自己的任务", toast());
        // The refusal happens before any take request is sent.
        assertTrue(!LocalBackend.requests().toString().contains("takeTask"));
        tap(detail.findViewById(R.id.productClick));
        // The product link passes sourceId 42 as the long extra "infoId".
        assertEquals(42L, nextIntent().getLongExtra("infoId", -1));
    }

    // SR6: a shop's coupons list; a coupon for some products opens the list of those products
    @Test
    public void shopCouponsAndWhereToUseThem() {
        LocalBackend.put("batchOrders/no_getSystemTime", "1000");
        // Scope 2 with productIds [42] restricts the coupon to named products, so tapping it lists
        // them.
        LocalBackend.put("coupon/queryPageCouponDetail", "{\"totalCount\":1,\"result\":[" + COUPON.replace("\"scope\":3", "\"scope\":2,\"productIds\":[42]") + "]}");
        LocalBackend.put("product/getProductsByIds", "[{\"id\":42,\"title\":\"Red kettle\",\"price\":12.5}]");
        HomeActivity home = start(HomeActivity.class);
        // The 7 passed here goes out as storeUserId=7.
        VoucherShopFrag.start(home, 7L);
        Activity coupons = opened(VoucherShopFrag.class);
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("storeUserId=7"));
        tap(row(coupons, R.id.rv, 0));
        Activity products = opened(VoucherUseRangeFrag.class);
        HomeJobsTest.refusePermissions(products);
        // The product ids of the coupon reach getProductsByIds.
        assertTrue(LocalBackend.received("product/getProductsByIds"), LocalBackend.received("product/getProductsByIds").contains("42"));
        assertTrue(texts(products), texts(products).contains("Red kettle"));
    }

    // SR10: the seller's coupons list; its button opens the coupon publishing form
    @Test
    public void sellerCouponsAndPublishForm() {
        // A published coupon row without times, which is enough for the list and its toggle.
        LocalBackend.put("coupon/queryPageMyPublishCouponDetail", "{\"totalCount\":1,\"result\":[{\"id\":3,\"amount\":5,\"needAmount\":50,\"num\":10,\"storeName\":\"Kettle shop\"}]}");
        HomeActivity home = start(HomeActivity.class);
        CouponLauncher.start(home);
        Activity mine = opened(CouponLauncher.class);
        assertTrue(LocalBackend.requests().toString().contains("coupon/queryPageMyPublishCouponDetail"));
        // Exactly one row in the adapter's data, matching the single coupon in the answer.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.rv_task)).getAdapter()).getData().size());
        // viewClick toggles the row; the first tap hides the time rows.
        tap(row(mine, R.id.rv_task, 0).findViewById(R.id.viewClick));
        assertEquals(View.GONE, row(mine, R.id.rv_task, 0).findViewById(R.id.llShowTime).getVisibility());
        // isShown is false once an ancestor is gone, so this holds when only llShowTime was
        // hidden.
        assertTrue("the toggle hides the times", !row(mine, R.id.rv_task, 0).findViewById(R.id.tvRecieveTime).isShown());
        tap(mine.findViewById(R.id.tv_task_publish));
        // The publish button opens the coupon publishing form.
        opened(VoucherCenterPublishFrag.class);
    }

    // SR10: a seller publishes a store-wide coupon: amounts, counts and the three times go to the backend
    @Test
    public void publishACoupon() {
        HomeActivity home = start(HomeActivity.class);
        home.openFragment("", VoucherCenterPublishFrag.class);
        Activity form = opened(VoucherCenterPublishFrag.class);
        ViewPager pages = form.findViewById(R.id.vp);
        // Page 0 of the form is the free coupon and has no price row; page 1, the 收费券, has one
        // labelled 价格.
        assertTrue("a free coupon has no price row", !pages.getChildAt(0).findViewById(R.id.etPrice).isShown());
        assertTrue("the 收费券 page asks for the price", pages.getChildAt(1).findViewById(R.id.etPrice).isShown()
                && shown(pages.getChildAt(1), "价格") != null);
        // products picked first, then 全店通用: the coupon goes out store-wide, without those products
        com.zalletia.hobay.data.response.barter.RspBarterSelectGoods product = new com.zalletia.hobay.data.response.barter.RspBarterSelectGoods();
        // A product chosen with id 42, which must not reach the saved coupon.
        product.id = 42;
        java.util.ArrayList<com.zalletia.hobay.data.response.barter.RspBarterSelectGoods> picked = new java.util.ArrayList<>();
        picked.add(product);
        // The picker result, with request code 102 and result code 104, goes straight to the form
        // page that holds tvType. Delivering it to the activity instead would miss the nested
        // fragment.
        holding(((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager(), form.findViewById(R.id.tvType))
                .onActivityResult(102, 104, new android.content.Intent().putParcelableArrayListExtra("args_selected_product", picked));
        // Once the product is received, the range line reads 已选择1个商品.
        assertTrue(shown(form.findViewById(R.id.tvType), "已选择1个商品") != null);
        // the range picker stands wide enough for its choices; 全店通用 keeps the coupon store-wide
        tap(form.findViewById(R.id.tvType));
        idle();
        android.app.Dialog range = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        oneLine(range.findViewById(R.id.tvALL));
        tap(range.findViewById(R.id.tvALL));
        idle();
        // Choosing 全店通用 closes the dialog and puts that text on the range line.
        assertTrue(!range.isShowing() && shown(form.findViewById(R.id.tvType), "全店通用") != null);
        ((EditText) form.findViewById(R.id.etDenomination)).setText("5");
        ((EditText) form.findViewById(R.id.etThreshold)).setText("50");
        ((EditText) form.findViewById(R.id.etNum)).setText("10");
        ((EditText) form.findViewById(R.id.etLimit)).setText("1");
        // The start is five minutes ahead so it lies in the future. The end is one day after the
        // start and the expiry two days after the end, each later than the one before.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.MINUTE, 5);
        java.util.Calendar over = (java.util.Calendar) start.clone();
        over.add(java.util.Calendar.DAY_OF_MONTH, 1);
        java.util.Calendar expiry = (java.util.Calendar) over.clone();
        expiry.add(java.util.Calendar.DAY_OF_MONTH, 2);
        tap(form.findViewById(R.id.tvBeginTime));
        // Each time row opens the wheel picker, and pickTime sets and confirms it before the next
        // tap.
        pickTime(form, start);
        tap(form.findViewById(R.id.tvEndTime));
        pickTime(form, over);
        tap(form.findViewById(R.id.tvOutdate));
        pickTime(form, expiry);
        tap(form.findViewById(R.id.tvPublish));
        idle();
        // received() is null when nothing was sent, so the toast printed as the message tells why
        // publishing stopped.
        String body = LocalBackend.received("coupon/save");
        assertTrue(String.valueOf(toast()), body != null);
        // The denomination 5 arrives as 5.0, while num 10 and eachNum 1 stay whole numbers.
        assertTrue(body, body.contains("\"amount\":5.0") && body.contains("\"num\":10") && body.contains("\"eachNum\":1"));
        // Store-wide scope 1 with an empty product list shows that the earlier pick of product 42
        // was dropped.
        assertTrue(body, body.contains("\"scope\":1") && body.contains("\"productIds\":[]"));
    }

    /** The form page (VoucherCenterPublishTopFrag) whose view holds the given view. */
    private static androidx.fragment.app.Fragment holding(androidx.fragment.app.FragmentManager manager, View view) {
        // Walks the fragments depth first, including each child manager. A page counts only if its
        // own view holds this exact view instance; == rather than a match by id tells pages that
        // reuse the same ids apart.
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getClass().getSimpleName().equals("VoucherCenterPublishTopFrag") && fragment.getView() != null
                    && fragment.getView().findViewById(view.getId()) == view) return fragment;
            androidx.fragment.app.Fragment inner = holding(fragment.getChildFragmentManager(), view);
            if (inner != null) return inner;
        }
        // Null when no form page in this manager or below holds the view.
        return null;
    }

    /** Sets the wheels of the time picker just shown (seeded with now) to the time and confirms it. */
    static void pickTime(Activity activity, java.util.Calendar time) {
        // The picker starts at the present time, so the year wheel's current index stands for this
        // year and only the difference in years is added. A time five minutes ahead that falls in
        // the next year moves the index by 1.
        java.util.Calendar now = java.util.Calendar.getInstance();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The picker is taken to be the last view added to the content.
        View picker = content.getChildAt(content.getChildCount() - 1);
        java.util.List<com.contrarywind.view.WheelView> wheels = new java.util.ArrayList<>();
        // Wheels are gathered in layout order: year, month, day, hour, minute.
        collectWheels(picker, wheels);
        com.contrarywind.view.WheelView year = wheels.get(0);
        year.setCurrentItem(year.getCurrentItem() + time.get(java.util.Calendar.YEAR) - now.get(java.util.Calendar.YEAR));
        // Calendar.MONTH is zero-based, so it serves as the month wheel's index directly; a day of
        // 15 becomes index 14 below.
        wheels.get(1).setCurrentItem(time.get(java.util.Calendar.MONTH));
        wheels.get(2).setCurrentItem(time.get(java.util.Calendar.DAY_OF_MONTH) - 1);
        // Hour and minute indexes equal their values, so these wheels start at 0.
        wheels.get(3).setCurrentItem(time.get(java.util.Calendar.HOUR_OF_DAY));
        wheels.get(4).setCurrentItem(time.get(java.util.Calendar.MINUTE));
        // tv_finish confirms the wheels and writes the time into the field that opened the picker.
        tap(picker.findViewById(R.id.tv_finish));
    }

    private static void collectWheels(View view, java.util.List<com.contrarywind.view.WheelView> out) {
        // Pre-order: a wheel is added before anything under it, so wheels keep their order in the
        // layout.
        if (view instanceof com.contrarywind.view.WheelView) out.add((com.contrarywind.view.WheelView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectWheels(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    // SR10 rule: a threshold not above the denomination is refused before anything is sent
    @Test
    public void couponThresholdMustExceedDenomination() {
        HomeActivity home = start(HomeActivity.class);
        home.openFragment("", VoucherCenterPublishFrag.class);
        Activity form = opened(VoucherCenterPublishFrag.class);
        ((EditText) form.findViewById(R.id.etDenomination)).setText("50");
        ((EditText) form.findViewById(R.id.etThreshold)).setText("50");
        ((EditText) form.findViewById(R.id.etNum)).setText("10");
        ((EditText) form.findViewById(R.id.etLimit)).setText("1");
        // A threshold of 50 equal to the denomination of 50 is not above it, so publishing must
        // stop at the toast.
        tap(form.findViewById(R.id.tvPublish));
        idle();
        assertEquals("使用门槛要大于面额", toast());
        assertTrue(!LocalBackend.requests().toString().contains("coupon/save"));
    }

    // SR13: from my tasks, publish a follow task (amount, count, closing date) paid by Alipay: the task is sent
    @Test
    public void publishAPaidTask() {
        // An empty pay-way answer, so no wallet shows in the pay options.
        LocalBackend.put("userWallet/myPayWay", "{\"myPayWay\":{}}");
        // The answer to sendTask carries a trade number and an amount to pay, which lead into the
        // payment step.
        LocalBackend.put("taskCenter/sendTask", "{\"tradeNum\":\"T1\",\"payAmount\":10,\"sourceId\":8}");
        HomeActivity home = start(HomeActivity.class);
        new HomeTypeClickHelper().onClick(HomeJobsTest.icon(7), home);
        Activity centre = opened(TaskCenterFragment.class);
        ViewPager tabs = centre.findViewById(R.id.vp_task_center);
        // Tab 1 holds the bar whose button reads 发布任务.
        tabs.setCurrentItem(1);
        idle();
        View publishBar = tabs.getChildAt(1).findViewById(R.id.tv_task_publish);
        assertEquals("发布任务", ((android.widget.TextView) publishBar).getText().toString());
        tap(publishBar);
        Activity publish = next();
        ViewPager pages = publish.findViewById(R.id.vp);
        // Page 1 of the publish form holds the amount, count and closing date fields.
        pages.setCurrentItem(1);
        idle();
        View page = pages.getChildAt(1);
        ((EditText) page.findViewById(R.id.et_task_amount)).setText("10");
        ((EditText) page.findViewById(R.id.et_task_num)).setText("5");
        tap(page.findViewById(R.id.tv_task_end_time));
        // Accepting the date dialog's preset sets the closing date without choosing a day.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        idle();
        tap(publish.findViewById(R.id.tvPublish));
        idle();
        String body = LocalBackend.received("taskCenter/sendTask");
        // Amount 10 and count 5 from the fields reach the sent body.
        assertTrue(LocalBackend.requests().toString(), body != null && body.contains("\"amount\":10") && body.contains("\"num\":5"));
    }

    // SR13 rule: publishing without an amount is refused with a toast; the pay ways offer the cash account with its amount
    @Test
    public void taskWithoutAmountIsRefused() {
        // The cash wallet holds cash 80. The label must show 可用80.0 from cash, not from the
        // available field.
        LocalBackend.put("userWallet/myPayWay", "{\"myPayWay\":{\"myCashWallet\":{\"available\":\"0.000\",\"cash\":80,\"payWayName\":\"现金账户\"}}}");
        HomeActivity home = start(HomeActivity.class);
        TaskCenterFragment.start(home);
        Activity centre = opened(TaskCenterFragment.class);
        ViewPager tabs = centre.findViewById(R.id.vp_task_center);
        tabs.setCurrentItem(1);
        idle();
        tap(tabs.getChildAt(1).findViewById(R.id.tv_task_publish));
        Activity publish = next();
        ((ViewPager) publish.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        // Publishing with the amount left empty must stop at the toast and send nothing.
        tap(publish.findViewById(R.id.tvPublish));
        idle();
        assertEquals("请输入红包总金额", toast());
        assertTrue(!LocalBackend.requests().toString().contains("sendTask"));
        // The pay-way row opens the dialog listing the cash account.
        tap(((ViewPager) publish.findViewById(R.id.vp)).getChildAt(1).findViewById(R.id.ll_task_pay_way));
        idle();
        android.app.Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue("the cash pay way shows the cash amount", shown(ways.getWindow().getDecorView(), "现金账户 (可用80.0)") != null);
        // iv_delete closes the pay-way dialog.
        tap(ways.findViewById(R.id.iv_delete));
        assertTrue(!ways.isShowing());
        tap(publish.findViewById(R.id.iv_back));
        // Back finishes the publish page.
        assertTrue(publish.isFinishing());
    }
}
