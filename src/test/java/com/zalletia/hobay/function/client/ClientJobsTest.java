/*
 * Runs the client screens end to end under Robolectric. Each test seeds LocalBackend with canned
 * JSON replies per endpoint, then reaches MyClientAct through clients(). It taps rows, popups and
 * buttons, and checks both the texts shown and the requests LocalBackend recorded. idle() runs
 * between steps so that posted work and backend replies land before the asserts, and the import
 * test installs PhoneContacts as the device's contacts provider.
 */
package com.zalletia.hobay.function.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.chat2.ChatJobsTest;
import com.zalletia.hobay.function.client.details.ClientInfoFrag;
import com.zalletia.hobay.function.client.details.EditClientFrag;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.me2.dialog.PartnerToolsDialog;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CL1–CL3: my clients from the Me tab's partner tools: the lists, a client's detail, editing, adding, deleting and importing contacts. */
@Config(qualifiers = "w360dp-h800dp")
public class ClientJobsTest extends ScreenTest {

    /**
     * Registered without a query, this reply also answers the paged request that
     * clientListShowsClients asserts, which carries currentPage and pageSize.
     */
    private static final String LIST = "customer/getQueryPageMyCustomer";
    /**
     * partnerStatus -1 is the not-yet-activated state, so the detail offers 取消 and 编辑; createTime
     * is epoch milliseconds.
     */
    private static final String CLIENT = "{\"id\":5,\"name\":\"Zhou Min\",\"phone\":\"13912345678\",\"company\":\"Zhou Tea\","
            + "\"partnerStatus\":-1,\"createTime\":1700000000000}";

    @Before
    public void logInWithImSignature() {
        // Runs before every test, so each screen opens logged in.
        ChatJobsTest.imLogin();
    }

    /** My clients, opened from the partner tools dialog's "manage" entry. */
    static MyClientAct clients() {
        HomeActivity home = start(HomeActivity.class);
        // The dialog is built and shown directly on the home activity, not reached through the Me
        // tab.
        PartnerToolsDialog tools = new PartnerToolsDialog(home, true);
        tools.show();
        tap(tools.findViewById(R.id.tv_manage));
        // The cast fails with ClassCastException if the manage entry started any screen other than
        // MyClientAct.
        return (MyClientAct) next();
    }

    // CL1: the tools dialog opens my clients; the list shows them with their state
    @Test
    public void clientListShowsClients() {
        LocalBackend.put(LIST, "{\"result\":[{\"id\":5,\"name\":\"Zhou Min\",\"phone\":\"13912345678\",\"partnerStatus\":1}]}");
        MyClientAct clients = clients();
        // texts() brackets each shown text, so "[Zhou Min][13912345678]" asserts the name and
        // phone sit side by side; partnerStatus 1 shows as 已激活.
        assertTrue(texts(clients), texts(clients).contains("[Zhou Min][13912345678]") && texts(clients).contains("[已激活]"));
        // The first load asks for page 1 with 10 rows.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("GET " + LIST + "?currentPage=1&pageSize=10"));
    }

