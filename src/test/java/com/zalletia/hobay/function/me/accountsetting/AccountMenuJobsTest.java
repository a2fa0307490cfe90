/*
 * Tests the settings menu reached from the Me tab: setting and changing the pay password,
 * receiving addresses, about and feedback, and invoice details, all against LocalBackend stubs.
 * Each test starts from openMe() through openSettings(), or opens a fragment directly. It then
 * fills fields, taps views and lets queued work run with idle(). Finally it checks the requests
 * LocalBackend recorded, the toast, the next started intent or whether the screen is finishing. A
 * stub put before a screen opens feeds that screen's first load. A stub put just before a tap
 * feeds only the work that tap starts.
 */
package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.AccountFragment;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.UpdatePayPasswordFragment;
import com.zalletia.hobay.function.me.accountsetting.address.AddressListFragment;
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment;
import com.zalletia.hobay.function.me.accountsetting.invoice.info.InvoiceInfoFrag;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AC3, AC4, AC5, AC7: the rows of the settings menu (account safety, addresses, about, feedback, invoice). */
public class AccountMenuJobsTest extends MeTabScreens {

    /**
     * Opens the Me tab, taps its settings entry and checks that the intent hosts
     * AccountSettingFragment. It returns the screen next() opens from that intent, and later taps
     * in each test are made on this returned activity.
     */
    private static Activity openSettings() {
        Activity me = openMe();
        assertHosts(AccountSettingFragment.class, tap(me, R.id.tv_setting));
        return next();
    }

    /**
     * Walks Me, then settings, then account safety, then the pay-password row, and returns the
     * pay-password form. The safety screen must show the phone 13800000000 from the user-detail
     * stub in openMe(). isPayPassword is stored as 0 before the row is tapped, and the row then
     * opens PayPasswordFragment; with the flag set, payPasswordIsChanged shows the same row
     * opening the change form.
     */
    private static Activity payPassword() {
        Activity settings = openSettings();
        assertHosts(AccountFragment.class, tap(settings, R.id.tv_account_safety));
        Activity safety = next();
        assertTrue(texts(safety).contains("13800000000"));
        UserPrefs.getInstance().saveInt("isPayPassword", 0);
        assertHosts(PayPasswordFragment.class, tap(safety, R.id.tv_pay_password));
        return next();
    }

