/*
 * Checks the guards and failure paths behind the application screens, using the same OrdersScreens
 * helpers and LocalBackend replies as ApplicationJobsTest. These cover a recruit level with no
 * name, refusing a debt note opened from a push, a salary offset without a pay password, and a
 * debt note the backend refuses. Each negative test asserts the visible result, a toast or a
 * dialog, and also that received returns null for the request that must not go out.
 */
package com.zalletia.hobay.function.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct;
import com.zalletia.hobay.function.application.debt.debtSmall.SmallDebtActivity;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules, branches and error paths the application jobs rest on: recruit input, refusing a debt, the pay password, a refused debt note. */
public class ApplicationRulesTest extends OrdersScreens {

    // a recruit level without a name is not published
    @Test
    public void recruitLevelNeedsName() {
        LocalBackend.put("certifyapply/queryAssociationApplyStatus", "{\"status\":1}");
        LocalBackend.put("associationMember/getMemberByStatus", "{\"result\":[]}");
        LocalBackend.put("user/no_whetherLogin", "{\"userType\":3}");
        Activity mine = open(AssociationMeAct.class);
        click(mine, R.id.tvRecruit);
        Activity recruit = openNext();
        // Only the fee is typed, so the name check is the first rule submit meets.
        type(recruit, R.id.et_join_fee, "300");
        click(recruit, R.id.btn_submit);
        assertEquals("请输入会员名称", toast());
        // A rejected level must not reach the backend at all.
        assertNull(LocalBackend.received("recruitMember/saveAndUpdate"));
    }

    // push 2 → a debt note sent to me: refusing it is posted
    @Test
    public void refuseDebtNote() {
        // The note id 8 appears both in the request path and in push(2, 8, 0); the reply gives
        // sender Chen and the note text the screen must show.
        LocalBackend.put("giveWallet/8/get", "{\"giveWallet\":{\"id\":8,\"cbp\":75,\"note\":\"old loan\",\"status\":3,"
                + "\"toUserId\":1,\"sendUser\":{\"nickname\":\"Chen\"}}}");
        Activity info = open(push(2, 8, 0));
        assertTrue(texts(info), texts(info).contains("来自 Chen") && texts(info).contains("old loan"));
        click(info, R.id.btn_debt_refuse);
        // Refusing must post to the note's own path, 8/refuseDebt.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST giveWallet/8/refuseDebt"));
    }

    // without a pay password a salary offset is not submitted: the user is asked to set one
    @Test
    public void salaryOffsetNeedsPayPassword() {
        // isPayPassword 0 means no pay password is set.
        UserPrefs.getInstance().saveInt("isPayPassword", 0);
        LocalBackend.put("employeeRelations/myEmployeeList", "{\"myEmployeeList\":{\"W\":[{\"id\":5,\"userId\":55,\"nickname\":\"Wang\"}]}}");
        Activity home = open(SalaryOffsetCompanyAct.class);
        click(home, R.id.btn_set_salary);
        Activity pick = openNext();
        ((ListView) pick.findViewById(R.id.lv_staff_list)).performItemClick(null, 1, 1);
        idle();
        click(pick, R.id.tv_submit);
        Activity form = openNext();
        type(form, R.id.et_input_quota, "200");
        ((CheckBox) form.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        click(form, R.id.btn_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog shown has no et_password field, so it is not the password entry, and no wages
        // request is posted.
        assertNull(dialog.findViewById(R.id.et_password));
        assertNull(LocalBackend.received("shareWallet/saveMoreShareWages"));
    }

    // the backend refuses a debt note (state failed): its message is shown, no success page
    @Test
    public void refusedDebtNoteShowsMessage() {
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("shareWallet/checkUserPhone", "{\"user\":{\"id\":77,\"nickname\":\"Creditor Wu\",\"phone\":\"13900000000\"}}");
        // The commission reply lets the amount step go on to submit before the send fails.
        LocalBackend.put("charge/queryCommissionByPayAmount", "{\"chargeForOrders\":{\"commission\":1.5}}");
        // The send is answered with state "failed", and its message must reach the user unchanged.
        LocalBackend.refuse("giveWallet/sendDebt", "failed", "daily limit reached");
        Activity a = open(SmallDebtActivity.class);
        type(a, R.id.et_creditor, "13900000000");
        click(a, R.id.btn_next);
        type(a, R.id.et_how_much, "88");
        type(a, R.id.et_say_what, "for lunch");
        ((CheckBox) a.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        click(a, R.id.btn_submit);
        password("123456");
        assertEquals("daily limit reached", toast());
        // No text containing "成功" may appear after the refusal.
        assertFalse(texts(a), texts(a).contains("成功"));
    }
}
