/*
 * Each test runs a debt screen against the local backend. It stubs replies by path with
 * LocalBackend.put or refuse, opens the screen, drives its views, and then checks the shown texts
 * or the request bodies the backend received. Stubs go in before the screen or tap that asks for
 * them. The first test follows a chain of screens (debt home, then the list, then the note) with
 * openNext, so each step is the screen the previous tap started. top() gives the large-debt test
 * the view of the newest fragment, which is re-read after every next button.
 */
package com.zalletia.hobay.function.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;
import com.zalletia.hobay.function.application.debt.DebtHomeActivity;
import com.zalletia.hobay.function.application.debt.debtBig.BigDebtActivity;
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListFragment;
import com.zalletia.hobay.function.application.debt.debtSmall.SmallDebtActivity;
import com.zalletia.hobay.function.client.ClientJobsTest;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** AP-db1–AP-db3: the debt home and my debts, a small debt note to a creditor, a large-debt application. */
public class DebtJobsTest extends OrdersScreens {

    /** The view of the fragment on top of the activity. */
    static View top(Activity activity) {
        // Takes the fragment added last, so the caller sees the current step; an activity without
        // fragments makes get(-1) throw.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    // AP-db1: me grid "debt" → debt home with the wallet; "my debts" lists a received note; accepting it posts
    @Test
    public void debtHomeListAndAccept() {
        // Only the grid entry's intent is taken here, so the backend stubs below can be put before
        // the debt home opens and asks for them.
        Intent intent = meGrid(R.string.debt);
        assertEquals(DebtHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The wallet figure 1234.5 is what the home's texts must contain at the assertion below.
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":1234.5}}");
        // Id 7 ties this received note to the giveWallet/7/get reply and to the accept request
        // that must end in ?id=7.
        LocalBackend.put("giveWallet/queryMyDebt", "{\"myDebtList\":[{\"id\":7,\"cbp\":50,\"note\":\"lunch money\",\"status\":3,"
                + "\"toUserId\":1,\"sendUser\":{\"nickname\":\"Li\"}}]}");
        // The sent list is empty, so the single adapter item counted below can only be the
        // received note.
        LocalBackend.put("giveWallet/queryMySendDebt", "{\"mySendDebtList\":[]}");
        LocalBackend.put("giveWallet/7/get", "{\"giveWallet\":{\"id\":7,\"cbp\":50,\"note\":\"lunch money\",\"status\":3,"
                + "\"toUserId\":1,\"sendUser\":{\"nickname\":\"Li\"}}}");
        Activity home = open(DebtHomeActivity.class, intent);
        assertTrue(texts(home), texts(home).contains("1234.5"));
        // The tip view must stay hidden when there is no tip to show.
        assertFalse("no blank top tip", home.findViewById(R.id.tv_top_tips).isShown());
        click(home, R.id.tv_right);
        Activity list = openNext();
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_debt));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("来自 Li"));
        assertTrue(texts(list), texts(list).contains("lunch money"));
        // Tapping the first laid-out row starts the note's info screen, which openNext then opens.
        tap(rv.getChildAt(0));
        Activity info = openNext();
        assertTrue(texts(info), texts(info).contains("待接受"));
        click(info, R.id.btn_debt_accept);
        // The accept is checked by its exact method, path and query among the recorded requests.
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().contains("POST giveWallet/saveMyDebtByGiveWalletId?id=7"));
        // the debt home keeps its title bar: its arrow closes it
        tapsAllowed();
        click(home, R.id.iv_finish);
        assertTrue("the arrow closes the debt home", home.isFinishing());
    }

    // AP-db1: my debts whose sent list can't be had: that tab says so when the user turns to it
    @Test
    public void failedDebtTabSaysSo() {
        // The received list is empty and the sent list is refused, so the only failure comes from
        // the second tab.
        LocalBackend.put("giveWallet/queryMyDebt", "{\"myDebtList\":[]}");
        LocalBackend.refuse("giveWallet/queryMySendDebt", "failed", "Try later");
        // Hosts the list fragment with no arguments.
        Activity list = fragment(DebtListFragment.class, null);
        ((TabLayout) list.findViewById(R.id.tab_debt)).getTabAt(1).select();
        // Idling lets the tab switch send its request and handle the refusal before the empty view
        // is read.
        idle();
        TextView empty = list.findViewById(R.id.tv_debt_empty);
        assertTrue(empty.isShown());
        assertEquals("加载失败", empty.getText().toString());
    }

    // AP-db2: small debt — creditor by phone, amount and note, pay password → the debt is posted
    @Test
    public void smallDebtNoteIsPosted() {
        // Marks a pay password as set, so submitting reaches the password entry filled at the end
        // of the test.
        UserPrefs.getInstance().saveInt("isPayPassword", 1);
        // The creditor's id 77 comes from this reply and must reappear in the posted debt body.
        LocalBackend.put("shareWallet/checkUserPhone", "{\"user\":{\"id\":77,\"nickname\":\"Creditor Wu\",\"phone\":\"13900000000\"}}");
        LocalBackend.put("charge/queryCommissionByPayAmount", "{\"chargeForOrders\":{\"commission\":1.5}}");
        Activity a = open(SmallDebtActivity.class);
        // the contact book icon, with its caption, fills the phone from a picked contact
        View icon = a.findViewById(R.id.iv_contact);
        assertNotNull(shown((View) icon.getParent(), "通讯录"));
        // Serves the test contacts under the contacts authority, and the permission is granted
        // before the icon tap, so the picker lists "Wu Fang".
        Robolectric.setupContentProvider(ClientJobsTest.PhoneContacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(a, R.id.iv_contact);
        Intent pick = nextIntent();
        // The pick intent is started as a real screen; its result is handed back to the debt
        // screen by hand with the same intent, and the picked phone 13900001234 lands in the
        // creditor field.
        Activity contacts = start(pick);
        tap(row(contacts.getWindow().getDecorView(), "Wu Fang"));
        shadowOf(a).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        idle();
        assertEquals("13900001234", ((TextView) a.findViewById(R.id.et_creditor)).getText().toString());
        // The picked phone is then overwritten with the number the checkUserPhone stub answers
        // for.
        type(a, R.id.et_creditor, "13900000000");
        click(a, R.id.btn_next);
        assertTrue(texts(a), texts(a).contains("Creditor Wu"));
        type(a, R.id.et_how_much, "88");
        type(a, R.id.et_say_what, "for lunch");
        ((CheckBox) a.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        click(a, R.id.btn_submit);
        password("123456");
        // received gives the body posted to that path, or null when nothing was posted.
        String posted = LocalBackend.received("giveWallet/sendDebt");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("88") && posted.contains("for lunch") && posted.contains("77"));
    }

    // AP-db3: large-debt application — debtor, creditor, property → the application is posted
    @Test
    public void bigDebtApplicationIsPosted() {
        Activity a = open(BigDebtActivity.class);
        // Each next button brings up a new step, so top(a) is read again after every click: first
        // debtor, then creditor, then property.
        click(top(a), R.id.btn_immediately_apply);
        View info = top(a);
        type(info, R.id.et_input_name, "Chen");
        type(info, R.id.et_input_phone_num, "13811112222");
        click(info, R.id.btn_debt_info_next);
        View add = top(a);
        type(add, R.id.et_input_name, "Creditor Co");
        type(add, R.id.et_input_phone_num, "13833334444");
        type(add, R.id.et_debt_input_pay, "500000");
        type(add, R.id.tv_debt_input_pay_time, "2020-01-01");
        click(add, R.id.btn_debt_info_add_next);
        View money = top(a);
        type(money, R.id.et_input_name, "Warehouse");
        type(money, R.id.et_debt_input_pay, "900000");
        type(money, R.id.tv_debt_input_location, "浙江省杭州市西湖区");
        click(money, R.id.btn_debt_info_add_money_next);
        // The one saved application must carry a value from each of the three steps.
        String posted = LocalBackend.received("debtLarge/save");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("Chen") && posted.contains("Creditor Co") && posted.contains("Warehouse"));
    }
}
