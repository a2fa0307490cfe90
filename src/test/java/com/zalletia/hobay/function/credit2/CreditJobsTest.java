package com.zalletia.hobay.function.credit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;
import com.zalletia.hobay.function.main.HomeActivity;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The credit tab and certification. */
public class CreditJobsTest extends AppsScreens {

    static void loadCredit() {
        LocalBackend.put("credit/getMyCredit", "{\"creditScore\":712,\"creditGrade\":5,\"creditLimit\":3000,\"cbpAvailable\":1200}");
        LocalBackend.put("credit/getMyCreditTask", "{\"product\":1,\"userGrade\":0,\"companyInfo\":0,\"otherQualification\":0,\"demandTag\":0,\"userInfo\":{\"userCertify\":0,\"companySeal\":0,\"instancyContact\":0,\"userVisitCardCertify\":0}}");
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{}");
        LocalBackend.put("certifyapply/getEnterpriseCertification", "{}");
    }

    static Activity creditTab() {
        loadCredit();
        HomeActivity home = home();
        tap(home, R.id.rb_credit_good);
        idle();
        return home;
    }

    // CR1: the credit tab shows the score that the backend gives; the personal task opens personal certification.
    @Test
    public void creditScoreAndTasks() {
        Activity home = creditTab();
        assertTrue(texts(home), texts(home).contains("712.0"));
        // not certified: the header offers opening the credit, and shows neither a quota nor the error
        assertTrue(home.findViewById(R.id.tv_receive).isShown());
        assertFalse(home.findViewById(R.id.tv_credit_quota).isShown());
        assertNull(shown(home.getWindow().getDecorView(), "加载失败，点击重试"));
        RecyclerView tasks = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditFragKT) tasks = f.getView().findViewById(R.id.recycler);
        }
        rows(tasks);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tasks.getAdapter();
        int personal = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof com.zalletia.hobay.data.source.CreditItemBean
                    && ((com.zalletia.hobay.data.source.CreditItemBean) item).getType() == com.zalletia.hobay.data.source.CreditItemType.PERSONAL_INFO) personal = i;
        }
        assertTrue("a personal certification task", personal >= 0);
        RecyclerView.ViewHolder row = tasks.findViewHolderForAdapterPosition(personal + adapter.getHeaderLayoutCount());
        tap(row.itemView.findViewById(R.id.btn_process));
        idle();
        assertTrue(nextIntent().getComponent().getClassName().endsWith(".AuthPersonAct"));
    }

    // CR1: a certified user's credit header shows the quota alone
    @Test
    public void creditHeaderShowsItsState() {
        loadCredit();
        LocalBackend.put("credit/getMyCreditTask", "{\"product\":1,\"userGrade\":0,\"companyInfo\":1,\"otherQualification\":0,\"demandTag\":0,\"userInfo\":{\"userCertify\":1,\"companySeal\":0,\"instancyContact\":0,\"userVisitCardCertify\":0}}");
        HomeActivity home = home();
        tap(home, R.id.rb_credit_good);
        idle();
        assertTrue(home.findViewById(R.id.tv_credit_quota).isShown());
        assertEquals("3000.00", ((android.widget.TextView) home.findViewById(R.id.tv_credit_quota)).getText().toString());
        assertFalse(home.findViewById(R.id.tv_receive).isShown());
        assertNull(shown(home.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    // CR1: the credit tab whose figures can't be had shows the header's error alone (a tap retries)
    @Test
    public void creditHeaderShowsTheError() {
        LocalBackend.refuse("credit/getMyCredit", "failed", "down");
        LocalBackend.refuse("credit/getMyCreditTask", "failed", "down");
        HomeActivity home = home();
        tap(home, R.id.rb_credit_good);
        idle();
        assertNotNull(shown(home.getWindow().getDecorView(), "加载失败，点击重试"));
        assertFalse(home.findViewById(R.id.tv_receive).isShown());
        assertFalse(home.findViewById(R.id.tv_credit_quota).isShown());
        assertFalse(home.findViewById(R.id.tv_credit).isShown());
        assertFalse(home.findViewById(R.id.tv_bottom_tips).isShown());
    }

    // CR2: personal certification shows the page for the status the backend gives (in review).
    @Test
    public void personalCertificationByStatus() {
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":1}");
        com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct.start(home());
        Activity auth = opened("AuthPersonAct");
        String pages = "";
        for (Object page : ((androidx.fragment.app.FragmentActivity) auth).getSupportFragmentManager().getFragments()) pages += page.getClass().getSimpleName() + " ";
        assertTrue(pages, pages.contains("AuthReviewingFragment"));
    }

    // CR3: starting identity verification fetches a token; the face check answers "not verified", so the user stays to try again.
    @Test
    public void identityVerificationNotPassed() {
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":0}");
        LocalBackend.put("certifyapply/getVerifyToken", "{\"verifyToken\":\"VT\",\"bizId\":\"B1\"}");
        com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct.start(home());
        Activity auth = opened("AuthPersonAct");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        tap(auth, R.id.tv_submit);
        assertTrue(asked("GET certifyapply/getVerifyToken?verifyType=APP"));
        assertTrue("not verified: the screen stays", !auth.isFinishing());
        assertTrue(nextIntent() == null);
        // the ID photo form's slots show a picture to tap
        Activity form = fragment(com.zalletia.hobay.function.credit2.auth.person.status.unstart.AuthUnStartFrag.class, null);
        for (int slot : new int[]{R.id.iv_hand_card, R.id.iv_card_zheng_mian, R.id.iv_card_fan_mian}) tap(form.findViewById(slot));
    }

    static void push(int type) {
        com.zalletia.hobay.data.source.MessageBean message = new com.zalletia.hobay.data.source.MessageBean();
        message.type = type;
        com.zalletia.hobay.receiver.MessageRouter.dispatch(home(), message, false);
    }

    // CR5: the "company certification failed" message opens company certification, which shows the refusal the backend gives;
    // re-applying with the papers, each slot opens the picker, and with every paper picked 提交 sends the application.
    @Test
    public void companyCertificationRefused() throws Exception {
        LocalBackend.put("certifyapply/getEnterpriseCertification", "{\"status\":-1,\"note\":\"Licence blurred\",\"name\":\"Acme Ltd\"}");
        push(33);
        Activity company = opened("AuthCompanyAct");
        assertTrue(texts(company), texts(company).contains("Licence blurred"));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(company, R.id.btn_re_apply);
        tap(company, R.id.btn_switch);
        tap(company, R.id.rb_protocol);
        ((EditText) company.findViewById(R.id.et_company_name)).setText("Acme Ltd");
        for (int slot : new int[]{R.id.iv_company_card, R.id.iv_hand_card, R.id.iv_card_zheng_mian, R.id.iv_card_fan_mian}) {
            pick(company, slot);
        }
        tapsAllowed();
        tap(company, R.id.btn_submit);
        assertTrue(toast() + LocalBackend.requests(), asked("POST certifyapply/companyCertifyApply"));
    }

    /** Taps the picture slot and hands back one new picture, as the picker would. */
    static void pick(Activity screen, int slot) throws Exception {
        tapsAllowed();
        tap(screen, slot);
        ImageItem paper = new ImageItem();
        paper.path = File.createTempFile("paper", ".png").getPath();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(paper.path));
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(paper);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(nextIntent(), 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
    }

    // CR7: the quick-credit message opens quick credit, which offers the application when the backend has no credit for the user.
    @Test
    public void quickCredit() {
        LocalBackend.put("userWallet/queryPayGradeInfo", "{\"currentGradeName\":\"Gold\"}");
        LocalBackend.put("fastCredit/getMyFastCredit", "{\"payStatus\":-1}");
        push(59);
        Activity quick = opened("QuickCreditMainFrag");
        String pages = "";
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) quick).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : page.getChildFragmentManager().getFragments()) pages += child.getClass().getSimpleName() + " ";
        }
        assertTrue(pages, pages.contains("NoCreditFragment"));
    }

    // CR6: other qualifications with nothing applied shows the upload page; submitting without a picture is refused.
    @Test
    public void otherQualificationsNeedAPicture() {
        LocalBackend.put("certifyapply/getOtherData", "{\"status\":0}");
        com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct.start(home(), null);
        Activity other = opened("AuthOtherAct");
        tap(other, R.id.btn_submit);
        assertTrue(toast(), "请选择资质证件图片".equals(toast()));
        assertTrue(!asked("POST certifyapply/applyQualificationCertify"));
    }

    // CR6: other qualifications that the backend has no record of also shows the upload page
    @Test
    public void otherQualificationsWithoutRecord() {
        com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct.start(home(), null);
        Activity other = opened("AuthOtherAct");
        tap(other, R.id.btn_submit);
        assertEquals("请选择资质证件图片", toast());
    }

    /** A certified user's summary page, where the proof and business card pages open. */
    static Activity certified() {
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":2}");
        com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct.start(home());
        return opened("AuthPersonAct");
    }

    // CR4: a proof picture whose upload failed is sent again on 提交, and the proof then goes out
    @Test
    public void proofPictureUploadedAgainOnSubmit() throws Exception {
        tap(certified(), R.id.tv_proof);
        Activity proof = opened("ProofFrag");
        LocalBackend.refuse("upload/uploadImage", "failed", "busy");
        pick(proof, R.id.iv_proof);
        LocalBackend.clear();
        tapsAllowed();
        tap(proof, R.id.btn_submit);
        assertTrue(LocalBackend.requests().toString(), asked("POST certifyapply/passOfIdCardCertifyApply"));
    }

    // CR4: when the picture of the proof or the business card can't be uploaded, 提交 says so and stops loading
    @Test
    public void pictureUploadFailureEndsTheWait() throws Exception {
        Activity summary = certified();
        LocalBackend.refuse("upload/uploadImage", "failed", "busy");
        tap(summary, R.id.tv_proof);
        Activity proof = opened("ProofFrag");
        pick(proof, R.id.iv_proof);
        submitFails(proof, "上传图片失败, 请重试");
        tapsAllowed();
        tap(summary, R.id.tv_card_photo);
        Activity card = opened("AuthBusinessCardFragment");
        pick(card, R.id.iv_ming_pian);
        submitFails(card, "上传图片失败, 请重试");
    }

    // CR5, CR3: when a paper of the company or the ID photo form can't be uploaded, 提交 says which and stops loading
    @Test
    public void paperUploadFailureEndsTheWait() throws Exception {
        LocalBackend.put("certifyapply/getEnterpriseCertification", "{\"status\":0}");
        LocalBackend.refuse("upload/uploadImage", "failed", "busy");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        push(33);
        Activity company = opened("AuthCompanyAct");
        tap(company, R.id.btn_switch);
        tap(company, R.id.rb_protocol);
        ((EditText) company.findViewById(R.id.et_company_name)).setText("Acme Ltd");
        tap(company, R.id.rb_register_as_lawyer);
        pick(company, R.id.iv_company_card);
        submitFails(company, "上传企业营业执照出错, 请重试");
        LocalBackend.clear();
        Activity form = fragment(com.zalletia.hobay.function.credit2.auth.person.status.unstart.AuthUnStartFrag.class, null);
        pick(form, R.id.iv_hand_card);
        pick(form, R.id.iv_card_zheng_mian);
        LocalBackend.refuse("upload/uploadImage", "failed", "busy");
        pick(form, R.id.iv_card_fan_mian);
        submitFails(form, "上传身份证反面出错, 请重试");
    }

    private static void submitFails(Activity page, String message) {
        org.robolectric.shadows.ShadowToast.reset();
        tapsAllowed();
        tap(page, R.id.btn_submit);
        assertEquals(message, toast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    // CR4: a certified user opens the emergency contact step from the certification summary; it shows the state the backend gives.
    @Test
    public void emergencyContactStep() {
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":2}");
        LocalBackend.put("certifyapply/getEmergencyContact", "{\"status\":1,\"name\":\"Zhao Min\",\"phone\":\"137\"}");
        com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct.start(home());
        Activity auth = opened("AuthPersonAct");
        // the proof form's slot shows a picture and opens the picker
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(auth, R.id.tv_proof);
        tap(opened("ProofFrag"), R.id.iv_proof);
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", nextIntent().getComponent().getClassName());
        tapsAllowed();
        tap(auth, R.id.tv_contact);
        Activity emergency = opened("EmergencyFrag");
        String pages = "";
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) emergency).getSupportFragmentManager().getFragments()) {
            pages += page.getClass().getSimpleName() + " ";
            for (androidx.fragment.app.Fragment child : page.getChildFragmentManager().getFragments()) pages += child.getClass().getSimpleName() + " ";
        }
        assertTrue(pages, pages.contains("EmergencyStatusFragment"));
    }
}
