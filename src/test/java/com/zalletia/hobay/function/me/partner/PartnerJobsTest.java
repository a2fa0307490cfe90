/*
 * Robolectric screen tests walking the partner programme from its intro through applying, review
 * state, my partners, certificates, the partner account, signing and paying. Each test first seeds
 * LocalBackend with canned JSON for the endpoints a screen will ask, then starts a screen, taps
 * its views and checks what followed: the requests LocalBackend recorded, the fragment hosted by
 * the next activity, the texts shown, the latest dialog, popup or toast. Answers must be put
 * before the tap or start that fetches them, and idle() is called after taps whose effects are
 * checked next. The intro() and sign() helpers are static so other tests can reuse them.
 */
package com.zalletia.hobay.function.me.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.flutter.PageRouter;
import com.zalletia.hobay.function.chat2.ChatJobsTest;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment;
import com.zalletia.hobay.function.me.partner.certificate.CertificateActivityKT;
import com.zalletia.hobay.function.me.partner.mepartner.MePartnerFragment;
import com.zalletia.hobay.function.me.partner.mepartner.SearchPartnerActivity;
import com.zalletia.hobay.function.me.partner.select.SelectPartnerFrag;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** PT1–PT9: the partner programme: its intro and entry by state, applying, review state, my partners and certificates. */
@Config(qualifiers = "w360dp-h800dp")
public class PartnerJobsTest extends ScreenTest {

    /**
     * Runs before every test, giving each one the same login setup the chat tests use.
     */
    @Before
    public void logInWithImSignature() {
        // The chat tests' static helper is reused rather than repeating its setup here.
        ChatJobsTest.imLogin();
    }

    /** The partner intro, opened by the Flutter route partnerIntroduce over home. */
    static Activity intro() {
        // Home is started first because the Flutter route is opened over an existing activity.
        HomeActivity home = start(HomeActivity.class);
        // The route name is passed with a zero and no arguments; the intro then arrives as the
        // next started activity.
        PageRouter.INSTANCE.openPageByUrl(home, "partnerIntroduce", 0, null);
        Activity intro = next();
        // Checking the hosted fragment here makes a wrong route fail at once, not later as a
        // missing view in the calling test.
        assertEquals(PartnerFragment.class.getName(), hosted(intro.getIntent()));
        return intro;
    }

