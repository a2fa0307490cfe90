package com.zalletia.hobay.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.main.me2.MeFragment;

import local.LocalBackend;

import org.robolectric.RuntimeEnvironment;

/** What the Me-tab job tests share: the Me tab (tab 4 of HomeActivity) opened with its records loaded, taps, and the screen a tap starts. */
public abstract class MeTabScreens extends ScreenTest {

    /** The Me tab with a user, assets and counts loaded (the records its presenter reads). */
    protected static CommonActivity openMe() {
        LocalBackend.put("user/getUserDetail", "{\"nickName\":\"Tester\",\"phone\":\"13800000000\",\"headImage\":\"\","
                + "\"companyStatus\":2,\"personalStatus\":2,\"partnerStatus\":-1,\"gradeType\":2,\"creditGrade\":3}");
        LocalBackend.put("assets/getMyAssets", "{\"cbpAvailable\":250.5,\"cbpIncome\":300,\"commission\":12.5,\"totalCredit\":1000}");
        LocalBackend.put("collection/getMyPageData", "{\"myBiddersNum\":1,\"evaluationNum\":2,\"attentionAndCollectionNum\":3}");
        LocalBackend.put("batchOrders/orderCount", "{\"buyOrderNum\":4,\"saleOrderNum\":5}");
        LocalBackend.put("partner/getHarmonyState", "{\"harmonyState\":0}");
        LocalBackend.put("greenhandTask/getTaskFinishStatus", "1");
        LocalBackend.put("user/checkUserCrmRole", "0");
        LocalBackend.put("user/getMySelectCategoryVo", "[]");
        return fragment(MeFragment.class, null);
    }

    /** Taps the view with this id and returns the intent the app started (left for next() to open). */
    protected static Intent tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("the tap started no screen", intent);
        return intent;
    }

    /** Clicks the first shown TextView whose text is this (or its first clickable parent), then lets the app answer. */
    protected static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Asserts that the intent opens this fragment in CommonActivity. */
    protected static void assertHosts(Class<?> fragment, Intent intent) {
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
    }

    /** Asserts that the intent starts this activity. */
    protected static void assertStarts(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }
}
