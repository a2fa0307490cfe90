package com.zalletia.hobay.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
        tap(view);
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("the tap started no screen", intent);
        return intent;
    }

    /** Asserts that the intent opens this fragment in CommonActivity. */
    protected static void assertHosts(Class<?> fragment, Intent intent) {
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.getName(), hosted(intent));
    }

    /** Asserts that the intent starts this activity. */
    protected static void assertStarts(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }
}
