/*
 * Tests the settings menu and the profile screen reached from the Me tab, and logging out.
 * openSettings() stubs the personal information and a GraphQL profile after the Me tab is open and
 * before the settings screen is taken. The tests then read the shown text and tap rows. They check
 * which screen or dialog each row opens, what LocalBackend recorded, and the UserPrefs login
 * state.
 */
package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct;
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct;
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT;
import com.zalletia.hobay.function.me.want.WantFragKT;
import com.zalletia.hobay.function.me.MeTabScreens;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoFragment;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** AC1, AC2, AC9: the settings menu and the profile, opened from the Me tab; logging out. */
public class AccountSettingJobsTest extends MeTabScreens {

    /**
     * The two stubs are put after the tap and before next(), so they are in place when the
     * settings screen loads. The company comes from getPersonalInformation and the name from the
     * GraphQL data.
     */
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

    @Test // AC2, AC8: the profile row opens the profile; a new nickname is stored; 所属企业 of a user without a verified company opens it
    public void profileEditsTheNickname() {
        Activity settings = openSettings();
        assertHosts(PersonalInfoFragment.class, tap(settings, R.id.cl_p));
        Activity profile = next();
        // Buyer is the position from the getPersonalInformation stub.
        assertTrue(texts(profile), texts(profile).contains("Buyer") && texts(profile).contains("[资料完整度]") && texts(profile).contains("[所在地区]"));
        // The stub has no enterpriseStatus, so the 所属企业 row is present and opens
        // BelongCompanyFragment.
        assertHosts(BelongCompanyFragment.class, tap(profile, R.id.belong));
        tap(profile.findViewById(R.id.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText("New Nick");
        // The nickname dialog submits what was typed into et_dialog_content.
        tap(dialog.findViewById(R.id.tv_dialog_submit));
        idle();
        assertTrue(LocalBackend.received("user/updateName"), LocalBackend.received("user/updateName").contains("New Nick"));
    }

    @Test // AC2: each row of the profile opens what it names; a verified company has no 所属企业 row
    public void eachProfileRowOpens() {
        // Storage and camera permissions are granted up front, because the head row's tap must
        // start ImageGridActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity settings = openSettings();
        // This is re-stubbed with enterpriseStatus 2 after settings has loaded, so only the
        // profile sees a verified company and hides its 所属企业 row.
        LocalBackend.put("certifyapply/getPersonalInformation", "{\"companyName\":\"Acme Trading\",\"enterpriseStatus\":2}");
        tap(settings, R.id.cl_p);
        Activity profile = next();
        assertStarts(ImageGridActivity.class, tap(profile, R.id.head));
        assertStarts(AuthPersonAct.class, tap(profile, R.id.province_auth));
        assertStarts(AuthCompanyAct.class, tap(profile, R.id.company_certification));
        assertStarts(AuthOtherAct.class, tap(profile, R.id.other));
        assertHosts(WantFragKT.class, tap(profile, R.id.want));
        assertHosts(MemberInformationFragKT.class, tap(profile, R.id.member_info));
        assertFalse(profile.findViewById(R.id.belong).isShown());
        // Name, position and gender each open a dialog. Each dialog is dismissed so that the next
        // getLatestDialog() returns the next row's dialog.
        for (int row : new int[]{R.id.name, R.id.position, R.id.gender}) {
            tap(profile.findViewById(row));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test // AC2 error path: an empty nickname is refused before anything is sent
    public void emptyNicknameIsRefused() {
        Activity settings = openSettings();
        tap(settings, R.id.cl_p);
        Activity profile = next();
        tap(profile.findViewById(R.id.name));
        // The dialog is submitted with its field left untouched.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        idle();
        assertEquals("请填写信息", toast());
        assertNull(LocalBackend.received("user/updateName"));
    }

    @Test // AC9: log out tells the server, forgets the user and closes settings
    public void logoutForgetsTheUser() {
        Activity settings = openSettings();
        // Precondition: the test starts logged in, so the later false proves the logout cleared
        // the login state.
        assertTrue(UserPrefs.getInstance().isLogin());
        tap(settings.findViewById(R.id.btn_exit));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST user/logout"));
        assertFalse(UserPrefs.getInstance().isLogin());
        // The logout request, the cleared login and the closed settings screen are all required
        // together.
        assertTrue(settings.isFinishing());
    }
}
