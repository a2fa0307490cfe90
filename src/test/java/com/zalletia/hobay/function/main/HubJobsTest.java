package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.credit2.CreditFragKT;
import com.zalletia.hobay.function.huanBusiness.mian.HuanBusinessFragment;
import com.zalletia.hobay.function.install.ApkInstallActivity;
import com.zalletia.hobay.function.main.dialog.UpdateVersionDialog;
import com.zalletia.hobay.function.main.home2.HomeFragKT;
import com.zalletia.hobay.function.main.me2.MeFragment;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.receiver.MessageRouter;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;

import java.io.File;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** LA4, LA5: HomeActivity's update prompt and APK download (or the notification prompt), its five tabs with their login gate, push and RxBus events, the IM signature check and the double-back exit. */
public class HubJobsTest extends ScreenTest {

    /** The real login hands over the IM signature too; without one HomeActivity's IM check logs the user out. */
    @Before
    public void withImSignature() {
        UserPrefs.getInstance().setUserSign("test-sig");
    }


    private static final String VERSION = "appversion/no_currentVersion";

    // LA4: getAppVersion answers a newer version → the update dialog shows its change log; "update" downloads the APK from the backend and opens the installer
    @Test
    public void newerVersionPromptsAndDownloadsTheApk() {
        LocalBackend.put(VERSION, "{\"versionCode\":31,\"versionName\":\"2.6.0\",\"channel\":\"hobay\","
                + "\"changeLog\":\"Faster search\",\"isForceUpdate\":0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(HomeActivity.class);
        assertTrue(LocalBackend.received(VERSION).contains("2.5.12"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVersionDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Faster search", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());

        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
        tap(dialog.findViewById(R.id.btn_update));
        idle();
        idle();
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().contains("GET appversion/no_downloadApk?channel=hobay&versionName=2.6.0"));
        assertEquals("下载完成", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
        Intent install = nextIntent();
        assertEquals(ApkInstallActivity.class.getName(), install.getComponent().getClassName());
        File apk = new File(install.getStringExtra("argsInPath"));
        assertEquals("hobay_2.6.0.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    // LA4 rule: a forced update hides the close icon and cannot be cancelled
    @Test
    public void forcedUpdateCannotBeClosed() {
        LocalBackend.put(VERSION, "{\"versionCode\":40,\"versionName\":\"3.0.0\",\"channel\":\"hobay\","
                + "\"changeLog\":\"Must update\",\"isForceUpdate\":1}");
        start(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVersionDialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    // LA4 rule: the running version (30) or an older one shows no update prompt
    @Test
    public void currentVersionShowsNoPrompt() {
        LocalBackend.put(VERSION, "{\"versionCode\":30,\"versionName\":\"2.5.12\",\"isForceUpdate\":0}");
        start(HomeActivity.class);
        assertTrue(LocalBackend.requests().contains("POST " + VERSION));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof UpdateVersionDialog);
    }

    // LA5: the bottom tabs show home, credit, business, publish and me fragments; back twice exits
    @Test
    public void tabsSwitchFragmentsAndDoubleBackExits() {
        HomeActivity home = start(HomeActivity.class);
        ViewPager2 pager = home.findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(home, 0) instanceof HomeFragKT);
        int[] bar = new int[2];
        home.findViewById(R.id.rg_home).getLocationInWindow(bar);
        assertTrue("the tab bar is under the pager", bar[1] >= pager.getBottom());
        assertTrue(texts(home).endsWith("[首页][额度商品][商务][发布][我的]"));

        int[] tabs = {R.id.rb_credit_good, R.id.rb_business, R.id.rb_helpping_me, R.id.rb_me};
        Class<?>[] pages = {CreditFragKT.class, HuanBusinessFragment.class, PublishProductListFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            idle();
            assertEquals(i + 1, pager.getCurrentItem());
            assertTrue(String.valueOf(page(home, i + 1)), pages[i].isInstance(page(home, i + 1)));
        }
        tap(home.findViewById(R.id.rb_home));
        idle();
        assertEquals(0, pager.getCurrentItem());

        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app), toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // LA5 rule: with nobody logged in, a login-gated tab opens the login page and home stays checked
    @Test
    public void gatedTabAsksForLoginWhenLoggedOut() {
        HomeActivity home = start(HomeActivity.class);
        UserPrefs.getInstance().logout();
        while (nextIntent() != null) {
            // drop what the start opened
        }
        tap(home.findViewById(R.id.rb_me));
        idle();
        Intent login = nextIntent();
        assertNotNull(login);
        assertEquals(FlutterLoginActKT.class.getName(), login.getComponent().getClassName());
        assertEquals(0, ((ViewPager2) home.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(home.<android.widget.RadioButton>findViewById(R.id.rb_home).isChecked());
        assertNull(page(home, 4));
    }

    // LA4 other branch: no update and notifications off → one prompt that opens the notification settings, never shown again
    @Test
    public void notificationPromptShowsOnce() {
        LocalBackend.put(VERSION, "{\"versionCode\":30,\"versionName\":\"2.5.12\",\"isForceUpdate\":0}");
        SpHelper2.getGlobal().putInt("settingNotification", 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        start(HomeActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(prompt), prompt instanceof SelectDialog);
        assertEquals("您未开启通知权限，可能会错过重要消息。", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        tap(prompt.findViewById(R.id.btn_right));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextIntent().getAction());

        ShadowDialog.reset();
        start(HomeActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);
    }

    // LA5 with push type 11: the router sends enter_type 101 to the running hub, which switches to the credit tab
    @Test
    public void creditPushSwitchesTheRunningHubToCredit() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        MessageBean push = new MessageBean();
        push.type = 11;
        MessageRouter.dispatch(home, push, false);
        Intent routed = nextIntent();
        assertEquals(HomeActivity.class.getName(), routed.getComponent().getClassName());
        controller.newIntent(routed);
        idle();
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(home.<android.widget.RadioButton>findViewById(R.id.rb_credit_good).isChecked());
        assertTrue(page(home, 1) instanceof CreditFragKT);
    }

    // LA5 rule: a "show home" event (RxBus 4, e.g. from the pay-success page) while the hub is in the background waits for its resume
    @Test
    public void showHomeEventWaitsForResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        tap(home.findViewById(R.id.rb_me));
        idle();
        controller.pause();
        RxBus.getInstance().post(4, true);
        idle();
        assertEquals(4, ((ViewPager2) home.findViewById(R.id.vp)).getCurrentItem());
        controller.resume();
        idle();
        assertEquals(0, ((ViewPager2) home.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(home.<android.widget.RadioButton>findViewById(R.id.rb_home).isChecked());
    }

    // LA5: an IM message arriving shows the unread count on the business tab's badge (IM refresh → RxBus 33 → HomeActivity)
    @Test
    public void imMessageShowsTheUnreadBadge() {
        HomeActivity home = start(HomeActivity.class);
        long before = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            before += conversation.getUnreadMessageNum();
        }
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Is the kettle still there?");
        message.addElement(text);
        assertTrue(TIMManager.getInstance().receiveMessage("buyer-7", message));
        idle();
        int badgeId = home.findViewById(R.id.iv_business).getVisibility() == View.GONE ? R.id.tv_message_tph : R.id.tv_message;
        TextView badge = home.findViewById(badgeId);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
    }

    // LA5 rule: a stored login without an IM signature cannot start IM, so the hub logs the user out and opens the login page
    @Test
    public void loginWithoutImSignatureGoesBackToLogin() {
        UserPrefs.getInstance().setUserSign("");
        start(HomeActivity.class);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        boolean login = false;
        for (Intent i = nextIntent(); i != null; i = nextIntent()) {
            login |= i.getComponent() != null && FlutterLoginActKT.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(login);
    }

    // LA5: the IM re-sign event (RxBus 30) fetches and stores a new user signature, at most once a minute
    @Test
    public void userSigRefreshAsksOnceAMinute() {
        LocalBackend.put("user/getUsersig", "{\"usersig\":\"fresh-sig\"}");
        start(HomeActivity.class);
        RxBus.getInstance().post(30, true);
        idle();
        int asked = count("GET user/getUsersig");
        assertTrue(asked >= 1);
        RxBus.getInstance().post(30, true);
        idle();
        assertEquals(asked, count("GET user/getUsersig"));
        assertEquals("fresh-sig", UserPrefs.getInstance().getUserSign());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
    }

    private static int count(String request) {
        int n = 0;
        for (String r : LocalBackend.requests()) {
            if (r.equals(request)) n++;
        }
        return n;
    }

    private static Fragment page(HomeActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }
}