    /**
     * Casts the view to EditText. An id that names another view type fails with
     * ClassCastException, and an id that is not found fails with NullPointerException.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test // AC3: a pay password is set with the SMS code and stored as set
    public void payPasswordIsSet() {
        Activity screen = payPassword();
        // The code is requested first, and the test requires that verification-code request before
        // anything else is filled.
        tap(screen.findViewById(R.id.btn_change_pay_count));
        idle();
        assertTrue(LocalBackend.requests().contains("POST user/sendVerifiyCode"));
        fill(screen, R.id.et_phone_code, "4321");
        fill(screen, R.id.et_pay_pas, "135790");
        fill(screen, R.id.et_confirm_pay_pas, "135790");
        tap(screen.findViewById(R.id.btn_save));
        idle();
        // The code typed into et_phone_code travels as the verifiycode query parameter, so 4321
        // must appear in the recorded request line. If it does not, the failure message lists
        // every recorded request.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST user/setupPayPassword?verifiycode=4321"));
        // On success the set flag is stored in UserPrefs and the form closes itself.
        assertTrue(UserPrefs.getInstance().isPayPasswordSet());
        assertTrue(screen.isFinishing());
    }

    @Test // AC3 error path: a confirmation that differs is refused before anything is sent
    public void payPasswordMismatchIsRefused() {
        Activity screen = payPassword();
        fill(screen, R.id.et_phone_code, "4321");
        fill(screen, R.id.et_pay_pas, "135790");
        // The confirmation differs from the password only in its last digit, 135791 against
        // 135790, and that alone must trigger the refusal.
        fill(screen, R.id.et_confirm_pay_pas, "135791");
        tap(screen.findViewById(R.id.btn_save));
        idle();
        assertEquals(screen.getString(R.string.tips_confirm_password_error), toast());
        // received gives null when nothing reached that path, so this proves the mismatch is
        // caught before any request goes out.
        assertNull(LocalBackend.received("user/setupPayPassword"));
    }

    @Test // AC3 branch: with a pay password already set, the row opens the change form; a change is sent
    public void payPasswordIsChanged() {
        Activity settings = openSettings();
        tap(settings, R.id.tv_account_safety);
        Activity safety = next();
        // The flag is set after the safety screen has opened but before the tap, so the row reads
        // the flag at tap time, not at load.
        UserPrefs.getInstance().setPayPasswordSet();
        assertHosts(UpdatePayPasswordFragment.class,
                tap(safety, R.id.tv_pay_password));
        Activity change = next();
        fill(change, R.id.et_old_pas, "135790");
        fill(change, R.id.et_new_pas, "246802");
        fill(change, R.id.et_confirm_pas, "246802");
        tap(change.findViewById(R.id.btn_submit));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST user/updatePayPassword"));
        // The result screen is started by the submit response rather than by a tap(...) call, so
        // its intent is taken with nextIntent() and then opened with start().
        Intent success = nextIntent();
        assertHosts(SuccessFragment.class, success);
        assertTrue(change.isFinishing());
        assertTrue(texts(start(success)).contains("[设置成功]"));
    }

    @Test // AC4: the address row opens the receiving-address list (a Flutter page)
    public void addressRowOpensTheAddressList() {
        Activity settings = openSettings();
        Intent intent = tap(settings, R.id.tv_shipping_address);
        // The address row starts FlutterBoostActKT. The route appears only in the extras, so their
        // string form is searched for /receive_address.
        assertStarts(FlutterBoostActKT.class, intent);
        assertTrue(String.valueOf(intent.getExtras()), String.valueOf(intent.getExtras()).contains("/receive_address"));
    }

    @Test // AC4: the native address list shows my addresses and a new one is saved
    public void addressIsAdded() {
        // One stored address, marked as default with defaultAddress 1, gives the list a single row
        // to show.
        LocalBackend.put("receivingAddress/addressList", "{\"receivingaddressList\":[{\"id\":3,\"name\":\"Li Lei\",\"telephone\":\"13900000000\","
                + "\"provinceName\":\"Zhejiang\",\"cityName\":\"Hangzhou\",\"areaName\":\"Xihu\",\"addressDetails\":\"1 Lake Road\",\"defaultAddress\":1}]}");
        // The native list is opened directly, because the settings row starts the Flutter page
        // instead.
        Activity list = fragment(AddressListFragment.class, null);
        assertTrue(texts(list), texts(list).contains("Li Lei"));
        Intent intent = tap(list, R.id.btn_add_address);
        assertHosts(AddAddressFragment.class, intent);
        Activity add = next();
        fill(add, R.id.et_address_name, "Han Mei");
        fill(add, R.id.et_phone, "13700000000");
        ((TextView) add.findViewById(R.id.tv_address)).setText("Jiangsu-Nanjing-Gulou");
        tap(add.findViewById(R.id.bt_save));
        // The region is set as plain text on tv_address and the detail field is left empty, so the
        // first save stops with the detail-address toast.
        assertEquals("请填写详细地址", toast());
        tapsAllowed();
        fill(add, R.id.et_address_info, "9 Bell Street");
        tap(add.findViewById(R.id.bt_save));
        idle();
        String sent = LocalBackend.received("receivingAddress/save");
        assertNotNull(toast(), sent);
        // The saved body must carry the name, the city taken from the region text and the detail
        // line.
        assertTrue(sent, sent.contains("Han Mei") && sent.contains("Nanjing") && sent.contains("9 Bell Street"));
        assertTrue(add.isFinishing());
    }

    @Test // AC4: an address of the native list is edited and deleted from its row
    public void addressIsEditedAndDeleted() {
        // Two rows with ids 3 and 4 are stubbed. Deleting Li Lei must send addressid=3, so the
        // request carries the row's id, not its list position.
        LocalBackend.put("receivingAddress/addressList", "{\"receivingaddressList\":[{\"id\":3,\"name\":\"Li Lei\"},{\"id\":4,\"name\":\"Han Mei\"}]}");
        Activity list = fragment(AddressListFragment.class, null);
        tap(row(list.getWindow().getDecorView(), "Li Lei").findViewById(R.id.ib_delete));
        tapsAllowed();
        // The delete goes out only through the confirm dialog's right button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("DELETE receivingAddress/delete?addressid=3"));
        tapsAllowed();
        // The edit icon of the remaining row opens AddAddressFragment with that row's name filled
        // in.
        tap(row(list.getWindow().getDecorView(), "Han Mei").findViewById(R.id.ib_edit));
        idle();
        assertTrue(texts(opened(AddAddressFragment.class)).contains("[Han Mei]"));
    }

    @Test // AC4: a row is made the default while the default row is further down, not yet shown; only the new one stays marked
    public void defaultMovesFromARowNotShown() {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            // Builds eight rows with ids and names 1 to 8, and only the last one is marked as
            // default. For example, i=8 appends {"id":8,"name":"Name 8","defaultAddress":1}, while
            // i=1 appends {"id":1,"name":"Name 1"}.
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Name ").append(i).append(i == 8 ? "\",\"defaultAddress\":1}" : "\"}");
        }
        LocalBackend.put("receivingAddress/addressList", "{\"receivingaddressList\":[" + rows + "]}");
        Activity list = fragment(AddressListFragment.class, null);
        View root = list.getWindow().getDecorView();
        // Row 8 must start off screen, so it has no bound view when the default moves to row 1.
        assertNull(texts(list), shown(root, "Name 8"));
        tap(row(root, "Name 1").findViewById(R.id.cb_default));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST receivingAddress/updateDefaultAddress?addressid=1"));
        ((RecyclerView) list.findViewById(R.id.rv_address_list)).scrollToPosition(7);
        idle();
        // Scrolling to position 7, the eighth row, binds Name 8 only now. Its checkbox must come
        // out unchecked, so the default mark was cleared in the list's data and not only in views
        // that were on screen.
        assertFalse(((CheckBox) row(root, "Name 8").findViewById(R.id.cb_default)).isChecked());
    }

    @Test // AC5: about checks the version with the server; feedback is sent
    public void aboutChecksTheVersionAndFeedbackIsSent() {
        Activity settings = openSettings();
        assertHosts(AboutWeFragment.class, tap(settings, R.id.tv_about_we));
        Activity about = next();
        // The version stub goes in after the about screen opens and before the check is tapped, so
        // the check reads it at tap time. With versionCode 31 the update dialog must appear.
        LocalBackend.put("appversion/no_currentVersion", "{\"versionCode\":31}");
        tap(about.findViewById(R.id.tv_new_version_check));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否更新？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Feedback is reached by tapping the settings screen again, which stays open under the
        // about screen.
        assertHosts(FaceBackFragment.class, tap(settings, R.id.tv_feedback));
        Activity feedback = next();
        fill(feedback, R.id.et_input_face_back, "Search is slow");
        tap(feedback.findViewById(R.id.btn_save_info));
        idle();
        // String.valueOf keeps the failure message from throwing when nothing was received.
        assertTrue(String.valueOf(LocalBackend.received("feedback/save")), LocalBackend.received("feedback/save").contains("Search is slow"));
        assertEquals("感谢您的反馈", toast());
    }

    @Test // AC5 error path: a refused feedback is told to the user and the screen stays
    public void refusedFeedbackIsReported() {
        // The refusal is registered before any screen opens, so the first submit already meets it.
        LocalBackend.refuse("feedback/save", "failed", "server busy");
        Activity settings = openSettings();
        tap(settings, R.id.tv_feedback);
        Activity feedback = next();
        fill(feedback, R.id.et_input_face_back, "Search is slow");
        tap(feedback.findViewById(R.id.btn_save_info));
        idle();
        // The toast is the screen's own failure text, not the refusal's message "server busy".
        assertEquals("提交信息失败", toast());
        assertTrue(!feedback.isFinishing());
    }

    @Test // AC7: the stored invoice details are shown and an edit is saved
    public void invoiceDetailsAreEdited() {
        Activity settings = openSettings();
        // The invoice stub is put after settings opens and before the row is tapped, so it is what
        // InvoiceInfoFrag loads.
        LocalBackend.put("ordersInvoice/queryUserInvoice",
                "{\"id\":7,\"invoiceName\":\"Li Lei\",\"invoiceRise\":1,\"phone\":\"13900000000\",\"mailBox\":\"li@example.com\"}");
        assertHosts(InvoiceInfoFrag.class, tap(settings, R.id.tv_invoice_info));
        Activity invoice = next();
        assertEquals("Li Lei", ((TextView) invoice.findViewById(R.id.et_name)).getText().toString());
        fill(invoice, R.id.et_name, "Han Mei");
        idle();
        tap(invoice.findViewById(R.id.tv_save));
        idle();
        String sent = LocalBackend.received("ordersInvoice/saveOrUpdateUserInvoice");
        assertNotNull(toast(), sent);
        // The saved body must keep the loaded id 7 alongside the edited name.
        assertTrue(sent, sent.contains("Han Mei") && sent.contains("\"id\":7"));
        assertEquals("保存发票信息成功", toast());
    }
}
