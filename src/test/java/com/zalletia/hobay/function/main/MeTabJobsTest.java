/*
 * Drives the me tab of HomeActivity against LocalBackend and checks what it shows and what each
 * entry opens. Each test first puts canned responses for the backend paths the tab reads, then
 * starts HomeActivity and switches to the tab through meTab, which also throws away any intents
 * queued during startup. Taps go through the shared ScreenTest helpers. idle() is called whenever
 * a step waits on a backend reply. The latest dialog is read from ShadowDialog, and the next
 * started activity from nextIntent().
 */
package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.client.MyClientAct;
import com.zalletia.hobay.function.main.me2.dialog.InviteDialog;
import com.zalletia.hobay.function.main.me2.dialog.PartnerToolsDialog;
import com.zalletia.hobay.function.me.invite.InviteFragKT;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;

import com.zalletia.hobay.utils.UserPrefs;


import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** ME1, ME2, ME3, ME5: the me tab (MeFragment in HomeActivity) — profile and counts, the invite card, partner tools, customer service and help. */
@Config(qualifiers = "w360dp-h800dp")
public class MeTabJobsTest extends ScreenTest {

    /** The real login hands over the IM signature too; without one HomeActivity's IM check logs the user out. */
    @Before
    public void withImSignature() {
        UserPrefs.getInstance().setUserSign("test-sig");
    }


    // ME1: the me tab shows the profile, assets and order counts the backend holds; a pull reloads them
    @Test
    public void meTabShowsProfileAssetsAndCounts() {
        // The phone number is expected in tv_remain and the province and city in tv_level, so the
        // view ids do not describe the data they hold.
        LocalBackend.put("user/getUserDetail", "{\"nickName\":\"Li Lei\",\"companyName\":\"Acme Trading\","
                + "\"phone\":\"13900001111\",\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"companyStatus\":1}");
        LocalBackend.put("assets/getMyAssets", "{\"cbpAvailable\":1250.5,\"cbpIncome\":980.25,\"commission\":12}");
        LocalBackend.put("batchOrders/orderCount", "{\"buyOrderNum\":4,\"buyOrderAmount\":99.5,\"couponNUm\":2,"
                + "\"toRecieveAmount\":30,\"saleOrderAmount\":45.5}");
        // A CRM role of "0" is what keeps the users and income entries hidden in the first half;
        // the refresh below switches it to "1".
        LocalBackend.put("user/checkUserCrmRole", "0");
        HomeActivity home = start(HomeActivity.class);
        View me = meTab(home);
        assertFalse("no sales role: no users and income entries", me.findViewById(R.id.tv_user).isShown() || me.findViewById(R.id.tv_income).isShown());
        assertEquals("Li Lei", text(me, R.id.tv_name));
        assertEquals("13900001111", text(me, R.id.tv_remain));
        // Province and city are joined with no separator: "Zhejiang" + "Hangzhou" gives
        // "ZhejiangHangzhou".
        assertEquals("ZhejiangHangzhou", text(me, R.id.tv_level));
        // Amounts are shown with two decimals, so 1250.5 appears as "1250.50", while 980.25 stays
        // as it is.
        assertEquals("1250.50\n可用易贝", text(me, R.id.tv_ybe_repay));
        assertEquals("980.25\n账户余额（易贝）", text(me, R.id.tv_repay));
        assertEquals("4\n采购订单", text(me, R.id.tv_buy_order));
        assertEquals("2\n优惠券", text(me, R.id.tv_coupon));
        // These two figures are read from all texts on the home screen rather than from one view;
        // 30 and 45.5 appear as "30.00" and "45.50".
        assertTrue(texts(home), texts(home).contains("[待收金额][30.00]") && texts(home).contains("[销售额][45.50]"));

        // The second detail response has both certification statuses at 2 and credit grade 0,
        // which the badge assertion below depends on.
        LocalBackend.put("user/getUserDetail", "{\"nickName\":\"Han Meimei\",\"companyStatus\":2,\"personalStatus\":2,\"creditGrade\":0}");
        LocalBackend.put("user/checkUserCrmRole", "1");
        SwipeRefreshLayout refresh = me.findViewById(R.id.fv);
        // The pull only starts the reload; idle() lets the new responses reach the views before
        // anything is read.
        pull(refresh);
        idle();
        assertEquals("Han Meimei", text(me, R.id.tv_name));
        android.widget.ImageView badge = me.findViewById(R.id.iv_second);
        assertTrue("both certifications show the badge, with a picture at grade 0", badge.isShown() && badge.getDrawable() != null);
        assertFalse("the spinner stops once the page is in", refresh.isRefreshing());
        assertTrue("a sales role shows the users and income entries", me.findViewById(R.id.tv_user).isShown() && me.findViewById(R.id.tv_income).isShown());
    }

