package com.zalletia.hobay.function.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.flutter.FlutterMethodCallHandler;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;

import local.LocalBackend;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the tests of the application, barter and credit parts share: the home screen as opener, its icons, list rows. */
public abstract class AppsScreens extends ScreenTest {

    /**
     * The same login as ScreenTest's, with the IM user sig a login reply carries: without it the home screen
     * logs the user out (ChatLoginHelper: a token without a sig means log in again).
     */
    @Before
    public void logInWithSig() {
        FlutterMethodCallHandler.saveLogin(new Gson().fromJson(
                "{\"token\":\"test-token\",\"user\":{\"id\":1,\"nickname\":\"Tester\",\"phone\":\"13800000000\",\"usersig\":\"sig\"}}",
                RspLoginResponse.class));
    }

    /** The home screen, as the app opens it after the start (location answered, backend calls of the home done). */
    public static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        HomeActivity home = start(HomeActivity.class);
        while (nextIntent() != null) {
            // the home's own start-up intents are not the job's
        }
        return home;
    }

    /** Taps the home service icon of this type and opens the screen it starts, as the system would. */
    public static Activity icon(int type, String screen) {
        HomeActivity home = home();
        ServiceResponse service = new ServiceResponse();
        service.type = type;
        service.name = "icon";
        new HomeTypeClickHelper().onClick(service, home);
        return opened(screen);
    }

    /** Asserts that the app started a screen that shows this activity or fragment class, and opens it. */
    public static Activity opened(String screen) {
        Intent intent = nextIntent();
        if (intent == null) throw new AssertionError("nothing was started, expected " + screen);
        String fragment = intent.getStringExtra("fragmentClassName");
        assertEquals(screen, fragment != null ? fragment.substring(fragment.lastIndexOf('.') + 1)
                : intent.getComponent().getShortClassName().substring(intent.getComponent().getShortClassName().lastIndexOf('.') + 1));
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out (as a tall screen would) and returns the texts of its rows, each in brackets. */
    public static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        collect(list, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lays the list out and taps its row at this position. */
    public static void tapRow(RecyclerView list, int position) {
        // the first layout binds the rows, which may post changes that rebind them: lay out again after those
        rows(list);
        idle();
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        tap(holder.itemView);
        idle();
    }

    /** Taps a view of the activity by its id. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        tap(view);
        idle();
    }

    /** Whether the backend got a request whose "METHOD path" starts with this. */
    public static boolean asked(String request) {
        for (String r : LocalBackend.requests()) if (r.startsWith(request)) return true;
        return false;
    }

    public static BaseActivity base(Activity activity) {
        return (BaseActivity) activity;
    }
}
