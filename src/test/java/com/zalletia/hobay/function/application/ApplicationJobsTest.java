/*
 * Runs the association, family pay, salary offset and staff screens end to end under Robolectric,
 * with the backend replies registered per request path in LocalBackend. Each test first puts JSON
 * under the paths its flow reaches. It then opens a screen directly, from a push or from a home or
 * me-grid entry, and walks on with the helpers inherited from OrdersScreens, such as openNext for
 * the activity a tap started, type, click and password. It checks what the screens show, or what
 * reached LocalBackend: either the "METHOD path?query" lines in requests(), or the body that
 * received(path) returns, which the tests treat as null when nothing was posted. The private
 * helpers at the end build the shared route from the employer home into staff management and one
 * employee's details.
 */
package com.zalletia.hobay.function.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.dialog.SetAmountDialog;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct;
import com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo.CompleteAssociationInfoFragment;
import com.zalletia.hobay.function.application.buassociataion.BusinessAssociationActivity;
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker.TimePickHelper2;
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity;
import com.zalletia.hobay.function.application.staffManage.inviteToWho.InviteFragment;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.utils.UserPrefs;


import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AP-as1–AP-as3, AP-fb1–AP-fb2, AP-sa1–AP-sa4, AP-st1: associations, family pay, salary offset and staff. */
public class ApplicationJobsTest extends OrdersScreens {

    /** What tapping the home service icon of this type starts. */
    private Intent homeIcon(int type) {
        // The icon carries only a type and a name, which is all HomeTypeClickHelper is given here
        // besides the activity.
        ServiceResponse icon = new ServiceResponse();
        icon.type = type;
        icon.name = "icon";
        // The user sign is set before HomeActivity opens, so the home screen and the click handler
        // see a signed-in user.
        UserPrefs.getInstance().setUserSign("test-sig");
        HomeActivity home = open(HomeActivity.class);
        // The intents HomeActivity starts while opening are drained here; without this, the
        // nextIntent below could return one of them instead of the intent the icon click started.
        while (nextIntent() != null) {
            // drop what the start opened
        }
        new HomeTypeClickHelper().onClick(icon, home);
        return nextIntent();
    }

    // AP-as1: home icon 12 → association search lists one; its detail → applying for a level creates the order and opens payment
    @Test
    public void findAssociationApplyAndPay() {
        // Type 12 is checked only through its result: the click must start
        // BusinessAssociationActivity.
        Intent intent = homeIcon(12);
        assertEquals(BusinessAssociationActivity.class.getName(), intent.getComponent().getClassName());
        LocalBackend.put("recruitMember/no_getQueryPageByAssociationName", "{\"page\":{\"result\":[{\"id\":3,\"name\":\"Tea Traders Guild\"}]}}");
        // The level id 21 in this reply is the one the order request must carry at the end, which
        // ties the applied level to the posted query.
        LocalBackend.put("recruitMember/no_getAssociationWithRecruit", "{\"result\":{\"id\":3,\"name\":\"Tea Traders Guild\",\"introduce\":\"For tea sellers\","
                + "\"associationWithUser\":{\"companyId\":3,\"recruitMember\":[{\"id\":21,\"name\":\"Gold member\",\"price\":300,\"limits\":10,\"stutus\":1}]}}}");
        LocalBackend.put("associationMember/getAssociationmember", "{}");
        LocalBackend.put("associationMember/createOrder", "{\"ordersId\":501,\"ordersNum\":\"A501\",\"tradeNum\":\"T501\",\"payAmount\":300}");
        Activity search = open(BusinessAssociationActivity.class, intent);
        RecyclerView rows = laidOut(search.findViewById(R.id.rv_business));
        // The screen text is passed as the assertion message, so a failure prints what the screen
        // showed.
        assertTrue(texts(search), texts(search).contains("Tea Traders Guild"));
        tap(rows.getChildAt(0));
        Activity detail = openNext();
        assertTrue(texts(detail), texts(detail).contains("Gold member"));
        click(detail, R.id.button_apply);
        // The check is on the exact request line, so both the POST method and the recruitMemberId
        // query parameter must match.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST associationMember/createOrder?recruitMemberId=21"));
        // The createOrder reply (order 501, amount 300) has to lead to an intent for
        // PayOrderActivity; the test does not check what the intent carries.
        Intent pay = nextIntent();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
    }

