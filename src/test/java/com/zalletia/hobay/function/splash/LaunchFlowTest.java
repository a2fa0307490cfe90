package com.zalletia.hobay.function.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.IntroduceActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct;
import com.zalletia.hobay.utils.SpHelper2;

import java.time.Duration;

import local.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LA1–LA3: the splash waits, then the privacy page; agreeing stores the flag and opens the intro; its button shows on the last page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void backend() {
        System.setProperty("hobay.host", LocalBackend.start());
    }

    @Test
    public void firstStartGoesThroughPrivacyToTheIntro() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertNull("the splash waits two seconds", shadowOf(splash.getApplication()).peekNextStartedActivity());
        idle(2);
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyPolicyAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity privacy = Robolectric.buildActivity(PrivacyPolicyAct.class, next).setup().get();
        assertFalse(SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false));
        privacy.findViewById(R.id.tv_agree).performClick();
        assertTrue(SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false));
        next = shadowOf(privacy.getApplication()).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.vp_intro);
        View button = intro.findViewById(R.id.btn_experience_now);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle(1);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(3);
        idle(1);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
