/*
 * Robolectric tests for the launch sequence. SplashActivity's delayed start leads to
 * PrivacyPolicyAct, IntroduceActivity or HomeActivity. The tests move the main looper's virtual
 * clock forward with idle and read each started intent from the application shadow, then build the
 * next activity from that intent. The path taken depends on state kept between tests: the int
 * "should_show_intro", the privacy-agreed flag in SpHelper2, the login saved through
 * FlutterMethodCallHandler, and answers or refusals set on LocalBackend.
 */
package com.zalletia.hobay.function.splash;

import static com.zalletia.hobay.ScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.IntroduceActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct;
import com.google.gson.Gson;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.flutter.FlutterMethodCallHandler;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;

import java.time.Duration;

import local.LocalBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LA1–LA3: the splash waits, then the privacy page; agreeing stores the flag and opens the intro; its button shows on the last page.
 * LA1 paths: a failed ad request still leads home; with no ad there is no skip label, and an old install is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any test builds an activity, so every test's requests
        // use the address that LocalBackend.start() returned.
        System.setProperty("hobay.host", LocalBackend.start());
    }

    @Test
    public void firstStartGoesThroughPrivacyToTheIntro() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One virtual second is not enough: the peek below must still find no started activity.
        idle(1);
        // peekNextStartedActivity leaves the intent queued, while getNextStartedActivity removes
        // it, so this check does not consume anything.
        assertNull("the splash waits two seconds", shadowOf(splash.getApplication()).peekNextStartedActivity());
        // Two more seconds bring the clock to three, past the two-second wait, so the splash has
        // started its next screen.
        idle(2);
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyPolicyAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the privacy screen from the exact intent the splash produced, so it gets the same
        // extras.
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyAct.class, next).setup().get();
        // freshInstall removed this key, so the default false is read here until the tap stores
        // the agreement.
        assertFalse(SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false));
        tap(privacy.findViewById(R.id.tv_agree));
        assertTrue(SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false));
        next = shadowOf(privacy.getApplication()).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.vp_intro);
        View button = intro.findViewById(R.id.btn_experience_now);
        // Four pages, indices 0 to 3; the button checks below use pages 2 and 3.
        assertEquals(4, pager.getAdapter().getCount());
        LinearLayout dots = intro.findViewById(R.id.ll_point);
        assertEquals("the first dot starts at the row's edge", 0, ((LinearLayout.LayoutParams) dots.getChildAt(0).getLayoutParams()).leftMargin);
        assertEquals("the first page has no button", View.GONE, button.getVisibility());
        // Page 2 is the next-to-last page, so the button must still be gone; idle(1) lets the page
        // change be processed before the check.
        pager.setCurrentItem(2);
        idle(1);
        assertEquals(View.GONE, button.getVisibility());
        // Page 3 is the last of the four pages, and only there does the button become visible.
        pager.setCurrentItem(3);
        idle(1);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /** SpHelper2 outlives a test: each starts as a fresh install. */
    @Before
    public void freshInstall() {
        // Runs before each test, because SpHelper2 values persist across tests; with both keys
        // removed, the first test sees a first start.
        SpHelper2.getInstance().remove("should_show_intro");
        SpHelper2.getInstance().remove(PrivacyPolicyAct.getAgreedKey());
    }

    // LA1: a returning user whose ad request fails goes home after two seconds, still logged in
    @Test
    public void failedAdRequestStillGoesHome() {
        // A value of 30 lies above the 21 named in the next test, so the login survives and the
        // flow goes home instead of to privacy.
        SpHelper2.getInstance().putInt("should_show_intro", 30);
        logIn();
        // Refuses the ad endpoint with code "510" and a message; it comes after logIn, which
        // clears LocalBackend.
        LocalBackend.refuse("coopen/no_queryAdvertisement", "510", "广告服务不可用");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the refused reply time to reach the main looper before the two-second timer is
        // run.
        waitForBackend();
        idle(2);
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // requests() entries have the form "METHOD path", so this proves the ad request was made
        // even though it failed.
        assertTrue(LocalBackend.requests().contains("GET coopen/no_queryAdvertisement"));
        assertTrue(UserPrefs.getInstance().isLoggedIn());
    }

    // LA1: with no ad the skip label (shown only with an ad) stands gone; an install older than the intro value 21 is
    // logged out on the way
    @Test
    public void noAdNoSkipAndAnOldInstallIsLoggedOut() {
        // 20 is below 21, so this install counts as older: the user is logged out and sent to the
        // privacy page rather than home.
        SpHelper2.getInstance().putInt("should_show_intro", 20);
        logIn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checked right after setup, before the clock moves, while no ad has been shown.
        assertFalse(splash.findViewById(R.id.tv_time).isShown());
        idle(2);
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyPolicyAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        // The earlier getNextStartedActivity emptied the queue, so three more seconds with nothing
        // started proves the timer fires only once.
        idle(3);
        assertNull("the timer does not leave a second time", shadowOf(splash.getApplication()).getNextStartedActivity());
    }

    private static void logIn() {
        // Runs before the login is saved; failedAdRequestStillGoesHome sets its refusal only after
        // this call.
        LocalBackend.clear();
        // Parses a token and a user with id 1 into RspLoginResponse, then saves it as the current
        // login, so isLoggedIn starts out true.
        FlutterMethodCallHandler.saveLogin(new Gson().fromJson(
                "{\"token\":\"test-token\",\"user\":{\"id\":1,\"nickname\":\"Tester\"}}", RspLoginResponse.class));
    }

    /** Lets the backend stand-in answer (it runs on its own threads). */
    private static void waitForBackend() {
        // Ten rounds, each moving the virtual clock 10 ms and sleeping 30 ms of real time: about
        // 100 ms virtual and at least 300 ms real. Replies posted from other threads can then
        // arrive and run on the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Moves the main looper's virtual clock forward by whole seconds and runs every task that
     * falls due, including delayed ones.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
