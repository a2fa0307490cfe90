/*
 * Moves through the launch flow by taking the intent each activity started and building that
 * activity, so every step relies on the one before having started something. Optional screens are
 * found by their view ids and passed by tapping, and the looper advances by fixed simulated times
 * so that delayed navigation fires.
 */
package com.zalletia.hobay;

import static com.zalletia.hobay.ScreenTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.function.splash.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import local.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (build/start.sh), not a test of the default run: the app under Robolectric as a phone runs it. The
 * backend stand-in starts and the app's hosts point at it; App is created from the manifest; the launcher activity
 * starts and the launch flow is followed through the app's own navigation (splash, privacy page, intro pages,
 * home), printing each activity reached and saving the last screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() {
        String url = LocalBackend.start();
        // Set before the test builds any activity, so the address is in place when the app first
        // looks for it.
        System.setProperty("hobay.host", url);
        System.out.println("backend stand-in: " + url);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = reached(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        // Three seconds of looper time let the splash's delayed work run before its next started
        // activity is looked up.
        idle(3);
        activity = follow(activity);
        // The privacy page is recognised only by its agree button; without one the step is skipped
        // and the flow goes on.
        if (activity != null && activity.findViewById(R.id.tv_agree) != null) {
            tap(activity.findViewById(R.id.tv_agree));
            activity = follow(activity);
        }
        if (activity != null && activity.findViewById(R.id.vp_intro) != null) {
            ViewPager pager = activity.findViewById(R.id.vp_intro);
            // Paging starts at 1 because the pager already shows page 0; with 3 pages it visits 1
            // and 2, idling a second on each.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                idle(1);
            }
            tap(activity.findViewById(R.id.btn_experience_now));
            activity = follow(activity);
        }
        idle(3);
        screenshot(activity);
    }

    private static Activity follow(Activity from) {
        // Taking the next started intent also removes it from the list; null means the activity
        // started nothing, so the flow stays where it is.
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        if (next == null) {
            return from;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return reached(Robolectric.buildActivity(type, next).setup().get());
        } catch (ClassNotFoundException e) {
            System.out.println("not joined yet: " + next.getComponent().getClassName());
            return from;
        }
    }

    private static Activity reached(Activity activity) {
        System.out.println("reached: " + activity.getClass().getName());
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: target/start.png (" + activity.getClass().getSimpleName() + ")");
    }
}
