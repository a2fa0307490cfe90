package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoFragment;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AC1, AC2, AC9: the settings menu and the profile, opened from the Me tab; logging out. */
public class AccountSettingJobsTest extends MeTabScreens {

    private static Activity openSettings() {
        Activity me = openMe();
        Intent intent = tap(me, R.id.tv_setting);
        assertHosts(AccountSettingFragment.class, intent);
        LocalBackend.put("certifyapply/getPersonalInformation", "{\"companyName\":\"Acme Trading\",\"position\":\"Buyer\"}");
        LocalBackend.put("address/graphql", "{\"data\":{\"version\":1,\"headerUrl\":\"\",\"name\":\"Tester Name\",\"sex\":\"MALE\"}}");
        return next();
    }

    @Test // AC1: the settings menu shows the user and company
    public void settingsMenuShowsTheUserAndCompany() {
        Activity settings = openSettings();
        String shown = texts(settings);
        assertTrue(shown, shown.contains("Acme Trading"));
        assertTrue(shown, shown.contains("Tester Name"));
    }

    @Test // AC2: the profile row opens the profile; a new nickname is stored
    public void profileEditsTheNickname() {
        Activity settings = openSettings();
        assertHosts(PersonalInfoFragment.class, tap(settings, R.id.cl_p));
        Activity profile = next();
        assertTrue(texts(profile).contains("Buyer"));
        tap(profile.findViewById(R.id.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText("New Nick");
        tap(dialog.findViewById(R.id.tv_dialog_submit));
        idle();
        assertTrue(LocalBackend.received("user/updateName"), LocalBackend.received("user/updateName").contains("New Nick"));
    }

    @Test // AC2 error path: an empty nickname is refused before anything is sent
    public void emptyNicknameIsRefused() {
        Activity settings = openSettings();
        tap(settings, R.id.cl_p);
        Activity profile = next();
        tap(profile.findViewById(R.id.name));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        idle();
        assertEquals("请填写信息", toast());
        assertNull(LocalBackend.received("user/updateName"));
    }

    @Test // AC9: log out tells the server, forgets the user and closes settings
    public void logoutForgetsTheUser() {
        Activity settings = openSettings();
        assertTrue(UserPrefs.getInstance().isLogin());
        tap(settings.findViewById(R.id.btn_exit));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST user/logout"));
        assertFalse(UserPrefs.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