    // AP-as2: me grid "business association" → my associations: tab counts and an applicant
    @Test
    public void myAssociationsShowApplicants() {
        // Both myRecruitNum here and totalCount in the list reply are 1, so the "(1)" in the tab
        // title is consistent with either of them.
        LocalBackend.put("associationMember/getAssociationData", "{\"myRecruitNum\":1,\"myJoinNum\":0}");
        LocalBackend.put("associationMember/getMyRecruitByStatus", "{\"result\":[{\"_id\":1,\"status\":1,\"nickname\":\"Zhang San\",\"companyName\":\"Zhang Tea\",\"price\":300}],\"totalCount\":1}");
        LocalBackend.put("associationMember/getMyJoinAaaociation", "{\"result\":[]}");
        // The test registers userType 3 from the login check for the association screen to use.
        LocalBackend.put("user/no_whetherLogin", "{\"userType\":3}");
        Intent intent = meGrid(R.string.business_association);
        assertEquals(AssociationMeAct.class.getName(), intent.getComponent().getClassName());
        Activity mine = open(AssociationMeAct.class, intent);
        String shown = texts(mine);
        assertTrue(shown, shown.contains("我招募的(1)"));
        assertTrue(shown, shown.contains("Zhang San"));
    }

    // AP-as3: my associations → "recruit" → a member level with fee and places is published
    @Test
    public void publishRecruitLevel() {
        // With counts of 0 and application status 1, this test reaches the recruit entry without
        // any applicants in the list.
        LocalBackend.put("associationMember/getAssociationData", "{\"myRecruitNum\":0,\"myJoinNum\":0}");
        LocalBackend.put("certifyapply/queryAssociationApplyStatus", "{\"status\":1}");
        LocalBackend.put("associationMember/getMemberByStatus", "{\"result\":[]}");
        LocalBackend.put("user/no_whetherLogin", "{\"userType\":3}");
        Activity mine = open(AssociationMeAct.class);
        click(mine, R.id.tvRecruit);
        Activity recruit = openNext();
        type(recruit, R.id.et_member_name, "Gold member");
        type(recruit, R.id.et_join_fee, "300");
        type(recruit, R.id.et_add_count, "10");
        click(recruit, R.id.btn_submit);
        // received returns the posted body; the message below adds the request log and the last
        // toast, so a validation failure shows which one it was.
        String posted = LocalBackend.received("recruitMember/saveAndUpdate");
        assertNotNull(LocalBackend.requests() + " " + toast(), posted);
        assertTrue(posted, posted.contains("Gold member") && posted.contains("300"));
    }

    // AP-as3: a refused association review (push 40) → 重新申请: the form, refilled, is sent with a real office phone and web address
    @Test
    public void associationInfoTakesPhoneAndWebAddress() {
        // Status 2 comes with the earlier form fields. They must reappear in the post, which is
        // how the test proves the form was refilled: "Tea Guild" is never typed.
        LocalBackend.put("certifyapply/queryAssociationApplyStatus", "{\"status\":2,\"name\":\"Tea Guild\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"1 Tea Road\",\"introduce\":\"For tea sellers\",\"logo\":\"logo.png\"}");
        // push(40, 0, 0) builds the intent a push of kind 40 would open, with both ids at 0.
        Activity status = open(push(40, 0, 0));
        clickText(status, "重新申请");
        Activity form = opened(CompleteAssociationInfoFragment.class);
        // The office number is typed into et_offce_number; the id is used as it is in the layout.
        type(form, R.id.et_offce_number, "13911112222");
        type(form, R.id.et_url, "www.tea.org");
        click(form, R.id.tv_submit);
        String posted = LocalBackend.received("certifyapply/associationCertifyApply");
        assertNotNull(LocalBackend.requests() + " " + toast(), posted);
        assertTrue(posted, posted.contains("13911112222") && posted.contains("www.tea.org") && posted.contains("Tea Guild"));
    }