    // CL1: when the next page could not be had, the list reloaded after a client is deleted shows each client once
    @Test
    public void reloadedListShowsEachClientOnce() {
        // Builds exactly one full page of ten clients with ids 1 to 10 and names Client 0 to
        // Client 9. For i = 3 the phone is "1390000000" + 3 = 13900000003. A full page makes the
        // list ask for page 2.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"Client ").append(i)
                    .append("\",\"phone\":\"1390000000").append(i).append("\",\"partnerStatus\":-1}");
        }
        LocalBackend.put(LIST + "?currentPage=1&pageSize=10", "{\"result\":[" + page + "]}");
        // A bare JSON string instead of an object, so loading page 2 fails.
        LocalBackend.put(LIST + "?currentPage=2&pageSize=10", "\"unreadable\"");
        // Client 9 has id 10, so this is the detail of the last row.
        LocalBackend.put("customer/getCustomerById", "{\"id\":10,\"name\":\"Client 9\",\"partnerStatus\":-1}");
        MyClientAct clients = clients();
        androidx.recyclerview.widget.RecyclerView list = clients.findViewById(R.id.rcy_all_client);
        // Position 10 is past the last row (0 to 9), which triggers the load of the next page.
        list.scrollToPosition(10);
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET " + LIST + "?currentPage=2&pageSize=10"));
        tap(row(clients.getWindow().getDecorView(), "Client 9"));
        Activity detail = next();
        // tv_cancel on a not-activated client's detail deletes it, as clientIsDeleted checks, and
        // the list reloads.
        tap(detail.findViewById(R.id.tv_cancel));
        idle();
        // Page 1 still answers ten clients, so a size of 10 means the reload replaced the rows
        // rather than appending them to what was shown.
        assertEquals(10, ((ClientAdapter) list.getAdapter()).getData().size());
    }

    // CL2: a client's row opens the detail; editing the company saves the client and the detail reloads
    @Test
    public void clientIsEditedFromItsDetail() {
        LocalBackend.put(LIST, "{\"result\":[" + CLIENT + "]}");
        LocalBackend.put("customer/getCustomerById", CLIENT);
        MyClientAct clients = clients();
        tap(row(clients.getWindow().getDecorView(), "Zhou Min"));
        Activity detail = next();
        // hosted() reads which fragment the detail activity hosts from its intent.
        assertEquals(ClientInfoFrag.class.getName(), hosted(detail.getIntent()));
        assertTrue(texts(detail), texts(detail).contains("[公司][Zhou Tea]"));
        // not yet activated: 取消 and 编辑, not the activated client's lone 编辑
        assertTrue(detail.findViewById(R.id.tv_cancel).isShown());
        // editor2 is the activated client's lone edit button; it stays hidden here.
        assertTrue(!detail.findViewById(R.id.editor2).isShown());

        tap(detail.findViewById(R.id.editor));
        idle();
        // The edit screen is started for a result, so the test starts CommonActivity itself with
        // the captured intent and later hands its result back.
        android.content.Intent editIntent = nextIntent();
        Activity edit = start(com.zalletia.hobay.base.CommonActivity.class, editIntent);
        assertEquals(EditClientFrag.class.getName(), hosted(editIntent));
        ((EditText) edit.findViewById(R.id.edit_company)).setText("Zhou Tea House");
        tap(edit.findViewById(R.id.btn_ok));
        idle();
        String saved = LocalBackend.received("customer/saveCustomer");
        // The body carries "id":5, so this saves the existing client instead of adding a new one.
        assertTrue(saved, saved.contains("\"id\":5") && saved.contains("\"company\":\"Zhou Tea House\""));
        assertEquals("客户修改成功", toast());
        // Delivering the edit screen's result to the detail is what makes the detail reload.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        // Two fetches: the one when the detail opened and the one after the edit result.
        assertEquals(2, LocalBackend.requests().stream().filter(r -> r.startsWith("GET customer/getCustomerById")).count());
    }

    // CL2: a client without a partner state opens for editing from its detail
    @Test
    public void clientWithoutStateOpensForEditing() {
        // No partnerStatus key at all, unlike CLIENT.
        String client = "{\"id\":6,\"name\":\"Qian Yu\",\"phone\":\"13911112222\",\"company\":\"Qian Print\",\"createTime\":1700000000000}";
        LocalBackend.put(LIST, "{\"result\":[" + client + "]}");
        LocalBackend.put("customer/getCustomerById", client);
        MyClientAct clients = clients();
        tap(row(clients.getWindow().getDecorView(), "Qian Yu"));
        Activity detail = next();
        tap(detail.findViewById(R.id.editor));
        idle();
        // The edit screen still opens even though the client has no partner state.
        assertEquals(EditClientFrag.class.getName(), hosted(nextIntent()));
    }

    // CL2: the add menu's "new" entry saves a new client
    @Test
    public void clientIsAdded() {
        MyClientAct clients = clients();
        tap(clients.findViewById(R.id.add));
        idle();
        // rl_add_friends is the popup's "new client" entry.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_add_friends));
        Activity edit = next();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Sun Li");
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13700001111");
        ((EditText) edit.findViewById(R.id.edit_company)).setText("Sun Trading");
        tap(edit.findViewById(R.id.btn_ok));
        idle();
        String saved = LocalBackend.received("customer/saveCustomer");
        assertTrue(saved, saved.contains("\"name\":\"Sun Li\"") && saved.contains("\"phone\":\"13700001111\""));
        assertEquals("客户添加成功", toast());
    }

    // CL2: a client whose phone is not a phone number is refused before saving
    @Test
    public void invalidPhoneIsRefused() {
        MyClientAct clients = clients();
        tap(clients.findViewById(R.id.add));
        idle();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_add_friends));
        Activity edit = next();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Sun Li");
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("12345");
        ((EditText) edit.findViewById(R.id.edit_company)).setText("Sun Trading");
        tap(edit.findViewById(R.id.btn_ok));
        idle();
        assertEquals("请输入正确的手机号", toast());
        // received() gives null because no save request was sent.
        assertEquals(null, LocalBackend.received("customer/saveCustomer"));
    }

    // CL2: the detail's delete removes the client
    @Test
    public void clientIsDeleted() {
        LocalBackend.put(LIST, "{\"result\":[" + CLIENT + "]}");
        LocalBackend.put("customer/getCustomerById", CLIENT);
        MyClientAct clients = clients();
        tap(row(clients.getWindow().getDecorView(), "Zhou Min"));
        Activity detail = next();
        tap(detail.findViewById(R.id.tv_cancel));
        idle();
        // The client's id 5 goes in the query string of a DELETE request.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("DELETE customer/deleteCustomerById?id=5"));
        // After the delete the detail closes itself.
        assertTrue(detail.isFinishing());
    }

    /** The phone's contacts as the contacts provider answers them. */
    public static class PhoneContacts extends TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // data1 holds each phone as typed, with dashes and spaces.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "lookup", "data1"});
            cursor.addRow(new Object[]{1, "Wu Fang", "k1", "139-0000 1234"});
            cursor.addRow(new Object[]{2, "Zheng Hao", "k2", "138 0000 5678"});
            return cursor;
        }
    }

    // CL3: the add menu's import entry lists the phone's contacts; all of them are uploaded as clients
    @Test
    public void contactsAreImported() {
        // Registered under the contacts authority, so every query the app makes there gets these
        // two rows, whatever uri, selection or sort it passes.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        // Granted up front so the import screen reads contacts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The batch save reports both contacts saved and none failed.
        LocalBackend.put("customer/saveBatchCustomer", "{\"successNum\":2,\"failNum\":0}");
        MyClientAct clients = clients();
        tap(clients.findViewById(R.id.add));
        idle();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_scan_pop));
        Activity lead = next();
        idle();
        assertTrue(texts(lead), texts(lead).contains("[Wu Fang]") && texts(lead).contains("[Zheng Hao]"));
        // Selecting all contacts here is what makes the import upload both of them.
        tap(lead.findViewById(R.id.ck_select_all));
        idle();
        tap(lead.findViewById(R.id.lead));
        idle();
        String sent = LocalBackend.received("customer/saveBatchCustomer");
        // The uploaded numbers have their separators removed: "139-0000 1234" becomes 13900001234.
        assertTrue(sent, sent.contains("13900001234") && sent.contains("13800005678"));
    }
}
