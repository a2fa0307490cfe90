/*
 * Covers the company membership page, the pushes that lead to company invitations and invite
 * records, and the invite QR page. Every flow starts from the Me screen given by openMe(). Each
 * page that is opened is checked with assertHosts and then started by hand as a CommonActivity
 * with the captured intent. Backend behaviour is set with LocalBackend.put and refuse before the
 * page that reads it is started. Writes are checked through LocalBackend.received, which gives the
 * request body.
 */
package com.zalletia.hobay.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.ReviewingFragment;
import com.zalletia.hobay.function.me.companyInvite.inviteMe.InviteMeFragment;
import com.zalletia.hobay.function.me.invite.InviteFragKT;
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordFragKT;
import com.zalletia.hobay.receiver.MessageRouter;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AC8, ME7, ME8: my company from the Me grid, the company invite record from its push, my invite QR from the partner tools. */
public class CompanyJobsTest extends MeTabScreens {

    /**
     * Responses for the ownership status must be put before this is called, because the page reads
     * them as it is started here.
     */
    private static Activity openBelongCompany() {
        Activity me = openMe();
        clickText(me, me.getString(R.string.belong_company));
        Intent intent = nextIntent();
        assertHosts(BelongCompanyFragment.class, intent);
        return start(CommonActivity.class, intent);
    }

    @Test // AC8: my company membership is shown
    public void myCompanyIsShown() {
        // Status 1 with a company object is the member case; the address parts are province, city
        // and area.
        LocalBackend.put("employeeRelations/ownershipStatus", "{\"employeerelations\":{\"id\":4,\"userId\":1,\"status\":1,"
                + "\"employeecompany\":{\"name\":\"Acme Trading\",\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"area\":\"Xihu\"}}}");
        Activity company = openBelongCompany();
        String shown = texts(company);
        // The address parts are joined with no separators after the label, so "Zhejiang",
        // "Hangzhou" and "Xihu" become "ZhejiangHangzhouXihu".
        assertTrue(shown, shown.contains("Acme Trading") && shown.contains("地址 : ZhejiangHangzhouXihu"));
        // While the user is a member, the not-joined block is gone, not just hidden.
        assertEquals(View.GONE, company.findViewById(R.id.ll_not_join_container).getVisibility());
    }

    @Test // AC8: leaving the company hides its card and shows the history and the join button instead
    public void leavingTheCompanyHidesItsCard() {
        LocalBackend.put("employeeRelations/ownershipStatus", "{\"employeerelations\":{\"id\":4,\"userId\":1,\"status\":1,"
                + "\"employeecompany\":{\"name\":\"Acme Trading\"}}}");
        Activity company = openBelongCompany();
        assertFalse(company.findViewById(R.id.btn_join_to_company).isShown());
        tap(company.findViewById(R.id.btn_remove_ship));
        idle();
        tapsAllowed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        // The ids come from the ownership response: id 4 becomes employeeId "4", userId 1 becomes
        // "1", and leaving sends status "-1". All values are sent as strings.
        assertEquals("{\"employeeId\":\"4\",\"userId\":\"1\",\"status\":\"-1\"}", LocalBackend.received("employeeRelations/updateStatus"));
        assertFalse(texts(company), texts(company).contains("Acme Trading") || company.findViewById(R.id.btn_remove_ship).isShown());
        assertTrue(company.findViewById(R.id.btn_join_to_company).isShown());
    }

    @Test // AC8 branch: no company (US_102127) shows joining; an application under review opens the review page
    public void withoutCompanyTheApplicationIsFollowed() {
        // The error code US_102127 is the case where the user has no company, and it shows the
        // joining block.
        LocalBackend.refuse("employeeRelations/ownershipStatus", "US_102127", "no company");
        Activity company = openBelongCompany();
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_not_join_container).getVisibility());
        // This response is put after the page opens, so only the join tap reads it; status 2 leads
        // to the reviewing page.
        LocalBackend.put("employeeRelations/ownershipStatusReview", "{\"employeerelations\":{\"status\":2,\"employeecompany\":{\"name\":\"Acme Trading\"}}}");
        tap(company.findViewById(R.id.btn_join_to_company));
        idle();
        Intent intent = nextIntent();
        assertHosts(ReviewingFragment.class, intent);
    }

    @Test // AC8: the push of a company invitation leads to the invitation, which is accepted
    public void invitationFromItsPushIsAccepted() {
        LocalBackend.refuse("employeeRelations/ownershipStatus", "US_102127", "no company");
        LocalBackend.put("employeeRelations/ownershipStatusReview", "{\"employeerelations\":{\"id\":12,\"status\":4,"
                + "\"employeecompany\":{\"name\":\"Gamma Works\",\"province\":\"Fujian\",\"city\":\"Xiamen\",\"area\":\"Siming\"}}}");
        MessageBean message = new MessageBean();
        // Message type 8 is the company invitation push routed below.
        message.type = 8;
        Activity me = openMe();
        MessageRouter.dispatch(me, message, false);
        Intent intent = nextIntent();
        assertHosts(BelongCompanyFragment.class, intent);
        // Starting the membership page is what queues the invitation page: ownership is refused
        // and the review status is 4, so nextIntent() next returns InviteMeFragment.
        start(CommonActivity.class, intent);
        Intent invite = nextIntent();
        assertHosts(InviteMeFragment.class, invite);
        Activity inviteMe = start(CommonActivity.class, invite);
        assertTrue(texts(inviteMe), texts(inviteMe).contains("Gamma Works"));
        tap(inviteMe.findViewById(R.id.btn_agree));
        idle();
        // Agreeing sends the invitation's id 12 as employeeId "12" with status "1", whereas
        // leaving sends "-1".
        assertEquals("{\"employeeId\":\"12\",\"userId\":\"1\",\"status\":\"1\"}", LocalBackend.received("employeeRelations/updateStatus"));
        assertEquals("同意成功", toast());
    }

    @Test // ME7: the push of an accepted invitation opens the invite record with its rewards
    public void inviteRecordOpensFromItsPush() {
        LocalBackend.put("inviteRecord/getMyInvite", "{\"totalCbp\":88.5,\"myInvites\":[{\"companyName\":\"Beta Foods\",\"cbp\":20,\"createTime\":\"2026-03-04 10:00:00\"}]}");
        MessageBean message = new MessageBean();
        // Message type 29 routes to the company invite record.
        message.type = 29;
        Activity me = openMe();
        MessageRouter.dispatch(me, message, false);
        Intent intent = nextIntent();
        assertHosts(CompanyInviteRecordFragKT.class, intent);
        Activity record = start(CommonActivity.class, intent);
        String shown = texts(record);
        // Totals and rewards are shown with two decimals: 88.5 as "88.50" and a reward of 20 as
        // "+20.00".
        assertTrue(shown, shown.contains("[累计获得易贝][88.50]") && shown.contains("Beta Foods") && shown.contains("+20.00") && shown.contains("2026-03-04"));
    }

    @Test // ME8: the partner tools open my invite QR with my name
    public void inviteQrShowsMyName() {
        Activity me = openMe();
        tap(me.findViewById(R.id.tv_tools));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr));
        idle();
        Intent intent = nextIntent();
        assertHosts(InviteFragKT.class, intent);
        Activity invite = start(CommonActivity.class, intent);
        // The inviter name must carry the prefix, and the page must also have requested
        // user/getUserDetail.
        assertEquals("邀请人：Tester", ((TextView) invite.findViewById(R.id.tv_invite_name)).getText().toString());
        assertTrue(LocalBackend.requests().contains("GET user/getUserDetail"));
    }
}