    // AP-fb1: me grid "family pay" → not opened yet → open for a relative by phone with a monthly quota → posted
    @Test
    public void openFamilyPayForRelative() {
        // An isPayPassword of 1 lets submit go on to the pay password step; ApplicationRulesTest
        // covers the 0 case.
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("shareWallet/getMyKinship", "{\"myKinshipList\":[]}");
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":500}}");
        // checkUserPhone answers for the typed number with user 42 "Mom", and 42 is the id the
        // final post must contain.
        LocalBackend.put("shareWallet/checkUserPhone", "{\"user\":{\"id\":42,\"nickname\":\"Mom\",\"phone\":\"13800000001\"}}");
        Intent intent = meGrid(R.string.pay_affection);
        assertEquals(FamilyBuyHomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = open(FamilyBuyHomeActivity.class, intent);
        // the not-opened page hides the wave screen's title bar: its arrow and texts go with it (the activity has its own back)
        View page = DebtJobsTest.top(home);
        assertTrue(texts(home), texts(home).contains("[您还未开通亲情付]"));
        for (int id : new int[]{R.id.tool_bar, R.id.iv_finish, R.id.tv_center, R.id.tv_right}) {
            // The resource entry name is the failure message, so a failing check names the visible
            // bar view.
            assertFalse(page.getResources().getResourceEntryName(id), page.findViewById(id).isShown());
        }
        click(home, R.id.btn_left);
        Activity opening = openNext();
        type(opening, R.id.ev_input, "13800000001");
        // Tapping tv_mother picks the relation before btn_next looks up the phone.
        click(opening, R.id.tv_mother);
        click(opening, R.id.btn_next);
        // "Mom" can only come from the checkUserPhone reply, so this shows the lookup ran after
        // btn_next.
        assertTrue(texts(opening), texts(opening).contains("Mom"));
        type(opening, R.id.et_month_quota, "300");
        ((CheckBox) opening.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        click(opening, R.id.btn_submit);
        password("123456");
        String posted = LocalBackend.received("shareWallet/saveMoreShareKinship");
        assertNotNull(LocalBackend.requests().toString(), posted);
        // The post must carry both the typed quota 300 and the relative's user id 42.
        assertTrue(posted, posted.contains("300") && posted.contains("42"));
    }

    // AP-fb2: family list → a relative's share detail → manager: a new name is posted
    @Test
    public void familyDetailRename() {
        LocalBackend.put("shareWallet/getMyKinship", "{\"myKinshipList\":[{\"id\":9,\"userId\":1,\"shareUserId\":42,\"shareLimit\":300,\"consume\":20,"
                + "\"shareUserAppellation\":\"Mom\",\"shareUser\":{\"id\":42,\"nickname\":\"MomN\"},\"user\":{\"id\":1,\"nickname\":\"Me\"}}]}");
        // The available 280 in the detail equals shareLimit 300 minus consume 20. The list reply
        // has no available field, so the "280" asserted on the detail screen can only come from
        // this reply.
        LocalBackend.put("shareWallet/getMyKinshipDetail", "{\"myShareWalletDetail\":{\"id\":9,\"userId\":1,\"shareUserId\":42,\"shareLimit\":300,\"consume\":20,"
                + "\"available\":280,\"shareUserAppellation\":\"Mom\",\"shareUser\":{\"id\":42,\"nickname\":\"MomN\"},\"user\":{\"id\":1,\"nickname\":\"Me\"},"
                + "\"useDetails\":[{\"note\":\"rice\",\"changes\":\"12\"}]}}");
        Activity home = open(FamilyBuyHomeActivity.class);
        RecyclerView rows = laidOut(home.findViewById(R.id.rv_family_list));
        assertTrue(texts(home), texts(home).contains("MomN"));
        tap(rows.getChildAt(0));
        // idle runs the posted tasks the row tap queued before the next activity is read.
        idle();
        Activity detail = openNext();
        assertTrue(texts(detail), texts(detail).contains("280"));
        // The detail screen's manager is reached through the common title bar's menu text.
        click(detail, R.id.base_common_menu_text);
        Activity manager = openNext();
        click(manager, R.id.tv_father);
        click(manager, R.id.btn_next);
        String posted = LocalBackend.received("shareWallet/update");
        assertNotNull(LocalBackend.requests().toString(), posted);
        // The update must name share record 9 and carry the relation picked with tv_father, shown
        // here as the word the post must contain.
        assertTrue(posted, posted.contains("\"id\":9") && posted.contains("父亲"));
    }

    // AP-fb2: family list: a relative who pays for me, with neither a name nor a company, has her row
    @Test
    public void familyListShowsRelativeWithoutName() {
        // Here userId is 42 and shareUserId is 1, the reverse of the rename test. The "user"
        // object holds only an id, with no nickname or company.
        LocalBackend.put("shareWallet/getMyKinship", "{\"myKinshipList\":[{\"id\":9,\"userId\":42,\"shareUserId\":1,\"shareLimit\":300,\"available\":280,"
                + "\"shareUser\":{\"id\":1,\"nickname\":\"Tester\"},\"user\":{\"id\":42}}]}");
        Activity home = open(FamilyBuyHomeActivity.class);
        RecyclerView rows = laidOut(home.findViewById(R.id.rv_family_list));
        // Exactly one row must be laid out for the single kinship entry, even with no name to
        // show.
        assertEquals(1, rows.getChildCount());
        assertTrue(texts(home), texts(home).contains("280"));
    }

    // AP-sa1: me grid "pay wages" → employer home shows the balance and the grade
    @Test
    public void payWagesHome() {
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":800}}");
        // myCbpRatio 0.2 must show as "20%": 0.2 × 100 = 20.
        LocalBackend.put("userWallet/queryPayGradeInfo", "{\"currentGradeName\":\"Gold\",\"myCbpRatio\":0.2}");
        Intent intent = meGrid(R.string.pay_wages);
        assertEquals(SalaryOffsetCompanyAct.class.getName(), intent.getComponent().getClassName());
        Activity home = open(SalaryOffsetCompanyAct.class, intent);
        String shown = texts(home);
        assertTrue(shown, shown.contains("800"));
        assertTrue(shown, shown.contains("Gold") && shown.contains("20%"));
    }