    // ME2: the QR icon shows my invite card with my name and company; "share" hands it to the share dialog
    @Test
    public void inviteCardShowsAndShares() {
        // Storage permission is granted before the dialog opens, so the save and share steps in
        // these tests run without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalBackend.put("user/getUserDetail", "{\"nickName\":\"Li Lei\",\"companyName\":\"Acme Trading\",\"position\":\"Buyer\"}");
        View me = meTab(start(HomeActivity.class));
        tap(me.findViewById(R.id.iv_QRCode));
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        // String.valueOf puts the actual dialog, or "null", into the failure message when the
        // latest dialog is some other type.
        assertTrue(String.valueOf(invite), invite instanceof InviteDialog);
        assertTrue(invite.isShowing());
        assertEquals("Li Lei", ((TextView) invite.findViewById(R.id.tv_name)).getText().toString());
        // The position is wrapped in parentheses, so "Buyer" is shown as "(Buyer)".
        assertEquals("(Buyer)", ((TextView) invite.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("Acme Trading", ((TextView) invite.findViewById(R.id.tv_company)).getText().toString());

        tap(invite.findViewById(R.id.share));
        idle();
        // The invite card closes before the share dialog opens, which makes the share dialog the
        // latest one read below.
        assertFalse(invite.isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(share), share instanceof ShareDialog);
        assertTrue(share.isShowing());
    }

    // ME2: "save" on the invite card stores the card as a picture and says so
    @Test
    public void inviteCardSaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalBackend.put("user/getUserDetail", "{\"nickName\":\"Li Lei\"}");
        View me = meTab(start(HomeActivity.class));
        tap(me.findViewById(R.id.iv_QRCode));
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        tap(invite.findViewById(R.id.save));
        idle();
        assertFalse(invite.isShowing());
        // The expected toast is taken from the app's string resource, not written out as a
        // literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_success), toast());
    }

    // ME3: partner tools open my clients (manage) and the invite QR page, closing the dialog
    @Test
    public void partnerToolsOpenClientsAndInviteQr() {
        HomeActivity home = start(HomeActivity.class);
        View me = meTab(home);
        // No backend response is set up here; the tools entry is visible without one.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_tools).getVisibility());
        tap(me.findViewById(R.id.tv_tools));
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tools), tools instanceof PartnerToolsDialog);
        tap(tools.findViewById(R.id.tv_manage));
        assertFalse(tools.isShowing());
        Intent clients = nextIntent();
        assertEquals(MyClientAct.class.getName(), clients.getComponent().getClassName());
        // The -1 default makes a missing "infoType" extra fail the check instead of reading as 0.
        assertEquals(0, clients.getIntExtra("infoType", -1));

        tap(me.findViewById(R.id.tv_tools));
        // The earlier dialog was closed by the manage tap, so this reads a newly shown tools
        // dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        Intent qr = nextIntent();
        assertEquals(CommonActivity.class.getName(), qr.getComponent().getClassName());
        // CommonActivity is the host; the screen it shows is named by the "fragmentClassName"
        // extra.
        assertEquals(InviteFragKT.class.getName(), qr.getStringExtra("fragmentClassName"));
    }

    // ME5: "contact service" asks the backend for the service phone and dials it; "help" opens the help centre
    @Test
    public void contactServiceDialsAndHelpOpens() {
        // The service phone comes back as "phone_value" in a system/graphql reply.
        LocalBackend.put("system/graphql", "{\"phone_value\":\"400-800-1234\"}");
        View me = meTab(start(HomeActivity.class));
        tap(me.findViewById(R.id.tv_contact));
        idle();
        // The request body must ask for the Setting_System_Phone setting; the body is also used as
        // the failure message.
        assertTrue(LocalBackend.received("system/graphql"), LocalBackend.received("system/graphql").contains("Setting_System_Phone"));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is "tel:" followed by the phone exactly as returned, dashes included.
        assertEquals("tel:400-800-1234", dial.getDataString());

        tap(me.findViewById(R.id.tv_help));
        Intent help = nextIntent();
        assertEquals(WebViewActKT.class.getName(), help.getComponent().getClassName());
        // The help page gets its URL in "infoId" and its title in "infoType".
        assertEquals(WebUrls.HELP_URL, help.getStringExtra("infoId"));
        assertEquals("帮助中心", help.getStringExtra("infoType"));
    }

    // ME5 error path: no service phone on record → a toast instead of the dialer
    @Test
    public void contactServiceWithoutPhoneToasts() {
        // No system/graphql response is put here, so the contact tap finds no phone.
        View me = meTab(start(HomeActivity.class));
        tap(me.findViewById(R.id.tv_contact));
        idle();
        assertEquals("暂无客服电话", toast());
        // A null next intent shows that the dialer was not started.
        assertEquals(null, nextIntent());
    }

    /** Opens the me tab as the user does and returns its view (earlier started screens dropped). */
    static View meTab(HomeActivity home) {
        tap(home.findViewById(R.id.rb_me));
        idle();
        // Drains every queued intent, so the next nextIntent() returns only what the test's own
        // taps start.
        while (nextIntent() != null) {
            // drop what the start opened
        }
        // The me tab's fragment is found by the tag "f4", and its root view is returned.
        return home.getSupportFragmentManager().findFragmentByTag("f4").getView();
    }

    /**
     * Reads the text of the view with the given id under the given root; the view must be a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
