package com.zalletia.hobay.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.function.main.publishproduct.pc.PCLinkFragKT;
import com.zalletia.hobay.function.me.accountsetting.AccountSettingFragment;
import com.zalletia.hobay.function.splash.SplashActivity;
import com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** RxPresenter's answer states and the response envelope through app presenters, CommonActivity hosting, an RxBus event between screens, and what logout keeps. */
public class BaseLayerTest extends ScreenTest {

    /** The real login hands over the IM signature too; without one HomeActivity's IM check logs the user out. */
    @Before
    public void withImSignature() {
        UserPrefs.getInstance().setUserSign("test-sig");
    }


    private static final String PC_LINK = "product/queryPcPublishTool";

    // envelope success: a returning start from the splash loads the user type, whose listener stores it
    @Test
    public void successReachesTheListener() {
        SpHelper2.getInstance().saveInt("should_show_intro", 30);
        LocalBackend.put("company/getUserType", "{\"UserType\":\"US_102117\"}");
        UserPrefs.getInstance().setUserType(-1);
        start(SplashActivity.class);
        idle();
        Activity home = next();
        assertTrue(home instanceof HomeActivity);
        assertTrue(LocalBackend.requests().contains("GET company/getUserType"));
        assertEquals(1, UserPrefs.getInstance().getUserType());
    }

    // envelope "failed": the message shows as a toast and the screen keeps its empty state
    @Test
    public void failedShowsTheMessage() {
        LocalBackend.refuse(PC_LINK, "failed", "Link service is busy");
        CommonActivity page = fragment(PCLinkFragKT.class, null);
        assertEquals("Link service is busy", toast());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_pas)).getText().toString());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
    }

    // envelope "authFailed": the user is logged out and the login page opens
    @Test
    public void authFailedLogsOut() {
        LocalBackend.refuse(PC_LINK, "authFailed", "Please log in again");
        fragment(PCLinkFragKT.class, null);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        Intent login = nextIntent();
        assertNotNull(login);
        assertEquals(FlutterLoginActKT.class.getName(), login.getComponent().getClassName());
    }

    // HTTP 510: the ErrorNetBean message shows as a toast
    @Test
    public void http510ShowsTheErrorNetBeanMessage() {
        LocalBackend.refuse(PC_LINK, "510", "Too many requests");
        fragment(PCLinkFragKT.class, null);
        assertEquals("Too many requests", toast());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
    }

    // loading overlay: a screen's progress dialog fills the window below the status bar, not beyond the screen
    @Test
    public void progressOverlayFitsTheScreen() {
        CommonActivity page = host();
        page.showProgress("正在加载");
        idle();
        int height = ShadowDialog.getLatestDialog().getWindow().getDecorView().getHeight();
        int screen = page.getResources().getDisplayMetrics().heightPixels;
        assertTrue("overlay height " + height + " on a screen of " + screen, height > 0 && height <= screen);
    }

    // CommonActivity: the publish list's launcher opens it hosted with its title; back finishes the host
    @Test
    public void commonActivityHostsWithTitleAndBack() {
        PublishProductListFragment.launch(RuntimeEnvironment.getApplication());
        Activity host = next();
        assertTrue(host instanceof CommonActivity);
        assertEquals("发布商品", ((TextView) host.findViewById(R.id.base_common_title)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_publish_product).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tv_name).getVisibility());
        tap(host.findViewById(R.id.base_common_back));
        assertTrue(host.isFinishing());
    }

    // RxBus: "log out" in the settings screen posts event 2, which HomeActivity hears and restarts logged out
    @Test
    public void logoutEventFromSettingsRestartsHome() {
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.rb_me));
        idle();
        while (nextIntent() != null) {
            // drop what the start opened
        }
        tap(home.getSupportFragmentManager().findFragmentByTag("f4").getView().findViewById(R.id.tv_setting));
        Intent settingsIntent = nextIntent();
        assertEquals(AccountSettingFragment.class.getName(), settingsIntent.getStringExtra("fragmentClassName"));
        Activity settings = start(CommonActivity.class, settingsIntent);

        tap(settings.findViewById(R.id.btn_exit));
        idle();
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        boolean restarted = false;
        for (Intent i = nextIntent(); i != null; i = nextIntent()) {
            restarted |= HomeActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(restarted);
    }

    // logout rule: the user's data goes, the app's own settings (privacy agreement, intro seen) stay, so the next start goes straight home
    @Test
    public void logoutKeepsAppSettings() {
        SpHelper2.getInstance().saveInt("should_show_intro", 30);
        SpHelper2.getInstance().putBoolean(PrivacyPolicyAct.getAgreedKey(), true);
        UserPrefs.getInstance().logout();
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals(null, UserPrefs.getInstance().getToken());
        assertEquals(30, SpHelper2.getInstance().getInt("should_show_intro", -1));
        assertTrue(SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false));

        start(SplashActivity.class);
        idle();
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