    // AP-sa2: employer home → set salary offset → pick a staff member → quota, pay password → posted
    @Test
    public void setSalaryOffsetForStaff() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":800}}");
        // myEmployeeList is grouped under letter keys, here a single group "W" with one employee
        // whose userId is 55.
        LocalBackend.put("employeeRelations/myEmployeeList", "{\"myEmployeeList\":{\"W\":[{\"id\":5,\"userId\":55,\"nickname\":\"Wang\"}]}}");
        Activity home = open(SalaryOffsetCompanyAct.class);
        click(home, R.id.btn_set_salary);
        Activity pick = openNext();
        ListView staff = pick.findViewById(R.id.lv_staff_list);
        // Position 1 is clicked with a null view. The inviteStaffByPhone test shows, on the staff
        // management list, that one employee gives an adapter count of 2 with the employee at
        // position 1.
        staff.performItemClick(null, 1, 1);
        idle();
        click(pick, R.id.tv_submit);
        Activity form = openNext();
        type(form, R.id.et_input_quota, "200");
        ((CheckBox) form.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        click(form, R.id.btn_save);
        password("123456");
        String posted = LocalBackend.received("shareWallet/saveMoreShareWages");
        assertNotNull(LocalBackend.requests() + " " + toast(), posted);
        // The post must contain the typed quota 200 and the employee's userId 55, not the relation
        // id 5.
        assertTrue(posted, posted.contains("200") && posted.contains("55"));
    }

    // AP-sa2: employer home → send welfare → pick a staff member: the form shows no activity picture while no activity runs
    @Test
    public void welfareFormShowsNoActivityPicture() {
        // No welfare activity reply is registered here; the test only needs the staff list to pick
        // from.
        LocalBackend.put("employeeRelations/myEmployeeList", "{\"myEmployeeList\":{\"W\":[{\"id\":5,\"userId\":55,\"nickname\":\"Wang\"}]}}");
        click(open(SalaryOffsetCompanyAct.class), R.id.btn_send_welfare);
        Activity pick = openNext();
        ((ListView) pick.findViewById(R.id.lv_staff_list)).performItemClick(null, 1, 1);
        idle();
        click(pick, R.id.tv_submit);
        Activity form = openNext();
        assertTrue(texts(form), texts(form).contains("Wang"));
        // view515 is the view the test asserts hidden on the welfare form.
        assertFalse(form.findViewById(R.id.view515).isShown());
    }

    // AP-sa3: employer home → staff list → one employee: quota, used, ratio; 月度账单 lists the month's bill records
    @Test
    public void oneEmployeeInfo() {
        // The list reply and the info reply disagree on purpose: the info screen must show the
        // info reply's values, which are 1200 and 0.35.
        LocalBackend.put("employeeRelations/queryPageEmployee", "{\"result\":[{\"id\":5,\"nickname\":\"Wang\",\"consume\":10,\"shareLimit\":100}],\"totalCount\":1}");
        LocalBackend.put("employeeRelations/queryEmployeeBill", "{\"result\":[{\"type\":2,\"money\":45.5,\"date\":1000}],\"totalCount\":1}");
        LocalBackend.put("employeeRelations/queryEmployeeInfo", "{\"id\":5,\"userId\":8,\"nickname\":\"Wang\",\"status\":1,\"consume\":300,\"shareLimit\":1200,\"ratio\":0.35,\"entryTime\":1000}");
        Activity home = open(SalaryOffsetCompanyAct.class);
        click(home, R.id.tv_staff_list);
        Activity list = openNext();
        RecyclerView rows = laidOut(list.findViewById(R.id.rv_staff));
        assertTrue(texts(list), texts(list).contains("Wang"));
        tap(rows.getChildAt(0));
        idle();
        Activity info = openNext();
        String shown = texts(info);
        // shareLimit 1200 shows as "1200.00", and ratio 0.35 shows as "35/100" (0.35 × 100 = 35).
        assertTrue(shown, shown.contains("Wang") && shown.contains("本月额度：1200.00") && shown.contains("抵扣比例：35/100"));
        // a ratio set to 29 shows as 29/100 and is offered again by the picker
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        click(info, R.id.tv_setrate);
        // The latest dialog is cast to SetAmountDialog; selectAmount(29) sets the value that the
        // "确定" tap confirms.
        SetAmountDialog rate = (SetAmountDialog) ShadowDialog.getLatestDialog();
        rate.selectAmount(29);
        tap(shown(rate.getWindow().getDecorView(), "确定"));
        password("123456");
        // After the password, the info screen must read 29/100 without being reopened.
        assertTrue(texts(info), texts(info).contains("抵扣比例：29/100"));
        click(info, R.id.tv_setrate);
        // The reopened dialog's NumberPicker is found by walking its view tree, and it must start
        // on 29, the value set last.
        NumberPicker picker = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(29, picker.getValue());
        // Dismissing the dialog leaves the info screen free for the rt_bill click.
        ShadowDialog.getLatestDialog().dismiss();
        click(info, R.id.rt_bill);
        Activity bill = openNext();
        // The bill screen must request the bill list itself once opened; its reply holds one
        // record of type 2 with money 45.5.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("GET employeeRelations/queryEmployeeBill"));
        shown = texts(bill);
        // Money 45.5 shows with two decimals as "[45.50]"; type 2 shows as "[商品交易]".
        assertTrue(shown, shown.contains("[Wang]") && shown.contains("[商品交易]") && shown.contains("[45.50]"));
    }

    // AP-sa3: the bill's month picker, given a new month after it was shown, opens on that month the next time
    @Test
    public void billMonthPickerOpensOnTheMonthSetLast() {
        // The list collects every date the picker's callback receives; the assertion reads only
        // the first.
        java.util.List<java.util.Date> picked = new java.util.ArrayList<>();
        // host() supplies a CommonActivity whose decor view anchors the picker.
        com.zalletia.hobay.base.CommonActivity screen = host();
        TimePickHelper2 picker = new TimePickHelper2(screen, (date, v) -> picked.add(date));
        // The flags leave the first two fields on and the last four off, matching the year-month
        // format checked below. The first show happens before any date is set.
        picker.setType(new boolean[]{true, true, false, false, false, false}).show(screen.getWindow().getDecorView());
        java.util.Calendar march = java.util.Calendar.getInstance();
        // The day 15 has no effect on the result, because the check formats only year and month;
        // Calendar.getInstance() keeps the current time of day.
        march.set(2020, java.util.Calendar.MARCH, 15);
        picker.setDate(march).show(screen.getWindow().getDecorView());
        // Tapping tv_finish hands the shown date to the callback; "2020-03" proves the second show
        // opened on the date passed to setDate.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("2020-03", new java.text.SimpleDateFormat("yyyy-MM").format(picked.get(0)));
    }

    // AP-sa4: push 5 → my salary offset as an employee: the monthly quota and the records
    @Test
    public void employeeSalaryRecords() {
        LocalBackend.put("employeeRelations/ownershipStatus", "{}");
        // totalAvailable 250 must show as "250.00", and shareLimit 300 as "本月总额300.00".
        LocalBackend.put("shareWallet/getMyWages", "{\"myWages\":{\"shareLimit\":300,\"totalAvailable\":250,\"ratio\":0.3}}");
        // The one record's company name is what the list must show.
        LocalBackend.put("shareWallet/queryPageShareWalletDetail", "{\"result\":[{\"companyName\":\"ACME Tea\",\"type\":2,\"ratio\":0.3}]}");
        Activity wages = open(push(5, 0, 0));
        String shown = texts(wages);
        assertTrue(shown, shown.contains("250.00") && shown.contains("本月总额300.00"));
        assertTrue(shown, shown.contains("ACME Tea"));
    }

    // AP-sa4: an employee without records: each tab says so, the salary tab also after the welfare tab was seen
    @Test
    public void employeeWithoutRecordsSeesBothEmptyTexts() {
        LocalBackend.put("employeeRelations/ownershipStatus", "{}");
        LocalBackend.put("shareWallet/getMyWages", "{\"myWages\":{\"shareLimit\":300,\"totalAvailable\":250,\"ratio\":0.3}}");
        LocalBackend.put("shareWallet/queryPageShareWalletDetail", "{\"result\":[]}");
        LocalBackend.put("giveWallet/queryMyWealPage", "{\"page\":{\"result\":[]}}");
        Activity wages = open(push(5, 0, 0));
        TabLayout tabs = wages.findViewById(R.id.tab_layout);
        // Tab 1 is selected first and tab 0 afterwards, so the salary tab's empty text is checked
        // after the welfare tab has been seen.
        tabs.getTabAt(1).select();
        idle();
        assertTrue(texts(wages), texts(wages).contains("没有发福利记录"));
        tabs.getTabAt(0).select();
        idle();
        assertTrue(texts(wages), texts(wages).contains("没有抵工资记录"));
    }

    // AP-sa4: while my wages can't be had, the screen shows no empty tabs
    @Test
    public void employeeSalaryTabsWaitForTheWages() {
        // refuse makes the ownership check answer with state "failed" and the message "Try later",
        // which must come back as the toast.
        LocalBackend.refuse("employeeRelations/ownershipStatus", "failed", "Try later");
        Activity wages = open(push(5, 0, 0));
        assertEquals("Try later", toast());
        // Neither the tabs nor the pager may be visible while the wages call has failed.
        assertFalse(wages.findViewById(R.id.tab_layout).isShown() || wages.findViewById(R.id.view_pager).isShown());
    }

    // AP-sa2, AP-st1: with no staff the list offers its invite button, which opens staff management; each screen's back control closes it
    @Test
    public void emptyStaffListInvitesAndBothScreensGoBack() {
        // The empty employee map gives the pick list nothing to show, while getMyEmployee still
        // lists Wang for the staff management screen.
        LocalBackend.put("employeeRelations/myEmployeeList", "{\"myEmployeeList\":{}}");
        LocalBackend.put("employeeRelations/getMyEmployee", "{\"EmployeeRelationsBeans\":{\"W\":[{\"id\":5,\"status\":1,\"user\":{\"nickname\":\"Wang\"}}]}}");
        Activity home = open(SalaryOffsetCompanyAct.class);
        click(home, R.id.btn_set_salary);
        Activity list = openNext();
        // the empty state stands in for the list: no search, no list, no submit bar
        assertFalse(list.findViewById(R.id.et_search).isShown());
        assertFalse(list.findViewById(R.id.tv_submit).isShown());
        click(list, R.id.btn_requst_supply);
        Activity manage = openNext();
        assertEquals(StaffManageActivity.class, manage.getClass());
        // Staff management has Wang, so its include_empty view must be GONE.
        assertEquals(View.GONE, manage.findViewById(R.id.include_empty).getVisibility());
        // tapNested is used for the back controls, and each tap must leave its activity finishing:
        // first staff management, then the list under it.
        tapNested(manage.findViewById(R.id.tv_back));
        assertTrue(manage.isFinishing());
        tapNested(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    // AP-st1: staff management → a staff member → 额度: the quota is saved with the pay password, the employee's status is left alone
    @Test
    public void staffQuotaIsSavedAndStaffStays() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        // isPayPassword is set before staffInfo opens, so the quota save reaches the password
        // step.
        Activity info = staffInfo();
        // tv_leave must be hidden for an employee whose status is 1.
        assertFalse(info.findViewById(R.id.tv_leave).isShown());
        click(info, R.id.tv_quota);
        Dialog quota = ShadowDialog.getLatestDialog();
        ((TextView) quota.findViewById(R.id.et_input)).setText("300");
        tap(quota.findViewById(R.id.btn_send));
        // idle lets the send tap's queued work run before the password is entered.
        idle();
        password("123456");
        String posted = LocalBackend.received("shareWallet/updateLimit");
        assertNotNull(LocalBackend.requests() + " " + toast(), posted);
        assertTrue(posted, posted.contains("300"));
        // Saving the quota must leave the employee's status untouched, so no updateStatus request
        // may appear in the log.
        assertFalse(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("employeeRelations/updateStatus"));
    }

    // AP-st1: a staff member's 离职 asks first, then marks the employee as left
    @Test
    public void staffIsMarkedAsLeft() {
        Activity info = staffInfo();
        assertEquals("离职", ((TextView) info.findViewById(R.id.btn_pre_last)).getText().toString());
        click(info, R.id.btn_pre_last);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's title must be the question, so leaving is asked before it is sent.
        assertEquals("确认该员工已离职?", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        tap(ask.findViewById(R.id.btn_right));
        idle();
        String sent = LocalBackend.received("employeeRelations/updateStatus");
        // Both values go as strings: employeeId "5" from myemployee's id, and status "-1".
        // String.valueOf keeps the message printable when nothing was posted.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"employeeId\":\"5\"") && sent.contains("\"status\":\"-1\""));
    }

    // AP-st1: employer home → staff management: list, invite a new employee by phone → the invitation is posted
    @Test
    public void inviteStaffByPhone() {
        LocalBackend.put("user/queryPhonegetUserEncrypt", "{\"user\":{\"id\":88,\"nickname\":\"Zhao\",\"phone\":\"13700000000\"}}");
        // The employee carries a phone of its own, which differs from the invited number
        // 13700000000.
        Activity staff = staffManage("{\"id\":5,\"status\":1,\"user\":{\"nickname\":\"Wang\",\"phone\":\"13600000000\"}}");
        ListView list = staff.findViewById(R.id.lv_staff_list);
        assertFalse("no empty text over a list", staff.findViewById(R.id.vs_staff_manage_empty).isShown());
        // the letter bar above takes the window's height under Robolectric: the row is read from the list's adapter
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Wang", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(staff, R.id.tv_submit);
        Activity invite = openNext();
        type(invite, R.id.et_creditor, "13700000000");
        click(invite, R.id.btn_next);
        Activity who = openNext();
        // "Zhao" comes from the queryPhonegetUserEncrypt reply for the typed phone.
        assertTrue(texts(who), texts(who).contains("Zhao"));
        click(who, R.id.btn_invite);
        // The invitation is matched on the exact request line, with the phone as a query
        // parameter.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST employeeRelations/businessInvitation?phone=13700000000"));
    }

    // AP-st1: staff management whose last employee is gone says so alone after a pull, and still offers the invitation
    @Test
    public void staffManagementWithNoStaffSaysSo() {
        Activity staff = staffManage("{\"id\":5,\"status\":1,\"user\":{\"nickname\":\"Wang\"}}");
        // The empty reply is registered only after staffManage has loaded Wang, so the first load
        // lists him and only the pull below gets the empty map.
        LocalBackend.put("employeeRelations/getMyEmployee", "{\"EmployeeRelationsBeans\":{}}");
        View empty = staff.findViewById(R.id.vs_staff_manage_empty), rows = staff.findViewById(R.id.rv);
        // R.id.rv is cast to SwipeRefreshLayout here; the pull triggers the reload.
        pull((SwipeRefreshLayout) rows);
        idle();
        // the empty text covers the old rows, opaque
        assertTrue(empty.isShown() && empty.getHeight() == rows.getHeight() && empty.getBackground() != null);
        assertNotNull(texts(staff), shown(empty, "您还没有员工，快去邀请吧"));
        click(staff, R.id.tv_submit);
        // hosted reads which fragment class the next intent hosts, and it must be InviteFragment.
        assertEquals(InviteFragment.class.getName(), hosted(nextIntent()));
    }

    /** The number picker under this view. */
    private static NumberPicker findPicker(View view) {
        // The view tree is searched depth-first in child order; the first NumberPicker found is
        // returned, and null comes back when the tree has none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Staff management → the one employee's details. */
    private Activity staffInfo() {
        // The employee's userId 55 matches the share wallet's shareUserId, with ratio 0.5 and
        // limit 100.
        LocalBackend.put("employeeRelations/getEmployeeInformation", "{\"myemployee\":{\"id\":5,\"userId\":55,\"status\":1,\"user\":{\"nickname\":\"Wang\"}},"
                + "\"sharewallet\":{\"id\":9,\"shareUserId\":55,\"ratio\":0.5,\"shareLimit\":100}}");
        Activity staff = staffManage("{\"id\":5,\"status\":1,\"user\":{\"nickname\":\"Wang\"}}");
        ((ListView) staff.findViewById(R.id.lv_staff_list)).performItemClick(null, 1, 1);
        idle();
        return openNext();
    }

    /** Employer home → staff management, listing these employees. */
    private Activity staffManage(String employees) {
        // The given JSON objects are wrapped into one letter group "W"; a caller passing several
        // must separate them with commas.
        LocalBackend.put("employeeRelations/getMyEmployee", "{\"EmployeeRelationsBeans\":{\"W\":[" + employees + "]}}");
        // The employer home is opened fresh each time, and its staff management entry starts the
        // activity openNext returns.
        click(open(SalaryOffsetCompanyAct.class), R.id.tv_staff_manage);
        return openNext();
    }
}
