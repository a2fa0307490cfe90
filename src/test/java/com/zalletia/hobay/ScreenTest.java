package com.zalletia.hobay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.flutter.FlutterMethodCallHandler;

import com.zalletia.hobay.utils.RapidClickGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import local.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests share: the app talks to the local backend stand-in, a user is logged in the
 * way the Flutter login page hands the login over, screens open as the app opens them (activities by
 * their intents, fragments inside CommonActivity), and the main looper runs while network threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @BeforeClass
    public static void backend() {
        System.setProperty("hobay.host", LocalBackend.start());
    }

    @Before
    public void logIn() {
        tapsAllowed();
        LocalBackend.clear();
        FlutterMethodCallHandler.saveLogin(new Gson().fromJson(
                "{\"token\":\"test-token\",\"user\":{\"id\":1,\"nickname\":\"Tester\",\"phone\":\"13800000000\",\"usersig\":\"test-sig\"}}",
                RspLoginResponse.class));
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens of one test end with it, so that none of them still listens to the event bus in the next. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // paused or stopped by the test itself
            }
            try {
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        started.clear();
    }

    /**
     * Taps count again: the app's double-tap guard keeps wall-clock times in statics, and ButterKnife's
     * debouncer stays off when a test ends right after a tap (every later @OnClick would be ignored).
     */
    public static void tapsAllowed() {
        try {
            for (String name : new String[]{"lastClickTime", "lastSubmitTime"}) {
                Field field = RapidClickGuard.class.getDeclaredField(name);
                field.setAccessible(true);
                field.setLong(null, -100_000L);
            }
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for 0.4 s of wall time (two of clock) so that backend answers arrive. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** A fragment screen, hosted the way the app hosts it. */
    public static CommonActivity fragment(Class<? extends Fragment> cls, Bundle arguments) {
        return start(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), "", cls.getName(), arguments));
    }

    /** The intent that the app started last (and takes it off the list), or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = nextIntent();
        if (intent == null) throw new AssertionError("no activity was started");
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every visible TextView under the activity's window, in order, each in brackets. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Bundle args(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof java.io.Serializable) bundle.putSerializable(key, (java.io.Serializable) value);
            else bundle.putParcelable(key, (android.os.Parcelable) value);
        }
        return bundle;
    }
}
