package com.zalletia.hobay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.flutter.FlutterMethodCallHandler;

import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.RapidClickGuard;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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

    /** Rx tasks running now on any thread: a request being answered keeps its io task running. */
    private static final AtomicInteger rxRunning = new AtomicInteger();

    @Before
    public void logIn() {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            rxRunning.incrementAndGet();
            try {
                task.run();
            } finally {
                rxRunning.decrementAndGet();
            }
        });
        tapsAllowed();
        freshLocation();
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

    /** LocationHelper is a singleton: the screens of earlier tests would still get its answers. */
    public static void freshLocation() {
        try {
            Field instance = LocationHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for 0.4 s of wall time (two of clock), then while requests are answered, so that backend answers arrive. */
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
        // a slow machine: wait up to 3 s more while requests are still being answered
        for (int i = 0; i < 150 && rxRunning.get() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** A screen of the app to start other screens from. */
    public static CommonActivity host() {
        return fragment(Fragment.class, null);
    }

    /** Types the pay password into the password dialog shown last (view id et_password or ppet). */
    public static void password(String code) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View field = dialog == null ? null : dialog.findViewById(R.id.et_password);
        if (field == null && dialog != null) field = dialog.findViewById(R.id.ppet);
        if (field == null) throw new AssertionError("the pay password dialog shows; last toast: " + toast());
        ((TextView) field).setText(code);
        idle();
    }

    /** The intent that the app started last (and takes it off the list), or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity that the app started last, as the system would (past the permission requests made). */
    public static Activity next() {
        Intent intent = nextIntent();
        while (intent != null && intent.getComponent() == null) intent = nextIntent();
        if (intent == null) throw new AssertionError("no activity was started");
        return start(intent);
    }

    /** Opens the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the app started last, checking that it is this fragment in CommonActivity. */
    public static Activity opened(Class<?> fragment) {
        Intent intent = nextIntent();
        if (intent == null) throw new AssertionError("nothing was started");
        org.junit.Assert.assertEquals(fragment.getName(), hosted(intent));
        return start(CommonActivity.class, intent);
    }

    /** The fragment that a CommonActivity intent hosts. */
    public static String hosted(Intent intent) {
        return intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS);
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

    /** The visible TextView under the view that shows this text, or null. */
    public static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the label shown right before this value in its row; fails when there is none. */
    public static String labelBefore(View value) {
        ViewGroup row = (ViewGroup) value.getParent();
        int at = row.indexOfChild(value);
        View label = at > 0 ? row.getChildAt(at - 1) : null;
        if (!(label instanceof TextView) || !label.isShown() || !value.isShown()) {
            throw new AssertionError("no label shown before " + value.getResources().getResourceEntryName(value.getId()));
        }
        return ((TextView) label).getText().toString();
    }

    /** Where the view stands in its window, from the top; fails when there is no view. */
    public static int top(View view) {
        if (view == null) throw new AssertionError("the view is not shown");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Fails unless the text view is shown with room for its whole text on one line at its full height. The test
     * fonts measure Chinese as next to nothing, so a character counts as wide as the text size.
     */
    public static void oneLine(TextView view) {
        int room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        if (!view.isShown() || room < view.length() * view.getTextSize() || view.getHeight() < view.getLineHeight()) {
            throw new AssertionError("\"" + view.getText() + "\" is cut: " + view.getWidth() + " x " + view.getHeight());
        }
    }

    /** The list row that shows this text. */
    public static View row(View root, String text) {
        View view = shown(root, text);
        if (view == null) throw new AssertionError("no row shows " + text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Clicks the shown text (or its first clickable parent), then lets the app answer. */
    public static void clickText(Activity activity, String text) {
        View view = shown(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
        idle();
    }

    /**
     * Taps the view as a user would: it must be shown and enabled, at least 4dp on each side, and an image must
     * draw something, since a control that lays out empty or as a line can't be seen or hit. Runs the layout that is due first.
     */
    public static void tap(View view) {
        if (view == null) throw new AssertionError("the view to tap is not on the screen");
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        if (!view.isEnabled()) throw new AssertionError(name + " is not enabled");
        float least = 4 * view.getResources().getDisplayMetrics().density;
        if (view.getWidth() < least || view.getHeight() < least) {
            throw new AssertionError(name + " is too small to hit (" + view.getWidth() + " x " + view.getHeight() + ")");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
            throw new AssertionError(name + " draws nothing");
        }
        view.performClick();
    }

    /**
     * Taps this view where a finger would land on it: on the shown view inside it that answers taps, or else
     * on the nearest parent that does (shared layouts nest the ids that different screens wire).
     */
    public static void tapNested(View view) {
        View inner = answering(view);
        if (inner == null) {
            inner = view;
            while (!inner.hasOnClickListeners() && inner.getParent() instanceof View) inner = (View) inner.getParent();
        }
        tap(inner);
        idle();
    }

    private static View answering(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = answering(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** A pull on the refresh view: SwipeRefreshLayout shows its spinner and tells its listener. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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

    /** A content provider of the device that answers nothing; a test overrides what its screen asks of it. */
    public abstract static class TestProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