    // PT1: the intro's "normal partner" entry opens the programme page; a verified user picks a kind and the application opens
    @Test
    public void verifiedUserStartsAnApplication() {
        // Status 2 is the certified case; the uncertified test below uses 1 with the same taps.
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":2}");
        // An empty object is enough for the reapply call to be answered, so the flow goes on to
        // the application screen.
        LocalBackend.put("partner/reapply", "{}");
        Activity intro = intro();
        tap(intro.findViewById(R.id.normal));
        idle();
        Activity select = next();
        assertEquals(SelectPartnerFrag.class.getName(), hosted(select.getIntent()));
        tap(select.findViewById(R.id.btn_left));
        idle();
        // The kind picker is a popup window, not a dialog, so it is fetched through the shadowed
        // application's latest popup rather than ShadowDialog.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_n));
        idle();
        // The reapply request is sent before the application screen opens, so it is checked before
        // next() is taken.
        assertTrue(LocalBackend.requests().contains("PUT partner/reapply"));
        Activity apply = next();
        // The fragment is compared by its class name string, not a class literal.
        assertEquals("com.zalletia.hobay.function.me.partner.high.sign.apply.ApplyPartnerFragKT", hosted(apply.getIntent()));
    }

    // PT1: a user without personal certification is sent to certify instead
    @Test
    public void uncertifiedUserIsAskedToCertify() {
        // With status 1 the same path stops at a dialog instead of opening the application.
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":1}");
        Activity intro = intro();
        tap(intro.findViewById(R.id.normal));
        idle();
        Activity select = next();
        tap(select.findViewById(R.id.btn_left));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您还没有实名认证，不能成为焕商", ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Nothing is sent to the backend in this case: the refusal is decided from the
        // certification status alone.
        assertFalse(LocalBackend.requests().contains("PUT partner/reapply"));
    }

    // PT5: a refused application shows its reason and the refund; reapplying is sent
    @Test
    public void refusedApplicationShowsReasonAndReapplies() {
        // Status 3 with pay type 7 is the refused case that still shows the refund; the next test
        // keeps the same status, deposit and note and changes only the pay type to 8.
        LocalBackend.put("partner/queryApplyInfo", "{\"status\":3,\"payType\":7,\"deposit\":1000,\"note\":\"Missing licence\"}");
        LocalBackend.put("partner/reapply", "{}");
        HomeActivity home = start(HomeActivity.class);
        // Page code 9 opens the review state screen, as the hosted fragment check below proves;
        // code 3 in a later test opens the partner account instead.
        PartnerFragment.startPartnerPage(9, home);
        Activity state = next();
        assertEquals(CheckStateFragment.class.getName(), hosted(state.getIntent()));
        // Texts come back wrapped in brackets, so each expected text is matched with its brackets.
        assertTrue(texts(state), texts(state).contains("[审核未通过]") && texts(state).contains("原因：Missing licence"));
        // The first button reapplies; its result is seen only as the PUT request recorded by
        // LocalBackend.
        tap(state.findViewById(R.id.btn_first));
        idle();
        assertTrue(LocalBackend.requests().contains("PUT partner/reapply"));
    }

    // PT5: an offline-paid application refused shows only its reason: the group hides the amount and payment rows
    @Test
    public void refusedOfflineApplicationHidesThePayment() {
        // Pay type 8 is the offline case: the reason still shows but neither the offline payment
        // text nor the amount row does.
        LocalBackend.put("partner/queryApplyInfo", "{\"status\":3,\"payType\":8,\"deposit\":1000,\"note\":\"Missing licence\"}");
        HomeActivity home = start(HomeActivity.class);
        PartnerFragment.startPartnerPage(9, home);
        Activity state = next();
        idle();
        // Both the reason and the missing payment text are checked in one assertion, with all
        // texts as its failure message.
        assertTrue(texts(state), texts(state).contains("原因：Missing licence") && !texts(state).contains("线下支付"));
        assertFalse(state.findViewById(R.id.pay_money).isShown());
    }

    // PT5: an application state that can't be had offers no reapplying
    @Test
    public void unknownApplicationStateOffersNoReapply() {
        // A refused query leaves the screen without an application state to act on.
        LocalBackend.refuse("partner/queryApplyInfo", "failed", "down");
        PartnerFragment.startPartnerPage(9, start(HomeActivity.class));
        // The reapply button is looked up on the next activity directly, without keeping it in a
        // variable.
        assertFalse(next().findViewById(R.id.btn_first).isShown());
    }

    // PT7: my partners (the Flutter page's native list) show each partner; deleting one is confirmed and sent
    @Test
    public void partnerIsDeletedFromMyList() {
        // One partner is returned, id 66, out of a limit of 5; the tips row stays hidden when the
        // list has rows.
        LocalBackend.put("partner/queryPageLittlePartner", "{\"partnerLimit\":5,\"agentType\":1,\"page\":{\"totalCount\":1,"
                + "\"result\":[{\"id\":66,\"nickname\":\"Feng\",\"cashCommission\":12.5,\"cbpCommission\":3}]}}");
        Activity partners = fragment(MePartnerFragment.class, null);
        assertTrue(texts(partners), texts(partners).contains("[Feng]"));
        assertFalse(partners.findViewById(R.id.tv_tips).isShown());
        // The delete control is found on the activity, which here holds just the single row.
        tap(partners.findViewById(R.id.tv_delete));
        // The right button of the confirm dialog agrees to the delete; only after it is the
        // request sent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        // The row's id goes out as the userId query parameter, so id 66 becomes userId=66.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("DELETE partnerApply/deletePartnership?userId=66"));
        // The row leaves the list once the delete is answered, without reloading the page.
        assertFalse(texts(partners), texts(partners).contains("[Feng]"));
    }

    // PT7: my partners' search opens the partner search, whose back arrow closes it
    @Test
    public void partnerSearchGoesBack() {
        // An empty page is enough here, since the test only opens and closes the search.
        LocalBackend.put("partner/queryPageLittlePartner", "{\"partnerLimit\":5,\"agentType\":1,\"page\":{\"totalCount\":0,\"result\":[]}}");
        Activity partners = fragment(MePartnerFragment.class, null);
        // The search is opened from the common menu icon of the page.
        tap(partners.findViewById(R.id.base_common_menu_icon));
        Activity search = next();
        assertEquals(SearchPartnerActivity.class, search.getClass());
        // tapNested is used because the back arrow sits inside another view.
        tapNested(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    // PT8: the intro's right menu opens the certificate search, which shows the company found
    @Test
    public void certificateIsFound() {
        // The certificate answer is a bare JSON array, not wrapped in an object like most other
        // answers.
        LocalBackend.put("certificate/queryCertificate", "[{\"companyName\":\"Hua Trading\",\"companyId\":\"C1\",\"legalPerson\":\"Hua Ming\",\"userId\":70}]");
        Activity intro = intro();
        tap(intro.findViewById(R.id.base_common_menu_text));
        Activity search = next();
        assertEquals(CertificateActivityKT.class, search.getClass());
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Hua");
        // The search runs on the keyboard's search action, not on each change of text, so the
        // action is sent by hand after setText.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The typed key is sent as the inputReqParam query parameter.
        assertTrue(LocalBackend.requests().contains("GET certificate/queryCertificate?inputReqParam=Hua"));
        assertTrue(texts(search), texts(search).contains("[Hua Trading]") && texts(search).contains("[法人代表：Hua Ming]"));
    }

    // PT8: a search that finds nothing shows the empty view; a later search that finds the company hides it
    @Test
    public void certificateFoundAfterAnEmptySearch() {
        // The first search gets an empty array so the empty view is shown before the second
        // search.
        LocalBackend.put("certificate/queryCertificate", "[]");
        Activity intro = intro();
        tap(intro.findViewById(R.id.base_common_menu_text));
        Activity search = next();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Nobody");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(search.findViewById(R.id.emptyView).isShown());
        // The answer is replaced mid-test; the next search on the same screen gets the one-company
        // list.
        LocalBackend.put("certificate/queryCertificate", "[{\"companyName\":\"Hua Trading\",\"companyId\":\"C1\",\"legalPerson\":\"Hua Ming\",\"userId\":70}]");
        key.setText("Hua");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The data area is shown once results arrive.
        assertTrue(search.findViewById(R.id.rl_data).isShown());
        assertFalse("the empty view stays over the company found", search.findViewById(R.id.emptyView).isShown());
    }

    // PT6, PT9: a partner's state opens the partner account with its balances; its plan entry opens my store plan, which can be shared
    @Test
    public void partnerAccountLeadsToStorePlan() {
        // Cash 120.5 is shown as "120.50", so the balance is formatted to two decimals; the wallet
        // detail list is empty.
        LocalBackend.put("partner/getPartnerBean", "{\"agentTypeName\":\"City partner\",\"partnerBean\":{\"userWallet\":"
                + "{\"cash\":120.5,\"cbpIncome\":30},\"tradingReward\":10,\"walletDetailList\":[]}}");
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1,\"storeinformation\":{\"userId\":1,\"shopLogo\":\"\"}}");
        LocalBackend.put("product/queryPageProductsByType", "{\"result\":[{\"productName\":\"Black tea\"}]}");
        HomeActivity home = start(HomeActivity.class);
        // Page code 3 leads to the partner account rather than the review state.
        PartnerFragment.startPartnerPage(3, home);
        Activity account = next();
        assertTrue(texts(account), texts(account).contains("[City partner]") && texts(account).contains("[120.50]"));
        // no reward task: its row stays gone (its link reads 去完成 while the task runs)
        assertFalse(account.findViewById(R.id.ll_h).isShown());
        assertEquals("去完成", ((android.widget.TextView) account.findViewById(R.id.tv_end)).getText().toString());
        // the documents: no confirmation form to show or sign; the service contract opens with 保存
        LocalBackend.put("partner/getPartnerCertification", "{\"certificateUrl\":[],\"confirmationUrl\":[],\"protocolUrls\":[\"" + LocalBackend.url() + "files/c.png\"]}");
        tap(account.findViewById(R.id.tv_identity));
        Activity papers = next();
        // The confirmation entry is hidden because the confirmation list is empty.
        assertFalse(papers.findViewById(R.id.tv_confirmation).isShown());
        tap(papers.findViewById(R.id.tv_contract));
        assertTrue(next().findViewById(R.id.btn_save).isShown());
        // The account is tapped again after the contract screen opened, as Robolectric leaves the
        // earlier activity's views reachable.
        tap(account.findViewById(R.id.tv_plan));
        Activity plan = next();
        assertEquals(com.zalletia.hobay.function.me.partner.high.plan.PlanActivity.class, plan.getClass());
        assertTrue(texts(plan), texts(plan).contains("[Tester的店铺]"));
        // The plan's products are asked for page 1, ten per page, type 2.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("GET product/queryPageProductsByType?currentPage=1&pageSize=10&type=2"));
        // The storage permission is granted up front so the share tap runs with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        tap(plan.findViewById(R.id.tv_right));
        idle();
        // The failure message names whatever dialog came last, if it is not the share dialog.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof com.zalletia.hobay.dialog.share.ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // PT2: the city entry leads to the provinces; an area of a city is picked, confirmed, and its order goes to the cash payment
    @Test
    public void cityAreaIsOrdered() {
        // Certified status and a reapply answer let the city entry get past the kind choice, as in
        // the normal entry test.
        LocalBackend.put("certifyapply/getPersonalAuthentication", "{\"status\":2}");
        LocalBackend.put("partner/reapply", "{}");
        LocalBackend.put("partnerAgentArea/queryProvince", "{\"partneragentarea\":[{\"provinceCode\":\"33\",\"provinceName\":\"Zhejiang\"}]}");
        // Province code 33 is part of the city list path; its city holds one area, code 330106,
        // deposit 2000.
        LocalBackend.put("partnerAgentArea/queryCityList/33", "{\"partneragentareaList\":[{\"cityCode\":\"3301\",\"cityName\":\"Hangzhou\","
                + "\"signed\":1,\"children\":[{\"cityCode\":\"3301\",\"areaCode\":\"330106\",\"areaName\":\"Xihu\",\"deposit\":2000,\"signed\":-1}]}]}");
        // A valid year of 3 is what the confirmation later shows as "3年".
        LocalBackend.put("partner/getPartnerPriceInfo", "{\"validYear\":3}");
        LocalBackend.put("partnerApply/submitPartnerApply", "{\"tradeNum\":\"P-1\",\"ordersAmount\":2000}");
        Activity intro = intro();
        tap(intro.findViewById(R.id.city));
        idle();
        Activity select = next();
        tap(select.findViewById(R.id.btn_left));
        idle();
        assertTrue(LocalBackend.requests().contains("PUT partner/reapply"));
        Activity provinces = next();
        // row() finds the province row by its text in the window's view tree.
        tap(row(provinces.getWindow().getDecorView(), "Zhejiang"));
        Activity areas = next();
        android.widget.ExpandableListView list = areas.findViewById(R.id.elv_area);
        // The city group is expanded so its area row and checkbox exist before they are used.
        list.expandGroup(0);
        idle();
        ((android.widget.CheckBox) areas.findViewById(R.id.checkbox)).setChecked(true);
        // The area label joins the name and deposit with two spaces, so the match keeps them.
        assertTrue(texts(areas), texts(areas).contains("[Xihu  定金: 2000"));
        tap(areas.findViewById(R.id.btn_next));
        Activity confirm = next();
        assertTrue(texts(confirm), texts(confirm).contains("[Xihu]") && texts(confirm).contains("[3年]"));
        tap(confirm.findViewById(R.id.btn_pay));
        idle();
        // The picked area code goes out as the area query parameter of the apply request.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST partnerApply/submitPartnerApply?area=330106"));
        Activity pay = next();
        // The payment screen is compared by class name string rather than a class literal.
        assertEquals("com.zalletia.hobay.function.pay.cash.CashPayActKT", pay.getClass().getName());
    }

    /** Draws a stroke on the signature pad. */
    static void sign(Dialog dialog) {
        // One stroke is a down at 10,10, a move to 80,60 fifty milliseconds later and an up at the
        // same point at one hundred milliseconds, all sent straight to the pad view.
        android.view.View pad = dialog.findViewById(R.id.snv);
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 80, 60, 0));
    }

    // PT3: the contract page takes a drawn signature, uploads it and saves it as the partner's signature
    @Test
    public void contractIsSigned() {
        // Only the signature save needs an answer; its posted body is checked after the pad is
        // closed.
        LocalBackend.put("partnerQualification/saveSignature", "{}");
        HomeActivity home = start(HomeActivity.class);
        com.zalletia.hobay.function.me.partner.high.sign.apply.ApplyPartnerFragKT.Companion.start(home, 1, false);
        Activity apply = next();
        tap(apply.findViewById(R.id.btn_sign));
        idle();
        // The signature pad is a dialog, so it is taken as the latest dialog once the sign button
        // was tapped.
        Dialog pad = ShadowDialog.getLatestDialog();
        sign(pad);
        tap(pad.findViewById(R.id.tv_complete));
        idle();
        String saved = LocalBackend.received("partnerQualification/saveSignature");
        // The null check sits inside the assertion so a missing request fails with "null" as its
        // message instead of throwing.
        assertTrue(String.valueOf(saved), saved != null && saved.contains("http"));
        // The menu text on the application screen moves on to the order confirmation.
        tap(apply.findViewById(R.id.base_common_menu_text));
        Activity confirm = next();
        assertEquals("com.zalletia.hobay.function.me.partner.high.sign.apply.order.ConfirmInfoFragKT", hosted(confirm.getIntent()));
    }

    // PT3: the tip page's next step opens the confirmation form to sign, with no signed picture yet
    @Test
    public void confirmationStartsUnsigned() {
        // The tip page is hosted with no arguments.
        Activity tip = fragment(com.zalletia.hobay.function.me.partner.high.sign.confirm.TipFragKT.class, null);
        tap(tip.findViewById(R.id.base_common_menu_text));
        Activity confirm = next();
        // A fresh form offers saving but has no signed picture to show.
        assertTrue(confirm.findViewById(R.id.btn_save).isShown() && !confirm.findViewById(R.id.pv).isShown());
    }

    // PT3: finishing the signature pad without a stroke is refused
    @Test
    public void emptySignatureIsRefused() {
        HomeActivity home = start(HomeActivity.class);
        com.zalletia.hobay.function.me.partner.high.sign.apply.ApplyPartnerFragKT.Companion.start(home, 1, false);
        Activity apply = next();
        tap(apply.findViewById(R.id.btn_sign));
        idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        // Completing without sign() leaves the pad empty, so the toast appears and the pad stays
        // open.
        tap(pad.findViewById(R.id.tv_complete));
        assertEquals("请签名", toast());
        assertTrue(pad.isShowing());
    }

    // PT4: the order confirmation shows the price; paying online creates the partner order and opens the cash payment
    @Test
    public void partnerOrderIsCreatedAndPaid() {
        // An amount of 9800 and a valid year of 1 are shown on the confirmation; the card is
        // returned already masked.
        LocalBackend.put("partner/getPartnerPriceInfo", "{\"userName\":\"Tester\",\"card\":\"3301**\",\"validYear\":1,\"amount\":9800}");
        LocalBackend.put("partner/createPartnerOrder", "{\"tradeNum\":\"P-2\",\"ordersAmount\":9800}");
        HomeActivity home = start(HomeActivity.class);
        com.zalletia.hobay.function.me.partner.high.sign.apply.order.ConfirmInfoFragKT.Companion.start(home, 1);
        Activity confirm = next();
        assertTrue(texts(confirm), texts(confirm).contains("[Tester]") && texts(confirm).contains("[1年]"));
        tap(confirm.findViewById(R.id.btn_pay));
        idle();
        // Only the start of the query, up to type=, is checked, not its value.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("POST partner/createPartnerOrder?type="));
        Activity pay = next();
        assertEquals("com.zalletia.hobay.function.pay.cash.CashPayActKT", pay.getClass().getName());
    }

    // PT4: paying offline asks for the payment proof before submitting
    @Test
    public void offlinePaymentNeedsProof() {
        LocalBackend.put("partner/getPartnerPriceInfo", "{\"userName\":\"Tester\",\"validYear\":1,\"amount\":9800}");
        HomeActivity home = start(HomeActivity.class);
        com.zalletia.hobay.function.me.partner.high.sign.apply.order.ConfirmInfoFragKT.Companion.start(home, 1);
        Activity confirm = next();
        // This link opens the offline payment screen instead of creating an order.
        tap(confirm.findViewById(R.id.tv_complete_pay));
        Activity offline = next();
        // Submitting with no proof attached is refused with a toast; no backend answer is seeded
        // for it.
        tap(offline.findViewById(R.id.btn_submit));
        idle();
        assertEquals("请提交您的线下付款凭证", toast());
    }
}
